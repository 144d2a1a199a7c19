/*
 * Exports the app logs and uploads them with a freshly fetched media token, then emits the storage
 * key of the uploaded file. zip waits for both the token and the exported file. flatMap then runs
 * the upload synchronously on whatever thread delivers that pair.
 */
package app.feedback;

import android.content.Context;

import androidx.core.util.Pair;

import com.solvilix.biz.common.model.MediaToken;
import com.solvilix.biz.common.utils.AliYunClientUtil;

import java.io.File;

import app.api.MediaTokenProvider;
import applog.LogService;
import registry.ComponentRegistryImpl;

import rx.Observable;

import functions.BiFunction;
import rx.functions.Func1;

public class FeedbackLogUploader {

    public static Observable<String> uploadFeedbackLog(final Context context) {
        LogService logService = ComponentRegistryImpl.getInstance().get(LogService.class);
        // zip emits only after both sources have emitted, and the whole result errors if either
        // the token fetch or the log export fails.
        return Observable.zip(MediaTokenProvider.getInstance(context).fetchToken("feedback-log", "zip"),
                logService.exportLogs(context),
                new BiFunction<MediaToken, File, Pair<MediaToken, File>>() {
                    @Override
                    public Pair<MediaToken, File> apply(MediaToken mediaToken, File file) {
                        return new Pair<>(mediaToken, file);
                    }
                })
                .flatMap(new Func1<Pair<MediaToken, File>, Observable<String>>() {

                    @Override
                    public Observable<String> call(Pair<MediaToken, File> tokenFileC) {
                        // An upload failure is turned into an empty string rather than an error,
                        // so callers detect a failed upload by checking for "".
                        try {
                            AliYunClientUtil
                                    .upload(context, tokenFileC.first, tokenFileC.second.getAbsolutePath());
                        } catch (Throwable throwable) {
                            return Observable.just("");
                        }
                        return Observable.just(tokenFileC.first.key);
                    }
                });
    }

}
