/*
 * Fragment that shows a camera preview with shutter, flash toggle, album and back buttons, and
 * hands each image it gets to the host through CameraCallback. Lifecycle order matters: onAttach
 * stores the context and the isFromOcr argument, onCreateView binds the views, and
 * onActivityCreated builds the camera and permission controllers, wires the clicks and starts the
 * camera. Permission checks go through PermissionController, whose callback object issues the
 * system requests; the answers come back in onRequestPermissionsResult. An album pick is resolved
 * to a file path, decoded at reduced size on an IO thread and delivered on the main thread. The
 * source field records whether the last image came from the camera or the album.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import camera.CameraController;
import camera.PermissionController;

import app.display.DisplayUtils;

import app.res.WgColorRes;

import app.util.BitmapUtils;
import app.util.IntentResolver;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.math.mistakenote.view.ManualAFCameraPreviewView;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import app.rx.SimpleSubscriber;

import trace.ImageTraceLogger;

public class CameraFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used by nearly every method, so it is null until the fragment is
     * attached.
     */
    private Context context;

    private ManualAFCameraPreviewView previewView;

    private ImageView takePhotoButton;

    private View albumButton;

    private ImageView backButton;

    private View lightButton;

    private ImageView lightIcon;

    /**
     * Read from the isFromOcr argument in onAttach, then passed to the preview view and to
     * PermissionController.
     */
    private boolean fromOcr;

    /**
     * Flash state kept only here; it starts off and flips on each light-button click.
     */
    private boolean lightOn;

    private CameraController cameraController;

    private PermissionController permissionController;

    /**
     * The three request codes tell the camera permission, storage permission and picture-picker
     * results apart in the result handlers.
     */
    private static final int REQ_CAMERA_PERMISSION = 0x10;

    private static final int REQ_STORAGE_PERMISSION = 0x11;

    private static final int REQ_CHOOSE_PICTURE = 0x12;

    /**
     * Has to be set through setCallback before a capture, album result or back click, because
     * those paths call it directly.
     */
    private CameraCallback callback;

    /**
     * Set to camera or album just before callback.onImageCaptured runs, so the host can read
     * getSource inside that callback to know where the image came from.
     */
    private String source = "camera";

    private boolean hasCameraPermission() {
        // 相机权限
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Two-pass decode that emits one Bitmap. The first pass reads only the image size, then a
     * sample size is computed against three times the screen's width and height, and the second
     * pass decodes at that size. BitmapFactory returns null for a file it cannot decode, so a null
     * value can reach subscribers.
     */
    private Observable<Bitmap> decodeSampledBitmap(final String path) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only pass fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int viewWidth = DisplayUtils.screenWidth(context);
                int viewHeight = DisplayUtils.screenHeight(context);
                options.inSampleSize = BitmapUtils.calculateInSampleSize(
                        options.outWidth,
                        options.outHeight,
                        viewWidth * 3,
                        viewHeight * 3);
                // Has to be reset, otherwise the second decode would again return only bounds and
                // no pixels.
                options.inJustDecodeBounds = false;
                Bitmap decodedBitmap = BitmapFactory.decodeFile(path, options);
                subscriber.onNext(decodedBitmap);
            }
        });
    }

    private void logAlbumError(Throwable throwable) {
        ImageTraceLogger.from(context).logError("album", throwable);
    }

    private void onCameraPermissionDenied() {
        ImageTraceLogger.from(context).log("camera_permission", "failure", "reason", "denied");
        showPermissionDenied();
    }

    /**
     * Reached from ensureCameraReady and from a granted permission result. The opened and opening
     * checks stop a second open while the camera is already starting.
     */
    private void onCameraPermissionGranted() {
        ImageTraceLogger.from(context).log("camera_permission", "success");
        if (!cameraController.isOpened() && !cameraController.isOpening()) {
            cameraController.open();
        }
    }

    private void onStoragePermissionDenied() {
        showStorageDenied();
    }

    /**
     * Launches the system picker for images on external storage; the chosen item comes back in
     * onActivityResult under REQ_CHOOSE_PICTURE.
     */
    private void openAlbum() {
        ImageTraceLogger.from(context).log("album", "start");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQ_CHOOSE_PICTURE);
    }

    /**
     * Opens the camera at once when permission is held, otherwise hands off to
     * PermissionController. It runs from onActivityCreated and again from the onRetryCamera
     * callback.
     */
    private void ensureCameraReady() {
        if (hasCameraPermission()) {
            onCameraPermissionGranted();
            return;
        }
        permissionController.requestCameraPermission();
    }

    /**
     * The check is on write permission. The request made in onRequestStoragePermission asks for
     * read and write, and the result handler looks only at the first entry, which is read.
     */
    private void ensureStorageThenAlbum() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
            return;
        }
        permissionController.requestStoragePermission();
    }

    private void showCameraError() {
        permissionController.showCameraError();
    }

    private void showAlbumError() {
        permissionController.showAlbumError();
    }

    private void showPermissionDenied() {
        permissionController.showCameraPermissionDenied();
    }

    private void showStorageDenied() {
        permissionController.showStoragePermissionDenied();
    }

    public String getSource() {
        return source;
    }

    /**
     * Runs after onCreateView, so previewView and the buttons already exist here. cameraController
     * is rebuilt on each call, while permissionController is only created while it is still null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A camera capture sets source back to camera, because an earlier album pick may have left
        // it as album.
        cameraController = new CameraController(context, previewView, new CameraController.CaptureCallback() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                source = "camera";
                callback.onImageCaptured(bitmap);
            }

            @Override
            public void onError() {
                showCameraError();
            }
        });

        if (permissionController == null) {
            // Each callback maps a PermissionController decision onto this fragment: system
            // permission requests, app settings, retries, and refusal handling.
            permissionController = new PermissionController(context, fromOcr, new PermissionController.PermissionCallback() {
                @Override
                public void onRequestStoragePermission() {
                    // Asks for read and write under one request code; onRequestPermissionsResult
                    // judges the outcome from the first result only.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_STORAGE_PERMISSION);
                }

                @Override
                public void onOpenSettings() {
                    IntentResolver.openAppSettings(context);
                }

                @Override
                public void onRetryCamera() {
                    ensureCameraReady();
                }

                @Override
                public void onRetryAlbum() {
                    ensureStorageThenAlbum();
                }

                @Override
                public void onRequestCameraPermission() {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQ_CAMERA_PERMISSION);
                }

                @Override
                public void onCameraPermissionRefused() {
                    onCameraPermissionDenied();
                }

                @Override
                public void onStoragePermissionRefused() {
                    onStoragePermissionDenied();
                }
            });
        }

        backButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

        // Runs last, so the click listeners are already wired when the camera opens or the
        // permission prompt appears.
        ensureCameraReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The picked URI is turned into a file path through its DATA column, read from the
                // first row. The cursor is closed in finally even if reading the row fails.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = context.getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }

                // Decoding runs on the IO scheduler and the result arrives on the main thread,
                // where the views and the callback are used. Decode errors are logged by
                // doOnError.
                decodeSampledBitmap(picturePath)
                        .doOnError(throwable -> logAlbumError(throwable))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(new SimpleSubscriber<Bitmap>() {
                            @Override
                            public void handleValue(Bitmap bitmap) {
                                // A null bitmap is logged as failure but still passed on; the
                                // host's callback returns early when the bitmap is null.
                                ImageTraceLogger.from(context).log("album", bitmap == null ? "failure" : "success");
                                source = "album";
                                callback.onImageCaptured(bitmap);
                            }
                        });
            } catch (RuntimeException e) {
                ImageTraceLogger.from(context).logError("album", e);
                showAlbumError();
            }

        }
    }

    /**
     * The context is stored first because every later step uses it. fromOcr is read here so it is
     * ready before onCreateView passes it to the preview.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        ImageTraceLogger.from(context).log("camera_permission", "start");
        Bundle arg = getArguments();
        if (arg != null) {
            fromOcr = arg.getBoolean("isFromOcr", false);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the bound fields. The analytics auto-track
        // call at the end runs for every click, whichever branch was taken.
        if (v == backButton) {
            callback.onBackPressed();
        } else if (v == takePhotoButton) {
            cameraController.takePicture();
        } else if (v == lightButton) {
            // Flips the stored state, applies it to the controller, then swaps the icon to match.
            lightOn = !lightOn;
            cameraController.setFlashlight(lightOn);
            lightIcon.setImageResource(lightOn ?
                    WordsDrawableIds.biz_words_icon_math_mistake_camera_light_on :
                    WordsDrawableIds.biz_words_icon_math_mistake_camera_light_off
            );
        } else if (v == albumButton) {
            ensureStorageThenAlbum();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(WordsLayoutIds.biz_words_fragment_math_mistake_camera, container, false);
        backButton = view.findViewById(WordsViewIds.iv_back);
        previewView = view.findViewById(WordsViewIds.preview_view);
        previewView.setFormOcr(fromOcr);
        takePhotoButton = view.findViewById(WordsViewIds.iv_take_photo);
        albumButton = view.findViewById(WordsViewIds.layout_album);
        lightButton = view.findViewById(WordsViewIds.layout_light);
        lightIcon = view.findViewById(WordsViewIds.iv_light);
        View functionView = view.findViewById(WordsViewIds.container_function);
        // Black at 80 percent opacity: 255 * 0.8 = 204 as the alpha of the function bar
        // background.
        functionView.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, WgColorRes.biz_wg_color_000000), (int) (255 * 0.8)));
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera when the page leaves the foreground; onResume opens it again.
        cameraController.stop();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as from an interrupted request, counts as a denial in both
        // branches.
        if (requestCode == REQ_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionGranted();
            } else {
                onCameraPermissionDenied();
            }
        } else if (requestCode == REQ_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                onStoragePermissionDenied();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        ImageTraceLogger.from(getContext()).log("native_page", "visible", "page", "camera", "window", ImageTraceLogger.windowInfo(getActivity()));
        // Reopens only when permission is already held, so a denied permission does not prompt
        // again on every resume.
        if (hasCameraPermission() && !cameraController.isOpened() && !cameraController.isOpening()) {
            cameraController.open();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Host-facing interface. onImageCaptured can receive null from the album path.
     */
    public interface CameraCallback {

        void onImageCaptured(Bitmap bitmap);

        void onBackPressed();
    }
}
