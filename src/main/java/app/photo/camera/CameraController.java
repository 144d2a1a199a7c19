/*
 * Drives the back camera through the camera2 API to show a live preview on a texture view and to
 * capture one JPEG still, which it returns as a rotated Bitmap. start() finds the back camera,
 * starts a background handler thread, and waits for the preview texture if it is not ready yet. It
 * then sizes the preview and the JPEG reader and opens the device. The open callback builds the
 * capture session, and the session callback starts the repeating preview. Tap-to-focus rewrites
 * the metering regions on both request builders and later returns to continuous autofocus. The
 * session, device, builders and reader are shared across threads under one lock, and release()
 * closes them all.
 */
package app.photo.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.book.takephotos.view.CameraPreviewDrawableView;
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CameraPreviewView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraController {
    private final Context context;
    private final CameraManager cameraManager;
    private final CameraPreviewView previewView;
    private final PhotoCallback callback;
    private final OrientationEventListener orientationListener;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewRequestBuilder;
    private CaptureRequest.Builder stillRequestBuilder;
    private ImageReader imageReader;
    private String cameraId;
    /**
     * Last raw angle in degrees from the orientation listener. It is read on the camera thread
     * when a JPEG arrives, to pick the bitmap rotation.
     */
    private int deviceOrientation;
    /**
     * Mounting angle of the back camera's sensor. findBackCameraId fills it in as a side effect.
     */
    private int sensorOrientation;
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    /**
     * Remembered flash choice. It is also applied when the request builders are created, so a
     * value set before the session exists still takes effect.
     */
    private boolean flashEnabled;
    /**
     * Chosen stream size. It sizes the texture buffer and also the JPEG ImageReader, so photos
     * come out at preview resolution.
     */
    private Size previewSize;
    /**
     * Sensor active-array rectangle, stored by chooseOptimalSize. Tap coordinates are scaled into
     * this space to build the metering regions.
     */
    private Rect activeArraySize;
    /**
     * Guards the session, device and request builders across the camera thread, main-thread taps
     * and release(). It must be reentrant because locked methods call startRepeatingPreview, which
     * locks again.
     */
    private final Lock cameraLock = new ReentrantLock();
    /**
     * Holds only the delayed focus-reset runnable, so clearing all of its callbacks cancels a
     * pending reset.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set to true at the top of start() and again when the preview starts repeating. Only
     * release() clears it.
     */
    private boolean started;

    /**
     * Receiver for results. onPhotoCaptured runs on the camera thread. onCaptureError runs on
     * whichever thread hit the failure.
     */
    public interface PhotoCallback {
        void onPhotoCaptured(Bitmap bitmap);

        void onCaptureError();
    }

    public CameraController(Context context, CameraPreviewView previewView, PhotoCallback callback) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.previewView = previewView;
        this.callback = callback;
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                deviceOrientation = orientation;
            }
        };
    }

    /**
     * Opens cameraId asynchronously with callbacks on cameraHandler, so startBackgroundThread must
     * have run first. On open it builds the preview session. A disconnect or error closes the
     * device and releases everything without calling onCaptureError.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() throws CameraAccessException {
        cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice device) {
                cameraDevice = device;
                try {
                    createPreviewSession();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                    callback.onCaptureError();
                    release();
                }
            }

            @Override
            public void onDisconnected(@NonNull CameraDevice device) {
                device.close();
                // Cleared before release(), which closes cameraDevice only when it is non-null, so
                // the device just closed is not closed again.
                cameraDevice = null;
                release();
            }

            @Override
            public void onError(@NonNull CameraDevice device, int error) {
                device.close();
                cameraDevice = null;
                release();
            }
        }, cameraHandler);
    }

    /**
     * Builds a preview request that targets the texture and a still request that targets the JPEG
     * reader, then asks for a session with both surfaces. It needs previewSize set and
     * setupImageReader already run. It returns early if the device was released in the meantime.
     * The session is configured asynchronously, so the lock is released before onConfigured starts
     * the preview.
     */
    private void createPreviewSession() throws CameraAccessException {
        cameraLock.lock();
        try {
            if (cameraDevice == null) {
                return;
            }
            SurfaceTexture texture = previewView.getSurfaceTexture();
            // Makes the camera write frames at the chosen stream size rather than at the view's
            // size.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface previewSurface = new Surface(texture);
            previewRequestBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);
            stillRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            stillRequestBuilder.addTarget(imageReader.getSurface());
            // Flash uses torch mode on both requests, so the light stays on during the preview as
            // well as for the shot.
            if (flashEnabled) {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                stillRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                stillRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            // Both surfaces must be declared here, because a request may only target surfaces that
            // belong to its session.
            cameraDevice.createCaptureSession(Arrays.asList(
                    previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // Storing the session makes isCameraReady true, which startRepeatingPreview
                    // requires.
                    captureSession = session;
                    try {
                        startRepeatingPreview();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        callback.onCaptureError();
                        release();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    callback.onCaptureError();
                    release();
                }
            }, cameraHandler);
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Replaces any repeating request with one built from the current preview builder. This is the
     * single point where flash, focus and metering changes reach the camera. It does nothing
     * unless isCameraReady. Each completed frame is checked for a locked autofocus state.
     */
    private void startRepeatingPreview() throws CameraAccessException {
        cameraLock.lock();
        try {
            if (!isCameraReady()) {
                return;
            }
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    // A locked state, focused or not, means the tap-triggered scan has ended. The
                    // pending one-second reset is cancelled and focus returns to continuous mode
                    // at once.
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState ||
                            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        mainHandler.removeCallbacksAndMessages(null);
                        resetAutoFocus();
                    }
                }
            }, cameraHandler);
            started = true;
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * All camera callbacks and the JPEG listener run on this thread's looper.
     */
    private void startBackgroundThread() {
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
    }

    /**
     * quitSafely lets messages that are already due finish before the looper stops. The handler is
     * dropped as well.
     */
    private void stopBackgroundThread() {
        if (cameraThread != null) {
            cameraThread.quitSafely();
            cameraThread = null;
        }
        cameraHandler = null;
    }

    /**
     * Installs the tap handler. Taps are ignored until the session is ready and activeArraySize is
     * known.
     */
    private void setFocusTriggerListener() {
        previewView.setOnAFTriggerListener(new CameraPreviewDrawableView.OnAFTriggerListener() {
            @Override
            public void onAFTrigger(float x, float y) {
                cameraLock.lock();
                try {
                if (activeArraySize == null || !isCameraReady()) {
                    return;
                }
                // Map the touch point onto the sensor's active array; axes swap in portrait
                int cameraSensorX;
                int cameraSensorY;
                // In portrait the sensor's long side runs along the view's height, so view y
                // scales to sensor x. Example: on a 1080x1920 view with a 4000x3000 array, a tap
                // at (540, 960) gives x = 960/1920*4000 = 2000 and y = 540/1080*3000 = 1500.
                if (previewView.getWidth() < previewView.getHeight()) {
                    cameraSensorX = (int) ((y / previewView.getHeight()) * activeArraySize.width());
                    cameraSensorY = (int) ((x / previewView.getWidth()) * activeArraySize.height());
                } else {
                    cameraSensorX = (int) ((x / previewView.getWidth()) * activeArraySize.width());
                    cameraSensorY = (int) ((y / previewView.getHeight()) * activeArraySize.height());
                }
                // Half-width, in sensor pixels, of the metering box around the tap. Left and top
                // are clamped at 0, so the tap above gives the rect (1900, 1400, 2100, 1600).
                int restrictionSize = 100;
                Rect rect = new Rect(Math.max(0, cameraSensorX - restrictionSize),
                        Math.max(0, cameraSensorY - restrictionSize),
                        cameraSensorX + restrictionSize, cameraSensorY + restrictionSize);

                // Switches to single-shot autofocus and starts an AF scan and an AE precapture on
                // the tapped region. 1000 is the maximum metering weight.
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{new MeteringRectangle(rect, 1000)});
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);

                // The same settings go on the still request, so a photo taken before the reset
                // also meters on the tapped region.
                stillRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{new MeteringRectangle(rect, 1000)});
                stillRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});
                stillRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                stillRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
                stillRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                try {
                    // Resubmits the repeating request so the new regions and triggers take effect.
                    startRepeatingPreview();
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                } finally {
                    cameraLock.unlock();
                }
                // Reached only when the tap was applied. Any earlier reset is cancelled and a new
                // one is scheduled one second out, as a fallback when no frame reports a locked AF
                // state.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetAutoFocus();
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Returns both requests to continuous-picture autofocus with auto exposure and idle triggers,
     * then resubmits the preview. It is called from the delayed runnable on the main thread, or
     * from a locked-AF frame on the camera thread.
     */
    private void resetAutoFocus() {
        cameraLock.lock();
        try {
            if (!isCameraReady()) {
                return;
            }
            // Triggers go back to idle so the repeated request no longer carries the START trigger
            // set by a tap.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

            stillRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            stillRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            stillRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
            stillRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            try {
                startRepeatingPreview();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Returns the first camera id whose lens faces back and records its sensor orientation on the
     * way. Returns null if none is found or the list cannot be read.
     */
    @Nullable
    private String findBackCameraId() {
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                    sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps only output sizes larger than the view in both dimensions, comparing the sizes' width
     * and height to the view's long and short sides. Among those it picks the one whose aspect
     * ratio is closest to the view's. It also stores activeArraySize. Example: a 1080x1920 view
     * has a ratio of about 1.78, so 2560x1440 (1.78) beats 2048x1536 (1.33).
     */
    private Size chooseOptimalSize(String cameraId, int viewWidth, int viewHeight) throws CameraAccessException {
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
        activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            // With no stream map, the view size itself is returned, with the long side as the
            // width.
            return new Size(Math.max(viewWidth, viewHeight), Math.min(viewWidth, viewHeight));
        }
        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        List<Size> bigEnough = new ArrayList<>();
        for (Size size : sizes) {
            if (viewWidth > viewHeight) {
                if (size.getWidth() > viewWidth && size.getHeight() > viewHeight) {
                    bigEnough.add(size);
                }
            } else {
                if (size.getWidth() > viewHeight && size.getHeight() > viewWidth) {
                    bigEnough.add(size);
                }
            }
        }
        if (bigEnough.size() > 0) {
            float viewRatio;
            if (viewWidth > viewHeight) {
                viewRatio = ((float) viewWidth) / viewHeight;
            } else {
                viewRatio = ((float) viewHeight) / viewWidth;
            }
            float minDiff = Float.MAX_VALUE;
            Size resultSize = null;
            for (Size size : bigEnough) {
                float ratio = ((float) size.getWidth()) / size.getHeight();
                float diff = Math.abs(ratio - viewRatio);
                // Strict less-than keeps the earliest of equally close sizes.
                if (diff < minDiff) {
                    minDiff = diff;
                    resultSize = size;
                }
            }
            return resultSize;
        } else {
            // When no size is large enough, the first listed size is used.
            return sizes[0];
        }
    }

    /**
     * Creates a JPEG reader at previewSize that holds at most one image. It must exist before
     * createPreviewSession, which targets its surface. Its listener runs on cameraHandler.
     */
    private void setupImageReader() {
        imageReader = ImageReader.newInstance(previewSize.getWidth(),
                previewSize.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // maxImages is 1, so the image is closed after decoding to free the slot for the
                // next capture.
                Image image = reader.acquireNextImage();
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                // A JPEG image has one plane holding the compressed bytes, and the whole buffer is
                // decoded.
                final byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                image.close();
                // Round the device orientation to a multiple of 90 and combine it with the sensor orientation
                int bitmapRotation = ((deviceOrientation + 45) / 90) * 90;
                // Example: a device angle of 100 rounds to 90, and with a 90-degree sensor gives
                // 180. An unknown angle of -1 rounds to 0.
                bitmapRotation = (bitmapRotation + sensorOrientation + 360) % 360;
                // Delivered on the camera thread, not the main thread.
                callback.onPhotoCaptured(rotateBitmap(bitmap, bitmapRotation));
            }
        }, cameraHandler);
    }

    /**
     * Returns a new bitmap rotated clockwise by the given degrees, with filtering. createBitmap
     * fits the bounds to the rotated content, so 90 or 270 swaps width and height.
     */
    public Bitmap rotateBitmap(Bitmap original, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    /**
     * Turns a missing back camera into a CameraAccessException so that start() reports it through
     * its single error path.
     */
    private void resolveCameraId() throws CameraAccessException {
        cameraId = findBackCameraId();
        if (cameraId == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_DISABLED);
        }
    }

    /**
     * Sizes the preview, configures the view transform, creates the reader and opens the camera,
     * in that order. It does this at once if the texture exists, or otherwise from the
     * texture-available callback.
     */
    private void setupSurface() throws CameraAccessException {
        if (!previewView.isTextureReady()) {
            previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    try {
                        previewSize = chooseOptimalSize(cameraId, width, height);
                        previewView.configureTransform(previewSize.getWidth(), previewSize.getHeight());
                        setupImageReader();
                        openCamera();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        callback.onCaptureError();
                        release();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning false tells the TextureView not to release the SurfaceTexture
                    // itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        } else {
            previewSize = chooseOptimalSize(cameraId, previewView.getWidth(), previewView.getHeight());
            previewView.configureTransform(previewSize.getWidth(), previewSize.getHeight());
            setupImageReader();
            openCamera();
        }
    }

    /**
     * True only after the session is configured and before release(). The methods that send
     * requests check it first.
     */
    public boolean isCameraReady() {
        return cameraDevice != null && captureSession != null && imageReader != null &&
                previewRequestBuilder != null && stillRequestBuilder != null;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Order matters: the camera id must be known before sizing, and the handler thread must exist
     * before the reader listener and openCamera use it. started is set first, so it is true while
     * the camera is still opening. Any access failure reports an error and releases.
     */
    public void start() {
        try {
            started = true;
            orientationListener.enable();
            resolveCameraId();
            startBackgroundThread();
            setupSurface();
            setFocusTriggerListener();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            callback.onCaptureError();
            release();
        }
    }

    /**
     * Stores the choice for the next session. If a session is live, it also updates both builders
     * and resubmits the preview so the torch changes at once.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
        if (!isCameraReady()) {
            return;
        }
        if (this.flashEnabled) {
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            stillRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else {
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            stillRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
        try {
            startRepeatingPreview();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            callback.onCaptureError();
        }
    }

    /**
     * Cancels pending focus resets, stops orientation updates, closes the session, device and
     * reader, and stops the camera thread. Each resource is null-checked, so a second call finds
     * nothing to close.
     */
    public void release() {
        cameraLock.lock();
        try {
            mainHandler.removeCallbacksAndMessages(null);
            orientationListener.disable();
            // Nulling the builders makes isCameraReady false for any code that takes the lock
            // next.
            previewRequestBuilder = null;
            stillRequestBuilder = null;
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
            stopBackgroundThread();
            started = false;
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Pauses the repeating preview, submits one still request, and restarts the preview when the
     * capture completes. The photo itself arrives through the ImageReader listener. It does
     * nothing when the camera is not ready.
     */
    public void takePicture() {
        if (!isCameraReady()) {
            return;
        }
        try {
            captureSession.stopRepeating();
            captureSession.capture(stillRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    try {
                        startRepeatingPreview();
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            callback.onCaptureError();
            // On failure the preview is restarted so that the view does not stay frozen after
            // stopRepeating.
            try {
                startRepeatingPreview();
            } catch (CameraAccessException restartError) {
                restartError.printStackTrace();
            }
        }
    }

}
