/*
 * Implements the upload service on Android. prepareLogFile fetches a media token and a log file
 * together and stores the pair as the pending upload. uploadFile then checks the given path
 * against that stored pair, uploads to Aliyun with the token and emits the token key, so a prepare
 * must emit before the matching upload runs. Fetch, delete and report log their failures and pass
 * them on to the caller. Every public observable subscribes on the io scheduler.
 */
package app.hotstart;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.JsonObject;
import com.solvilix.biz.common.model.MediaToken;
import com.solvilix.biz.common.utils.AliYunClientUtil;
import com.solvilix.biz.log.LogUploadOption;
import com.solvilix.tools.logger.common.api.KibLogApi;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.api.MediaTokenProvider;

import feedback.LogFileProvider;

import rx.functions.Func1;

import kiblog.KibLogRepository;

import logging.Logger;

import registry.ComponentRegistryImpl;

import rx.Observable;
import rx.schedulers.Schedulers;

final class LogUploadServiceImpl implements LogUploadService {

    private final Context context;
    /**
     * Holds the most recently prepared token and file pair; each prepare overwrites it and nothing
     * clears it.
     */
    private final AtomicReference<PendingUpload> pendingUpload = new AtomicReference<>();

    LogUploadServiceImpl(Context context) {
        // Stores the application context because this object is held by a process-wide controller.
        this.context = context.getApplicationContext();
    }

    @Override
    public Observable<String> prepareLogFile() {
        // zip emits only when both the token and the file arrive, so an error from either fails
        // the step, and an empty source emits nothing, which means no upload follows.
        return Observable.zip(
                MediaTokenProvider.getInstance(context).fetchToken("feedback-log", "zip"),
                ComponentRegistryImpl.getInstance().get(LogFileProvider.class).getLogFile(context),
                LogUploadServiceImpl::newPendingUpload
        ).map(this::preparePendingUpload).subscribeOn(Schedulers.io());
    }

    @Override
    public Map<String, String> getUploadParams() {
        // LinkedHashMap keeps these keys first and in this order when callers add more.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_name", context.getPackageName());
        params.put("app_version", getAppVersion(context));
        params.put("os_version", Build.VERSION.RELEASE);
        return params;
    }

    @Override
    public Observable<Void> reportUpload(Map<String, String> params) {
        KibLogApi.LogData logData = new KibLogApi.LogData();
        logData.biz = "arch";
        logData.action = "auto_upload_log";
        logData.data = new JsonObject();
        // Each parameter becomes a string property of the logged JSON data.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            logData.data.addProperty(entry.getKey(), entry.getValue());
        }
        // Only completion or error comes out; failures are logged here and still passed on to the
        // caller.
        return KibLogRepository.getInstance(context)
                .sendLog(logData)
                .doOnError(LogUploadServiceImpl::logSendFailure)
                .ignoreElements()
                .cast(Void.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> uploadFile(String logPath) {
        // defer moves the pending lookup and the blocking upload to subscription time on the io
        // thread, so each retry runs the upload again.
        return Observable.defer(() -> uploadToAliyun(logPath)).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Void> deleteUploadOption() {
        return LogUploadOptionRepository.getInstance(context)
                .deleteOption()
                .doOnError(LogUploadServiceImpl::logDeleteFailure)
                .ignoreElements()
                .cast(Void.class)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> fetchUploadOption() {
        return LogUploadOptionRepository.getInstance(context)
                .fetchOption()
                .map(new Func1<LogUploadOption, Boolean>() {
                    @Override
                    public Boolean call(LogUploadOption logUploadOption) {
                        return logUploadOption.uploadOption;
                    }
                })
                .doOnError(LogUploadServiceImpl::logFetchFailure)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Records the pair before emitting its path, so a later uploadFile with that path can find the
     * token.
     */
    private String preparePendingUpload(PendingUpload upload) {
        pendingUpload.set(upload);
        return upload.file.getAbsolutePath();
    }

    private Observable<String> uploadToAliyun(String logPath) {
        PendingUpload upload = pendingUpload.get();
        // Fails when nothing was prepared or when a newer prepare replaced the pair; for example,
        // a path from an earlier prepare then gets IllegalStateException.
        if (upload == null || !upload.file.getAbsolutePath().equals(logPath)) {
            return Observable.error(new IllegalStateException("Missing prepared log upload"));
        }
        try {
            Logger.d("LogAutoUploadManager", "upload log to aliyun, key is " + upload.token.key);
            // Runs the upload synchronously on the subscribing thread; any exception it throws
            // becomes an error for the controller's retry.
            AliYunClientUtil.upload(context, upload.token, logPath);
            return Observable.just(upload.token.key);
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    private static PendingUpload newPendingUpload(MediaToken token, File file) {
        return new PendingUpload(token, file);
    }

    private static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            Logger.f("LogAutoUploadManager", "get app version failed: " + getErrorMessage(e));
            return "unknown";
        }
    }

    private static String getErrorMessage(Throwable error) {
        String message = error.getMessage();
        return message == null ? "unknown" : message;
    }

    private static void logFetchFailure(Throwable error) {
        Logger.f("LogAutoUploadManager", "fetch upload option failed: " + getErrorMessage(error));
    }

    private static void logDeleteFailure(Throwable error) {
        Logger.f("LogAutoUploadManager", "delete upload option failed: " + getErrorMessage(error));
    }

    private static void logSendFailure(Throwable error) {
        Logger.f("LogAutoUploadManager", "send auto upload result failed: " + getErrorMessage(error));
    }

    /**
     * Pairs the upload token with the file it authorizes, so the path check and the token use stay
     * consistent.
     */
    private static final class PendingUpload {
        private final MediaToken token;
        private final File file;

        private PendingUpload(MediaToken token, File file) {
            this.token = token;
            this.file = file;
        }
    }
}
