/*
 * Runs a one-shot, fire-and-forget log upload over RxJava 1. It fetches a server option, and only
 * when that option is true it prepares a log file, uploads it with retries, deletes the option and
 * reports the outcome. A static running flag keeps at most one chain active across all controller
 * instances. A per-instance started flag lets each controller start at most once. Fetch failures
 * end the chain quietly, prepare and upload failures are reported with a stage name, and report
 * failures are dropped, so the subscriber at the end only ignores whatever arrives.
 */
package app.hotstart;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action0;
import rx.functions.Func1;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;

final class LogAutoUploadController {

    /**
     * Shared by every instance, so a second controller cannot start a chain while one is in
     * flight; it is cleared only through releaseRunningFlag.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    private final LogUploadService service;
    /**
     * Never reset, so a controller runs its chain at most once in its lifetime, even if that
     * attempt was skipped because another chain held the running flag.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    LogAutoUploadController(LogUploadService service) {
        this.service = service;
    }

    Subscription startUpload(boolean shouldCheckLogAutoUploadDelay) {
        // Returns a no-op subscription when the caller passes false or this controller has already
        // started; for example, a second call with true hits the compareAndSet failure and does
        // nothing.
        if (!shouldCheckLogAutoUploadDelay || !started.compareAndSet(false, true)) {
            return rx.subscriptions.Subscriptions.empty();
        }
        return runUploadChain();
    }

    private Subscription runUploadChain() {
        if (!running.compareAndSet(false, true)) {
            return rx.subscriptions.Subscriptions.empty();
        }
        // After termination the subscriber is unsubscribed, so both doOnTerminate and
        // doOnUnsubscribe fire; this per-run guard makes only the first of them clear the running
        // flag.
        AtomicBoolean released = new AtomicBoolean(false);
        Action0 releaseRunning = () -> releaseRunningFlag(released);
        // doOnTerminate covers completion and error, and doOnUnsubscribe covers a caller
        // cancelling through the returned Subscription, so the flag is released on every exit
        // path.
        return checkUploadOption()
                .doOnTerminate(releaseRunning)
                .doOnUnsubscribe(releaseRunning)
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onNext(Void unused) {
                        // Fire-and-forget operation.
                    }

                    @Override
                    public void onCompleted() {
                        // Fire-and-forget operation.
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Fire-and-forget operation.
                    }
                });
    }

    /**
     * Clears the shared flag at most once per run, keyed by that run's own released flag.
     */
    private static void releaseRunningFlag(AtomicBoolean released) {
        if (released.compareAndSet(false, true)) {
            running.set(false);
        }
    }

    /**
     * A failed fetch becomes an empty stream, so the chain completes with no upload and no report.
     */
    private Observable<Void> checkUploadOption() {
        return service.fetchUploadOption()
                .onErrorResumeNext(Observable.empty())
                .flatMap(new Func1<Boolean, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Boolean enabled) {
                        // A false option completes without preparing or uploading anything.
                        if (!enabled) {
                            return Observable.empty();
                        }
                        return prepareAndUpload();
                    }
                });
    }

    /**
     * The error handler wraps the whole step, but upload errors are already turned into reports
     * inside uploadFile, so in practice it reports prepareLogFile failures under the PREPARE
     * stage.
     */
    private Observable<Void> prepareAndUpload() {
        return service.prepareLogFile()
                .flatMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String logPath) {
                        return uploadFile(logPath);
                    }
                })
                .onErrorResumeNext(this::onPrepareError);
    }

    /**
     * retry(2) resubscribes up to twice, giving at most three upload attempts before the error is
     * reported under UPLOAD.
     */
    private Observable<Void> uploadFile(String logPath) {
        return service.uploadFile(logPath)
                .retry(2)
                .flatMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String objectKey) {
                        return deleteOptionAndUpload(objectKey);
                    }
                })
                .onErrorResumeNext(this::onUploadError);
    }

    /**
     * ignoreElements and cast leave only completion or error, so success is emitted only after
     * deletion completes, while a deletion error is swapped for a wrapped UploadError; either way
     * one item reaches reportUploaded, so the upload is reported even when deletion fails.
     */
    private Observable<Void> deleteOptionAndUpload(String objectKey) {
        return service.deleteUploadOption()
                .ignoreElements()
                .cast(UploadError.class)
                .concatWith(Observable.just(UploadError.success()))
                .onErrorReturn(LogAutoUploadController::toUploadError)
                .flatMap(uploadError -> reportUploaded(objectKey, uploadError));
    }

    private Observable<Void> onPrepareError(Throwable error) {
        return reportFailure("PREPARE", error);
    }

    private Observable<Void> onUploadError(Throwable error) {
        return reportFailure("UPLOAD", error);
    }

    /**
     * The report carries the base parameters plus error_msg and stage, and it completes normally
     * even if sending fails.
     */
    private Observable<Void> reportFailure(String stage, Throwable error) {
        Map<String, String> params = baseParams();
        params.put("error_msg", getErrorMessage(error));
        params.put("stage", stage);
        return sendReport(params);
    }

    /**
     * ack_error is added only when the option deletion failed.
     */
    private Observable<Void> reportUploaded(String objectKey, UploadError error) {
        Map<String, String> params = baseParams();
        params.put("oss_url", objectKey);
        if (error.error != null) {
            params.put("ack_error", getErrorMessage(error.error));
        }
        return sendReport(params);
    }

    private Observable<Void> sendReport(Map<String, String> params) {
        // Report failures are swallowed so they never reach the chain's subscriber.
        return service.reportUpload(params).onErrorResumeNext(Observable.empty());
    }

    private Map<String, String> baseParams() {
        // Builds a new map from the service's parameters, so the put calls made by the callers do
        // not write into the service's own map.
        return new LinkedHashMap<>(service.getUploadParams());
    }

    private static String getErrorMessage(Throwable error) {
        String message = error.getMessage();
        // A throwable with no message is reported as "unknown".
        return message == null ? "unknown" : message;
    }

    private static UploadError toUploadError(Throwable error) {
        return UploadError.fromError(error);
    }

    /**
     * Holds the outcome of deleting the option: a null error means deletion succeeded.
     */
    private static final class UploadError {
        private final Throwable error;

        private UploadError(Throwable error) {
            this.error = error;
        }

        static UploadError fromError(Throwable error) {
            return wrap(error);
        }

        private static UploadError wrap(Throwable error) {
            return new UploadError(error);
        }

        private static UploadError success() {
            return new UploadError(null);
        }
    }
}
