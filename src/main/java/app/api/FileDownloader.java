package app.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.base.http.exception.ContentTypeIllegalException;
import com.solvilix.biz.common.api.FileDownloadApi;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import rx.Observable;

import rx.functions.Func1;

public class FileDownloader {

    private static FileDownloader instance;
    private FileDownloadApi fileDownloadApi;

    public FileDownloader(FileDownloadApi fileDownloadApi) {
        this.fileDownloadApi = fileDownloadApi;
    }

    /**
     * context is used only on the first call; later calls return the existing instance whatever
     * context they pass.
     */
    public synchronized static FileDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloader(SBClient.getInstance(context).getClient().create(FileDownloadApi.class));
        }

        return instance;
    }

    /**
     * 下载指定 URL 的文件，直接返回字节流
     *
     * @param url URL
     * @return Observable<br>
     * (1) onNext(@NonNull ResponseBody) 下载的文件内容，包含在 onNext 返回的 ResponseBody 里<br>
     * (2) onError(@NonNull Throwable) 发生异常时触发，详见 Throwable 对象
     */
    public Observable<ResponseBody> downloadFile(String url) {
        // There is no content-type check here; the raw body is passed through.
        return fileDownloadApi.downloadFile(url);
    }

    /**
     * 下载指定 URL 的文件，校验 Content-Type，如果符合期望才返回字节流
     *
     * @param url URL
     * @param expectedType 期望的 content-type，比如 music/mpeg
     * @return Observable<br>
     * (1) onNext(@NonNull ResponseBody) 下载的文件内容，包含在 onNext 返回的 ResponseBody 里<br>
     * (2) onError(@NonNull Throwable) 发生异常时触发，详见 Throwable 对象
     */
    public Observable<ResponseBody> downloadFileChecked(String url, String expectedType) {

        return fileDownloadApi.downloadFile(url)
                .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(ResponseBody responseBody) {
                        MediaType contentType = responseBody.contentType();
                        // Compared by i() on both sides. On a mismatch the body is not emitted and
                        // the stream ends with ContentTypeIllegalException.
                        if (contentType == null || !contentType.type().equals(MediaType.get(expectedType).type())) {
                            responseBody.close();
                            return Observable.error(new ContentTypeIllegalException("Content type is wrong!"));
                        } else {
                            return Observable.just(responseBody);
                        }
                    }
                });
    }
}
