package camera;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks for the camera and storage permissions of the image picker and tells the user what to do
 * when they are refused or the camera or album fails. The host does the requests and opens the
 * settings through the callback.
 */
public class PermissionController {

    public interface PermissionCallback {
        void onRequestStoragePermission();

        void onOpenSettings();

        void onRetryCamera();

        void onRetryAlbum();

        void onRequestCameraPermission();

        void onCameraPermissionRefused();

        void onStoragePermissionRefused();
    }

    private final Context context;
    private final boolean fromOcr;
    private final PermissionCallback callback;

    public PermissionController(Context context, boolean fromOcr, PermissionCallback callback) {
        this.context = context;
        this.fromOcr = fromOcr;
        this.callback = callback;
    }

    /** Tells why the camera is needed, then lets the host ask; declining counts as refused. */
    public void requestCameraPermission() {
        String purpose = fromOcr ? "拍照识别题目" : "拍摄错题";
        new AlertDialog.Builder(context)
                .setTitle("需要相机权限")
                .setMessage("用于" + purpose + "，请允许使用相机")
                .setPositiveButton("去允许", (dialog, which) -> callback.onRequestCameraPermission())
                .setNegativeButton("取消", (dialog, which) -> callback.onCameraPermissionRefused())
                .setCancelable(false)
                .show();
    }

    /** Tells why storage is needed, then lets the host ask; declining counts as refused. */
    public void requestStoragePermission() {
        new AlertDialog.Builder(context)
                .setTitle("需要存储权限")
                .setMessage("用于从相册选择图片，请允许访问存储")
                .setPositiveButton("去允许", (dialog, which) -> callback.onRequestStoragePermission())
                .setNegativeButton("取消", (dialog, which) -> callback.onStoragePermissionRefused())
                .setCancelable(false)
                .show();
    }

    public void showCameraError() {
        new AlertDialog.Builder(context)
                .setMessage("相机打开失败")
                .setPositiveButton("重试", (dialog, which) -> callback.onRetryCamera())
                .setNegativeButton("取消", null)
                .show();
    }

    public void showAlbumError() {
        new AlertDialog.Builder(context)
                .setMessage("图片读取失败")
                .setPositiveButton("重试", (dialog, which) -> callback.onRetryAlbum())
                .setNegativeButton("取消", null)
                .show();
    }

    public void showCameraPermissionDenied() {
        new AlertDialog.Builder(context)
                .setMessage("没有相机权限，无法拍照，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> callback.onOpenSettings())
                .setNegativeButton("重试", (dialog, which) -> callback.onRetryCamera())
                .show();
    }

    public void showStoragePermissionDenied() {
        new AlertDialog.Builder(context)
                .setMessage("没有存储权限，无法打开相册，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> callback.onOpenSettings())
                .setNegativeButton("重试", (dialog, which) -> callback.onRetryAlbum())
                .show();
    }
}
