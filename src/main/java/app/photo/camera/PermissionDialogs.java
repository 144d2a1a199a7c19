/*
 * Builds and shows confirm dialogs for camera and storage permission prompts, for redirects to the
 * settings screen, and for capture or image-pick failures. Each button press is forwarded to a
 * DialogActions implementation. Each dialog is created on its first show and then kept for reuse.
 * Every button dismisses its dialog first. The right button then requests a permission, retries or
 * opens settings, and the left button reports a denial or simply closes.
 */
package app.photo.camera;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ui.dialog.ConfirmDialog;
import app.res.WgColorRes;
import app.resources.DimenRes;

public class PermissionDialogs {
    private final Context context;
    private final DialogActions listener;
    private ConfirmDialog cameraPermissionDialog;
    private ConfirmDialog storagePermissionDialog;
    private ConfirmDialog cameraSettingsDialog;
    private ConfirmDialog storageSettingsDialog;
    private ConfirmDialog pickImageFailedDialog;
    private ConfirmDialog captureFailedDialog;

    /**
     * Actions the host performs on button presses. openAppSettings is shared by the camera and
     * storage settings dialogs.
     */
    public interface DialogActions {
        void requestCameraPermission();

        void onCameraPermissionDenied();

        void requestStoragePermission();

        void onStoragePermissionDenied();

        void openAppSettings();

        void retryPickImage();

        void retryCapture();
    }

    public PermissionDialogs(Context context, DialogActions listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds the message body shared by all dialogs, with horizontal padding from padding8. The
     * size from textsize17 is already in pixels, so it is set with COMPLEX_UNIT_PX to avoid
     * scaling it a second time.
     */
    private TextView createMessageView(String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(context.getResources().getDimensionPixelOffset(DimenRes.padding8),
                0, context.getResources().getDimensionPixelOffset(DimenRes.padding8), 0);
        text.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes.textsize17));
        return text;
    }

    /**
     * Capture-failure dialog: the right button closes it and calls retryCapture, and the left
     * button only closes it.
     */
    private void buildCaptureFailedDialog() {
        captureFailedDialog = new ConfirmDialog(context, createMessageView("访问相机失败"), "取消", "重试");
        captureFailedDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                captureFailedDialog.dismiss();
                listener.retryCapture();
            }

            @Override
            public void onLeftClick() {
                captureFailedDialog.dismiss();
            }
        });
    }

    /**
     * Image-pick failure dialog: the right button closes it and calls retryPickImage, and the left
     * button only closes it.
     */
    private void buildPickImageFailedDialog() {
        pickImageFailedDialog = new ConfirmDialog(context,
                createMessageView("选择图片失败"), "取消", "重试");
        pickImageFailedDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                pickImageFailedDialog.dismiss();
                listener.retryPickImage();
            }

            @Override
            public void onLeftClick() {
                pickImageFailedDialog.dismiss();
            }
        });
    }

    /**
     * Camera permission prompt: the right button asks for the permission, and the left button
     * reports the denial to the host.
     */
    private void buildCameraPermissionDialog() {
        cameraPermissionDialog = new ConfirmDialog(context, createMessageView("为了帮助你拍照识别，需要你提供相机权限"),
                "拒绝", "允许");
        cameraPermissionDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                cameraPermissionDialog.dismiss();
                listener.requestCameraPermission();
            }

            @Override
            public void onLeftClick() {
                cameraPermissionDialog.dismiss();
                listener.onCameraPermissionDenied();
            }
        });
    }

    /**
     * Shown when camera permission is off: the right button opens the app settings, and the left
     * button only closes the dialog.
     */
    private void buildCameraSettingsDialog() {
        cameraSettingsDialog = new ConfirmDialog(context, createMessageView("相机权限未打开，无法拍照，但您仍可选择相册图片"),
                "取消", "去设置");
        cameraSettingsDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                cameraSettingsDialog.dismiss();
                listener.openAppSettings();
            }

            @Override
            public void onLeftClick() {
                cameraSettingsDialog.dismiss();
            }
        });
    }

    /**
     * Storage permission prompt: the right button asks for the permission, and the left button
     * reports the denial.
     */
    private void buildStoragePermissionDialog() {
        storagePermissionDialog = new ConfirmDialog(context, createMessageView("为了帮助你拍照识别，需要你提供文件读写权限"),
                "拒绝", "允许");
        storagePermissionDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                storagePermissionDialog.dismiss();
                listener.requestStoragePermission();
            }

            @Override
            public void onLeftClick() {
                storagePermissionDialog.dismiss();
                listener.onStoragePermissionDenied();
            }
        });
    }

    /**
     * Shown when storage permission is off: the right button opens the app settings, and the left
     * button only closes the dialog.
     */
    private void buildStorageSettingsDialog() {
        storageSettingsDialog = new ConfirmDialog(context,
                createMessageView("文件读写权限未打开，无法从相册选择图片"), "取消", "去设置");
        storageSettingsDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onRightClick() {
                storageSettingsDialog.dismiss();
                listener.openAppSettings();
            }

            @Override
            public void onLeftClick() {
                storageSettingsDialog.dismiss();
            }
        });
    }

    /**
     * The first call builds the dialog and its listener. Later calls show the same instance again.
     */
    public void showCaptureFailedDialog() {
        if (captureFailedDialog == null) {
            buildCaptureFailedDialog();
        }
        captureFailedDialog.show();
    }

    public void showPickImageFailedDialog() {
        if (pickImageFailedDialog == null) {
            buildPickImageFailedDialog();
        }
        pickImageFailedDialog.show();
    }

    public void showCameraPermissionDialog() {
        if (cameraPermissionDialog == null) {
            buildCameraPermissionDialog();
        }
        cameraPermissionDialog.show();
    }

    public void showCameraSettingsDialog() {
        if (cameraSettingsDialog == null) {
            buildCameraSettingsDialog();
        }
        cameraSettingsDialog.show();
    }

    /**
     * Built lazily like the others, so the storage prompt costs nothing until it is first needed.
     */
    public void showStoragePermissionDialog() {
        if (storagePermissionDialog == null) {
            buildStoragePermissionDialog();
        }
        storagePermissionDialog.show();
    }

    public void showStorageSettingsDialog() {
        if (storageSettingsDialog == null) {
            buildStorageSettingsDialog();
        }
        storageSettingsDialog.show();
    }
}
