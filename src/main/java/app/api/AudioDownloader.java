/*
 * Turns an audio URL into a local file path, downloading only when the target file is absent. A
 * lazily created shared instance wraps an AudioApi built from SBClient. downloadAudioFile builds
 * the target File and returns its path at once if the file exists. Otherwise it requests the URL,
 * checks the Content-Type, streams the body into a temporary file in the same folder and renames
 * that file onto the target before emitting the absolute path.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.solvilix.base.http.FileLock;
import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.exception.ContentTypeIllegalException;
import com.solvilix.biz.common.api.AudioApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Func1;

/**
 * 下载音频文件，并返回本地路径
 */
public class AudioDownloader {

    /**
     * Only the primary type, audio, is ever compared, so any audio subtype passes the check.
     */
    private final static MediaType audioType = MediaType.get("audio/.*");

    /**
     * Matched with equals against the whole response type, unlike the audio check, which looks
     * only at the primary type.
     */
    private final static MediaType octetStreamType = MediaType.get("application/octet-stream");


    /**
     * volatile so that the unlocked first read in getInstance sees a fully constructed object.
     */
    private volatile static AudioDownloader instance;

    private final AudioApi audioApi;

    /**
     * The Context is used only on the first call, to build the AudioApi; later calls return the
     * same object whatever context they pass.
     */
    public static AudioDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioDownloader.class) {
                if (instance == null) {
                    instance = new AudioDownloader(SBClient.getInstance(context).getClient().create(AudioApi.class));
                }
            }
        }
        return instance;
    }

    /**
     * 构造一个音频下载器。
     *
     * @param audioApi 实际的网络请求对象
     */
    public AudioDownloader(AudioApi audioApi) {
        this.audioApi = audioApi;
    }

    public Observable<String> downloadAudioFile(final String url, final String fileName, final String folder) {
        // 文件下载到 folder 目录，已存在则直接返回
        return Observable.just(new File(folder, fileName))
                .flatMap(new Func1<File, Observable<String>>() {
                    @Override
                    public Observable<String> call(final File file) {
                        // Downloads in this method reach the target path only by renaming a
                        // finished temporary file, so an existing file is treated as complete and
                        // no request is made.
                        if (file.exists()) {
                            return Observable.just(file.getAbsolutePath());
                        } else {
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            return audioApi.downloadAudio(url)
                                    .flatMap(new Func1<ResponseBody, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(ResponseBody responseBody) {

                                            MediaType contentType = responseBody.contentType();
                                            // A missing Content-Type is let through; otherwise the
                                            // body passes only if its type is audio or it equals
                                            // application/octet-stream. For example, audio/mpeg
                                            // and no header both pass, while text/html closes the
                                            // body and fails with ContentTypeIllegalException.
                                            if (contentType != null && !TextUtils.equals(audioType.type(), contentType.type())
                                                    && !contentType.equals(octetStreamType)) {

                                                // The rejected body is closed here because it is
                                                // never read.
                                                responseBody.close();
                                                String message = String.format("%s content type illegal!", contentType.toString());
                                                return Observable.error(new ContentTypeIllegalException(message));
                                            }

                                            final String folder = file.getParent();
                                            // The temporary file sits next to the target, so the
                                            // final rename stays within one directory.
                                            final String tmpFileName = FileLock.getTmpFileName();
                                            final File tmpFile = new File(folder, tmpFileName);
                                            BufferedSink bufferedSink = null;
                                            try {
                                                bufferedSink = Okio.buffer(Okio.sink(tmpFile));
                                                bufferedSink.writeAll(responseBody.source());
                                                bufferedSink.flush();
                                                // Closed before the rename so all bytes are written
                                                // when the file moves to its final name.
                                                bufferedSink.close();
                                                // A failed rename becomes an exception so the catch
                                                // below reports it through onError.
                                                if (!FileLock.rename(tmpFile, file)) {
                                                    String message = "rename file failed, " + tmpFile + " to " + file;
                                                    throw new RuntimeException(message);
                                                }
                                            } catch (Throwable e) {
                                                return Observable.error(e);
                                            } finally {
                                                // Runs on success and failure alike; after a failed
                                                // write or rename it tries to remove the leftover
                                                // temporary file.
                                                try {
                                                    bufferedSink.close();
                                                    tmpFile.delete();
                                                } catch (Throwable e) {
                                                    // 清理失败时忽略
                                                }
                                            }

                                            return Observable.create(new Observable.OnSubscribe<String>() {
                                                @Override
                                                public void call(Subscriber<? super String> subscriber) {
                                                    subscriber.onNext(file.getAbsolutePath());
                                                    subscriber.onCompleted();
                                                }
                                            });

                                        }
                                    });
                        }
                    }
                });

    }
}
