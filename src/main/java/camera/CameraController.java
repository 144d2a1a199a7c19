/*
 * Drives the legacy android.hardware.Camera into a TextureView preview. open either starts the
 * camera at once or waits for the preview surface. startCamera sets focus, orientation and preview
 * size, takePicture decodes the captured bytes and reports the result on the main thread, and stop
 * releases the camera. The state lives in three fields: camera is non-null while the camera is
 * held, opening covers the wait for a surface and the start, and capturing blocks a second capture
 * until the first one returns.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.solvilix.bay.biz.words.speed.math.mistakenote.view.ManualAFCameraPreviewView;

import java.io.IOException;
import java.util.List;

/**
 * Runs the back camera into the picker's preview: opens it once the preview's surface exists,
 * takes a picture, switches the torch, and stops it again.
 */
@SuppressWarnings("deprecation")
public class CameraController {

    /**
     * After a capture, both methods are called through the main-thread handler. A failed start or
     * a throwing takePicture call reports onError on the calling thread.
     */
    public interface CaptureCallback {
        void onCaptured(Bitmap bitmap);

        void onError();
    }

    private final Context context;
    private final ManualAFCameraPreviewView previewView;
    private final CaptureCallback callback;
    /**
     * Every capture result is posted through this handler to the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    /**
     * True from open until the preview is running or the camera is released, so a second open
     * cannot start another camera.
     */
    private boolean opening;
    /**
     * True while a capture is in flight, so a second takePicture is ignored.
     */
    private boolean capturing;

    public CameraController(Context context, ManualAFCameraPreviewView previewView, CaptureCallback callback) {
        this.context = context;
        this.previewView = previewView;
        this.callback = callback;
    }

    public boolean isOpened() {
        return camera != null;
    }

    public boolean isOpening() {
        return opening;
    }

    /** Opens the camera now, or as soon as the preview's surface becomes available. */
    public void open() {
        // Does nothing when the camera is already held or an open is already waiting.
        if (camera != null || opening) {
            return;
        }
        opening = true;
        if (previewView.isTextureAvailable()) {
            startCamera(previewView.getSurfaceTexture());
            return;
        }
        // Without a surface, the listener starts the camera when one arrives. Its check skips the
        // start if stop ran in the meantime.
        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (opening && camera == null) {
                    startCamera(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Losing the surface releases the camera; returning true lets the view release the
                // SurfaceTexture itself.
                stop();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void startCamera(SurfaceTexture surface) {
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when the device has none, hence the check.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
            // For example, a preview size of 1920x1080 is applied to the view as 1080 by 1920.
            if (size != null) {
                // The sensor lies sideways, so the preview's width is the picture's height.
                previewView.applyPreviewSize(size.height, size.width);
            }
            // Cleared only once the preview is running; on failure, release clears it instead.
            opening = false;
        } catch (Exception e) {
            // Any failure during the start releases whatever was opened and reports onError.
            release();
            callback.onError();
        }
    }

    public void takePicture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        try {
            camera.takePicture(null, null, (data, cam) -> {
                capturing = false;
                // A missing or undecodable byte array gives a null bitmap, which is reported as
                // onError.
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                mainHandler.post(() -> {
                    if (bitmap == null) {
                        callback.onError();
                    } else {
                        callback.onCaptured(bitmap);
                    }
                });
            });
        } catch (RuntimeException e) {
            // The flag is reset so that later captures can still run after takePicture throws.
            capturing = false;
            callback.onError();
        }
    }

    public void setFlashlight(boolean on) {
        if (camera == null) {
            return;
        }
        // getParameters and setParameters can throw; a failed torch switch is dropped without any
        // callback.
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // The mode is set only when the device lists it, so on devices without a flash nothing
            // changes.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException ignored) {
        }
    }

    public void stop() {
        release();
    }

    private void release() {
        // The flags are cleared first, so a waiting surface listener will not start the camera
        // after a stop.
        opening = false;
        capturing = false;
        if (camera != null) {
            try {
                // stopPreview may throw when the preview never started; the camera is released
                // anyway.
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            // Setting the field to null makes isOpened false and lets open start the camera again.
            camera = null;
        }
    }
}
