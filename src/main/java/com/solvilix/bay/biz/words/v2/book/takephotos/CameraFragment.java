/*
 * Capture screen that shows a live camera preview and produces a Bitmap, either from the shutter
 * button or from an image picked in the gallery, and hands it to the Listener. The context comes
 * from onAttach and the views from onCreateView; onActivityCreated then builds the
 * CameraController and PermissionDialogs and starts the camera if permission is held. onResume
 * restarts the camera and onPause releases it. Permission requests use codes 16 (camera) and 17
 * (storage), the gallery pick uses 18, and each is matched in the result callbacks. listener is
 * called without a null check, so setListener must run before the first click or photo.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import app.photo.camera.CameraController;
import app.photo.camera.PermissionDialogs;
import app.display.DisplayUtils;
import app.rx.SimpleSubscriber;
import app.res.WgColorRes;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.book.BookDrawables;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CameraPreviewView;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

public class CameraFragment extends Fragment implements View.OnClickListener {

    private ImageView backButton;
    private CameraPreviewView previewView;
    private ImageView takePhotoButton;
    private View albumLayout;
    private View lightLayout;
    private ImageView lightIcon;
    private CameraController cameraController;
    private PermissionDialogs permissionHelper;
    private Context context;
    /**
     * Flash state toggled by the light button; it starts false and only onClick changes it.
     */
    private boolean lightOn;
    private Listener listener;

    /**
     * Returns the smallest power of two that brings both dimensions below their targets. Example:
     * a 4000x3000 image with targets 3240x5760 starts with 4000/1 >= 3240, so the value becomes 2;
     * then 2000 and 1500 are both below their targets, and 2 is returned. If both dimensions
     * already fall under the targets, the result is 1.
     */
    private int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while(width / inSampleSize >= reqWidth || height / inSampleSize >= reqHeight) {
            inSampleSize = inSampleSize * 2;
        }

        return inSampleSize;
    }

    /**
     * Queried fresh on every call rather than cached, so a permission changed in system settings
     * is seen on the next check.
     */
    private boolean hasCameraPermission() {
        int r = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        return r == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one decoded bitmap when subscribed; the work runs on whatever scheduler the caller
     * subscribes on, here the io scheduler.
     */
    private Observable<Bitmap> decodeBitmapAsync(final String path) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                newOpts.inJustDecodeBounds = true;//只读边,不读内容
                // This first pass fills only outWidth and outHeight, so the full image is not
                // loaded just to learn its size.
                BitmapFactory.decodeFile(path, newOpts);
                int w = newOpts.outWidth;
                int h = newOpts.outHeight;
                // The targets are three times the screen size in each direction; a 1080x1920
                // screen gives 3240x5760.
                int canvasWidth = DisplayUtils.screenWidth(context) * 3;
                int canvasHeight = DisplayUtils.screenHeight(context) * 3;
                newOpts.inSampleSize = calculateInSampleSize(w, h, canvasWidth, canvasHeight);
                newOpts.inJustDecodeBounds = false;
                // The second pass decodes for real, scaled down by inSampleSize. decodeFile
                // returns null for an unreadable file, and that null is emitted as is;
                // TakePhotosActivity's listener then ignores it.
                Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
                subscriber.onNext(bitmap);
            }
        });
    }

    /**
     * Opens the system detail page for this app's package, where the user can grant a permission
     * after denying it.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);
    }

    private void onCameraPermissionDenied() {
        showCameraPermissionRationale();
    }

    /**
     * Starts only when the controller is neither started nor ready, so the several callers
     * (initial check, permission result, retry, onResume) cannot start it twice.
     */
    private void openCamera() {
        if (!cameraController.isStarted() && !cameraController.isCameraReady()) {
            cameraController.start();
        }
    }

    private void onStoragePermissionDenied() {
        showStoragePermissionRationale();
    }

    /**
     * The result arrives in onActivityResult under request code 18.
     */
    private void pickImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, 18);
    }

    /**
     * Without permission, the dialog helper takes over; its request path comes back through
     * onRequestPermissionsResult with code 16.
     */
    private void checkCameraPermission() {
        if (hasCameraPermission()) {
            openCamera();
        } else {
            permissionHelper.showCameraPermissionDialog();
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, while the request sent from the dialog asks for both
     * read and write under code 17.
     */
    private void checkStoragePermission() {
        int r = ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (r == PackageManager.PERMISSION_GRANTED) {
            pickImageFromAlbum();
        } else {
            permissionHelper.showStoragePermissionDialog();
        }
    }

    /**
     * Used as the controller's capture error callback.
     */
    private void onCameraUnavailable() {
        permissionHelper.showCaptureFailedDialog();
    }

    private void onPhotoLoadFailed() {
        permissionHelper.showPickImageFailedDialog();
    }

    private void showCameraPermissionRationale() {
        permissionHelper.showCameraSettingsDialog();
    }

    private void showStoragePermissionRationale() {
        permissionHelper.showStorageSettingsDialog();
    }

    /**
     * Runs after onCreateView and onAttach, so previewView, the buttons and context all exist; the
     * controller needs both the view and the context.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new controller is built each time this runs. Captured photos go straight to the
        // listener, and capture errors show the failure dialog.
        cameraController = new CameraController(context, previewView, new CameraController.PhotoCallback() {
            @Override
            public void onPhotoCaptured(Bitmap bitmap) {
                listener.onPhotoTaken(bitmap);
            }

            @Override
            public void onCaptureError() {
                onCameraUnavailable();
            }
        });

        // The dialog helper is kept across repeated calls, unlike the controller.
        if (permissionHelper == null) {
            // Routes dialog buttons back to this fragment. Request actions ask the system with
            // codes 16 and 17, retry actions rerun the permission checks, and denial actions show
            // the settings dialogs.
            PermissionDialogs.DialogActions actions = new PermissionDialogs.DialogActions() {
                @Override
                public void requestStoragePermission() {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            17);
                }

                @Override
                public void openAppSettings() {
                    CameraFragment.this.openAppSettings();
                }

                @Override
                public void retryCapture() {
                    checkCameraPermission();
                }

                @Override
                public void retryPickImage() {
                    checkStoragePermission();
                }

                @Override
                public void requestCameraPermission() {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 16);
                }

                @Override
                public void onCameraPermissionDenied() {
                    CameraFragment.this.onCameraPermissionDenied();
                }

                @Override
                public void onStoragePermissionDenied() {
                    CameraFragment.this.onStoragePermissionDenied();
                }
            };

            permissionHelper = new PermissionDialogs(context, actions);
        }

        backButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        lightLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        // Runs last, after the click listeners are attached, so a granted permission starts the
        // preview at once and a missing one shows the request dialog.
        checkCameraPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick that carries data is handled; a cancelled pick does
        // nothing.
        if (requestCode == 18 && resultCode == Activity.RESULT_OK && null != data) {
            try {
                Uri selectedImage = data.getData();
                // Resolves the content Uri to a file path through the DATA column, because the
                // decode below reads from a path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(selectedImage,
                        filePathColumn, null, null, null);
                String picturePath;
                try {
                    // A null cursor makes both this call and the close in finally throw, and the
                    // RuntimeException handler below catches that.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                // Decoding runs on the io scheduler and the bitmap is delivered on the main
                // thread. Failures during decoding surface in the subscriber, not in the catch
                // below, which only sees errors thrown while the path is looked up.
                decodeBitmapAsync(picturePath).subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new SimpleSubscriber<Bitmap>(){
                            @Override
                            public void handleValue(Bitmap bitmap) {
                                listener.onPhotoTaken(bitmap);
                            }
                        });
            }catch (RuntimeException e){
                onPhotoLoadFailed();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept because permission checks, dialogs and decoding use it after attachment.
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // View identity picks the action, and every click is also reported to analytics after the
        // branch.
        if (v == backButton) {
            listener.onBackPressed();
        }else if (v == takePhotoButton){;
            cameraController.takePicture();
        }else if (v == lightLayout){
            // Flips the local state first, then pushes it to the controller and swaps the icon to
            // match.
            lightOn = !lightOn;
            cameraController.setFlashEnabled(lightOn);
            lightIcon.setImageResource(lightOn ? BookDrawables.biz_words_book_icon_camera_light_on
                    : BookDrawables.biz_words_book_icon_camera_light_off);
        }else if (v == albumLayout){
            checkStoragePermission();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BookLayoutIds.biz_words_book_fragment_camera, container, false);
        backButton = view.findViewById(WordBookViewIds.iv_back);
        previewView = view.findViewById(WordBookViewIds.preview_view);
        takePhotoButton = view.findViewById(WordBookViewIds.iv_take_photo);
        albumLayout = view.findViewById(WordBookViewIds.layout_album);
        lightLayout = view.findViewById(WordBookViewIds.layout_light);
        lightIcon = view.findViewById(WordBookViewIds.iv_light);
        View functionContainer = view.findViewById(WordBookViewIds.container_function);
        // An alpha of 204 out of 255 makes the bar behind the controls about 80 percent opaque.
        functionContainer.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context,
                WgColorRes.biz_wg_color_000000), 204));
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment pauses; onResume starts it again.
        cameraController.release();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 16){
            // An empty result array, which arrives when the request is interrupted, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                onCameraPermissionDenied();
            }
        } else if (requestCode == 17){
            // 存储权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // For code 17 only the first result decides, which is the read permission, the
                // first one requested; the write result is not looked at.
                pickImageFromAlbum();
            } else {
                onStoragePermissionDenied();
            }
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Restarts only when permission is already granted, so returning to the screen never
        // prompts; the prompt comes from onActivityCreated.
        if (hasCameraPermission()) {
            if (!cameraController.isStarted() && !cameraController.isCameraReady()){
                cameraController.start();
            }
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives the bitmap from a capture or a gallery pick, and the back-button tap;
     * TakePhotosActivity supplies it.
     */
    public interface Listener {
        void onPhotoTaken(Bitmap bitmap);

        void onBackPressed();
    }
}
