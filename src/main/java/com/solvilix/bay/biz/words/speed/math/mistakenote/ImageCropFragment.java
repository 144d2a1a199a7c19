/*
 * Shows a bitmap in a crop view where the user can rotate it, cancel, or confirm. Confirming crops
 * and compresses the image, fetches a media token, uploads the bytes to OSS, and reads the final
 * URL from the OSS callback body. The URL is then posted as a ChooseImageEvent and the host
 * activity is finished. The fields phase, terminal and uploading hold the submission state across
 * the main thread and the io thread, and each step writes a trace event through the active
 * tracker. The bitmap may arrive before or after the view exists, so it is bound both in
 * onActivityCreated and in setPendingBitmap.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.widget.CutImageView;
import com.solvilix.biz.common.model.AliYunOSS;
import com.solvilix.biz.common.model.MediaToken;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import bus.EventBus;
import event.ChooseImageEvent;
import functions.Mapper;
import app.util.BitmapUtils;
import logging.Logger;
import app.api.MediaTokenProvider;
import rx.Observable;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import trace.ImageTraceLogger;
import scheduler.MainThreadScheduler;

public class ImageCropFragment extends Fragment implements View.OnClickListener {

    private CutImageView cropView;
    private ImageView finishView;
    private View cancelView;
    private View rotateView;
    private CancelListener cancelListener;
    private boolean fromOcr;
    private Bitmap pendingBitmap;
    /**
     * Random per instance and included in every state snapshot, so trace lines from different
     * fragment instances can be told apart.
     */
    private final String fragmentInstanceId = UUID.randomUUID().toString();
    /**
     * Names the step in progress: crop, compress, token, image_upload, upload_callback, complete.
     * It is volatile because the flatMap writes it on the io thread while buildState and the
     * callbacks read it on the main thread.
     */
    private volatile String phase = "idle";
    /**
     * True while no submission is in flight. submitCrop sets it false at the start and each end
     * path sets it back to true; cancelUploadOnDestroy reports only while it is false.
     */
    private volatile boolean terminal = true;
    private ImageTraceLogger attachedTracker;
    /**
     * Child of attachedTracker, created per confirm tap when no upload is running; until the first
     * confirm, activeTracker falls back to attachedTracker.
     */
    private ImageTraceLogger sessionTracker;
    /**
     * Set only after local crop and compression succeed, and cleared by the subscriber callbacks;
     * a second confirm while it is true is logged and ignored.
     */
    private boolean uploading;
    /**
     * Keeps the destroy-cancel event to at most one per submission; submitCrop resets it.
     */
    private boolean cancelReported;

    /**
     * Registration lasts for the instance's lifetime and is undone in onDestroy.
     */
    public ImageCropFragment(){
        EventBus.register(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedTracker = ImageTraceLogger.from(context);
        attachedTracker.log("cut_fragment", "attached",
                "fragment_instance_id", fragmentInstanceId);
        Bundle args = getArguments();
        if (args != null) {
            // Read here because onAttach runs before onCreateView, which passes the flag to the
            // crop view; it is false when arguments or the key are absent.
            fromOcr = args.getBoolean("isFromOcr", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(WordsLayoutIds.biz_words_fragment_math_mistake_cut, container, false);
        cropView = root.findViewById(WordsViewIds.iv_cut);
        cropView.setFromOcr(fromOcr);
        finishView = root.findViewById(WordsViewIds.iv_cut_finish);
        cancelView = root.findViewById(WordsViewIds.layout_cancel);
        rotateView = root.findViewById(WordsViewIds.layout_rotate);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a bitmap set before the view existed; later calls to setPendingBitmap bind
        // directly once cropView is non-null.
        cropView.setImageBitmap(pendingBitmap);
        trackImageBinding("view_created");
        finishView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        rotateView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == finishView) {
            // Reusing the running session on a repeat tap keeps the ignored confirm in the same
            // trace as the upload it collided with.
            if (!uploading) {
                sessionTracker = attachedTracker.child(UUID.randomUUID().toString());
            }
            ImageTraceLogger tracker = activeTracker();
            tracker.log("confirm", "entered", "state", buildState(),
                    "window", ImageTraceLogger.windowInfo(getActivity()));
            submitCrop();
        } else if (v == cancelView) {
            cancelListener.onCancel();
        } else if (v == rotateView) {
            // Each tap turns the image by -90 degrees, with the state logged before and after so
            // the change is visible in the trace.
            attachedTracker.log("image_rotate", "start", "degrees", -90,
                    "state", buildState(), "window", ImageTraceLogger.windowInfo(getActivity()));
            cropView.rotate(-90);
            attachedTracker.log("image_rotate", "success", "state", buildState());
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPendingBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
        // Before onAttach getContext is null, so the bitmap is only stored and no event is logged.
        if (attachedTracker == null && getContext() != null) {
            attachedTracker = ImageTraceLogger.from(getContext());
        }
        if (attachedTracker != null) {
            attachedTracker.log("pending_image", "assigned", "state", buildState());
        }
        if (cropView != null) {
            cropView.setImageBitmap(bitmap);
            trackImageBinding("pending_image_updated");
        }
    }

    @Override
    public void onDestroyView() {
        if (attachedTracker != null) {
            attachedTracker.log("cut_view", "destroy", "state", buildState());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (attachedTracker != null) {
            attachedTracker.log("cut_fragment", "destroy", "state", buildState());
        }
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * Records that a bitmap was bound to the crop view, with the reason naming the lifecycle path
     * that bound it.
     */
    private void trackImageBinding(String reason) {
        if (attachedTracker != null) {
            attachedTracker.log("image_binding", "success", "reason", reason,
                    "state", buildState());
        }
    }

    /**
     * Runs crop, compress, token, upload and callback parsing in that order; each step only starts
     * if the previous one produced a usable value.
     */
    private void submitCrop() {
        ImageTraceLogger tracker = activeTracker();
        if (uploading) {
            tracker.log("confirm", "ignored", "reason", "already_uploading",
                    "state", buildState());
            return;
        }
        tracker.log("confirm", "accepted");
        // Flags are reset before any work so every failure path below can restore terminal to
        // true.
        terminal = false;
        cancelReported = false;
        phase = "crop";
        tracker.log("image_processing", "start");
        tracker.log("image_crop", "start", "state", buildState());
        Bitmap bitmap;
        try {
            bitmap = cropView.getCroppedBitmap();
        } catch (RuntimeException | Error error) {
            terminal = true;
            // A failure while tracking must not hide the original error
            try {
                tracker.log("image_crop", "failure",
                        "error_type", error.getClass().getSimpleName(),
                        "state", buildState());
                tracker.log("image_processing", "failure", "phase", phase,
                        "error_type", error.getClass().getSimpleName());
            } catch (Throwable trackingError) {
                throw error;
            }
            throw error;
        }
        // An empty crop ends quietly with uploading still false, so the user can tap confirm
        // again.
        if (bitmap == null) {
            terminal = true;
            tracker.log("image_crop", "failure", "reason", "empty_crop",
                    "state", buildState());
            tracker.log("image_processing", "failure", "reason", "empty_crop");
            return;
        }
        Logger.log("LinFeng", "原始 Bitmap 尺寸: " + bitmap.getWidth() + "x" + bitmap.getHeight());
        tracker.log("image_crop", "success", "bitmap", ImageTraceLogger.describeBitmap(bitmap));
        phase = "compress";
        tracker.log("image_compress", "start", "bitmap", ImageTraceLogger.describeBitmap(bitmap));
        final byte[] bytes;
        try {
            // The size target is 1024 * 1024 * 2 = 2,097,152 bytes.
            bytes = BitmapUtils.compressToSize(bitmap, 1024 * 1024 * 2);
        } catch (RuntimeException | Error error) {
            terminal = true;
            // A failure while tracking must not hide the original error
            try {
                tracker.log("image_compress", "failure",
                        "error_type", error.getClass().getSimpleName());
                tracker.log("image_processing", "failure", "phase", phase,
                        "error_type", error.getClass().getSimpleName());
            } catch (Throwable trackingError) {
                throw error;
            }
            throw error;
        }
        // Null or zero-length output is treated as an encode failure rather than uploaded.
        if (bytes == null || bytes.length == 0) {
            terminal = true;
            tracker.log("image_compress", "failure", "reason", "encode_failed");
            tracker.log("image_processing", "failure", "reason", "encode_failed");
            return;
        }
        tracker.log("image_compress", "success", "bytes", bytes.length);
        tracker.log("image_processing", "success", "width", bitmap.getWidth(),
                "height", bitmap.getHeight(), "bytes", bytes.length);
        // Set only here, so failures in cropping or compressing never block a later confirm.
        uploading = true;

        Logger.log("LinFeng", "压缩后大小: " + bytes.length + " bytes" +
                " (" + String.format("%.2f", bytes.length / 1024.0 / 1024.0) + " MB)");

        // Assumes the host is a WgActivity; the progress dialog opened here is dismissed in both
        // onSuccess and onFailure.
        WgActivity activity = (WgActivity) getContext();
        activity.showProgressDialog("上传中...");

        phase = "token";
        tracker.log("token", "start");
        // subscribeOn puts the token fetch and the flatMap on the io scheduler, and observeOn
        // delivers the URL or error on the main thread. doOnNext and doOnError only log and do not
        // change the stream.
        MediaTokenProvider.getInstance(AndroidAppHolder.getApp())
                .fetchToken("words_pub_img", "jpg")
                .doOnNext(r -> trackTokenSuccess(tracker, r))
                .doOnError(e -> trackTokenFailure(tracker, e))
                .flatMap(new Mapper<MediaToken, Observable<String>>() {
                    @Override
                    public Observable<String> call(final MediaToken token) {
                        // This code runs on the io thread, which is why phase is volatile.
                        phase = "image_upload";
                        tracker.log("image_upload", "start", "bytes", bytes.length);
                        try {
                            PutObjectResult result = uploadToOss(token, bytes, tracker);
                            tracker.log("image_upload", "success",
                                    "request_id", result.getRequestId(),
                                    "http_status", result.getStatusCode());
                            phase = "upload_callback";
                            String resultBody = result.getServerCallbackReturnBody();
                            // The callback body is the server's reply to the OSS upload callback.
                            // A missing data object or an empty url becomes an "url is null" error
                            // that reaches onFailure.
                            AliYunOSS aliYunOSS = new Gson().fromJson(resultBody, AliYunOSS.class);
                            String ossUrl = aliYunOSS.data != null ? aliYunOSS.data.url : null;
                            if (TextUtils.isEmpty(ossUrl)) {
                                tracker.log("upload_callback", "failure", "reason", "empty_url");
                                return Observable.error(new Exception("url is null"));
                            } else {
                                return Observable.just(ossUrl);
                            }
                        } catch (Exception e) {
                            tracker.logError("image_upload", e);
                            return Observable.error(e);
                        }
                    }
                })
                .doOnUnsubscribe(() -> cancelUploadOnDestroy(activity, tracker))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        terminal = true;
                        phase = "complete";
                        tracker.log("upload_subscription", "success");
                        uploading = false;
                        activity.dismissProgressDialog();
                        // The URL travels to listeners with the source label and the session's
                        // trace id, and then the crop screen's activity closes.
                        EventBus.post(new ChooseImageEvent(1, url,
                                "裁剪页", tracker.imageTraceId));
                        activity.finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        terminal = true;
                        tracker.log("upload_subscription", "failure", "phase", phase,
                                "error_type", e.getClass().getSimpleName());
                        uploading = false;
                        activity.dismissProgressDialog();
                        // The same timeout message is shown for a failure in any phase.
                        activity.showToast("网络请求超时，请检查网络或重试");
                    }
                }));
    }

    /**
     * The token is unused; the parameter keeps the signature usable from doOnNext.
     */
    private static void trackTokenSuccess(ImageTraceLogger tracker, MediaToken ignored) {
        tracker.log("token", "success");
    }

    private static void trackTokenFailure(ImageTraceLogger tracker, Throwable error) {
        tracker.logError("token", error);
    }

    private PutObjectResult uploadToOss(
            MediaToken token,
            byte[] bytes,
            ImageTraceLogger tracker) throws Exception {
        // A new client is built per upload from the token's temporary credentials, endpoint and
        // bucket.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                token.Credentials.AccessKeyId,
                token.Credentials.AccessKeySecret,
                token.Credentials.SecurityToken);
        OSSClient ossClient = new OSSClient(AndroidAppHolder.getApp(),
                token.endpoint, credentialProvider);
        PutObjectRequest putRequest = new PutObjectRequest(token.bucketName,
                token.key, bytes);
        // These parameters make the OSS server call callbackUrl after storing the object; the
        // reply to that call is the body parsed in submitCrop.
        Map<String, String> params = new HashMap<>();
        params.put("callbackUrl", token.callbackUrl);
        params.put("callbackBody", token.callbackBody);
        params.put("callbackBodyType", token.callbackContentType);
        putRequest.setCallbackParam(params);
        putRequest.setCallbackVars(token.callbackVars);
        // Each progress tick forwards the current and total byte counts to the tracker.
        putRequest.setProgressCallback(
                (request, current, total) -> trackUploadProgress(tracker, request, current, total));
        // putObject blocks the calling thread until the upload and callback finish, which is why
        // the chain runs on the io scheduler.
        return ossClient.putObject(putRequest);
    }

    private static void trackUploadProgress(
            ImageTraceLogger tracker,
            PutObjectRequest request,
            long current,
            long total) {
        tracker.logProgress(current, total);
    }

    /**
     * A snapshot of the fragment state for trace events. A JSON exception is swallowed, so callers
     * can receive a partly filled object but never a throw.
     */
    public JSONObject buildState() {
        JSONObject state = new JSONObject();
        try {
            state.put("fragment_instance_id", fragmentInstanceId)
                    .put("phase", phase)
                    .put("uploading", uploading)
                    .put("terminal", terminal)
                    .put("pending_bitmap", ImageTraceLogger.describeBitmap(pendingBitmap))
                    .put("crop_view_present", cropView != null);
            if (cropView != null) {
                state.put("crop_view", cropView.getCropState());
            }
        } catch (Exception ignored) {
        }
        return state;
    }

    /**
     * Events go to the per-confirm session once one exists, otherwise to the attach-time tracker.
     */
    private ImageTraceLogger activeTracker() {
        return sessionTracker != null ? sessionTracker : attachedTracker;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (attachedTracker != null) {
            attachedTracker.log("native_page", "visible", "page", "cut",
                    "state", buildState());
        }
    }

    /**
     * Logs a cancel only when the submission is not terminal, the host is a
     * MathMistakeRecordActivity that reports it is destroying, and no cancel has been logged yet.
     * transport_cancel_confirmed is logged as false because nothing here stops the running
     * request.
     */
    private void cancelUploadOnDestroy(WgActivity activity, ImageTraceLogger tracker) {
        if (!terminal && activity instanceof MathMistakeRecordActivity
                && ((MathMistakeRecordActivity) activity).isDestroying() && !cancelReported) {
            cancelReported = true;
            tracker.log("upload_subscription", "cancel",
                    "reason", "activity_destroy",
                    "phase", phase,
                    "changing_configurations", activity.isChangingConfigurations(),
                    "finishing", activity.isFinishing(),
                    "transport_cancel_confirmed", false);
        }
    }

    /**
     * Called when the cancel area is tapped; the host supplies it through setCancelListener.
     */
    public interface CancelListener {
        void onCancel();
    }
}
