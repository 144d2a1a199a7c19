/*
 * Shares images from a BizActivity to the Qq, Wechat and Xhs targets through a ShareHandler taken
 * from the registered SharingService. setup creates the handler, installs XhsShareListener on its
 * plugin, and releases the handler when the activity's lifecycle reaches ON_DESTROY, so a helper
 * lives as long as its activity. The Qq and Wechat image shares check for the client and, on API
 * 28 and below, for storage permission before resolving a share path; when permission is missing
 * they only show a dialog that requests it, and nothing is shared in that call. The Xhs shares
 * either render drawable resources into PNG files in the activity cache or pass file paths
 * straight to the plugin.
 */
package com.solvilix.bay.biz.words.v2.base.utils.share;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sharing.api.SharingService;

import app.channel.ChannelUtils;

import app.filecache.FileIoUtils;

import kotlin.Unit;

import share.ShareHandler;

import app.plugin.Plugin;

import app.share4.ConfirmDialogs;
import app.share4.PackageUtilsKt;
import app.share4.ShareUtils;

import ui.res.StringIds;

import pathutil.PathResolver;

import registry.ComponentRegistryImpl;

import functions.VoidAction;

public class ShareHelper {
    
    // XHS share callback
    private static class XhsShareListener implements Plugin.PluginCallback {
        /**
         * Every callback shows a short toast through the application context, so none holds the
         * activity; onMessage shows a success toast whatever the message text is.
         */
        @Override
        public void onMessage(String message) {
            Toast.makeText(AndroidAppHolder.getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }
        
        @Override
        public void onError(String thirdPartId, int errorCode, String errorMessage, @Nullable Throwable exception) {
            // A null or empty error message shows nothing.
            if (!android.text.TextUtils.isEmpty(errorMessage)) {
                Toast.makeText(AndroidAppHolder.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
        
        /**
         * Each finish event shows the install-client toast.
         */
        @Override
        public void onFinish() {
            Toast.makeText(AndroidAppHolder.getContext(), "请安装小红书客户端", Toast.LENGTH_SHORT).show();
        }
        
        /**
         * A warning with any text is shown as a share-cancelled toast.
         */
        @Override
        public void onWarning(String warningMessage) {
            Toast.makeText(AndroidAppHolder.getContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * lacksStoragePermission is true if either permission is denied, and both are requested
     * together with request code 11.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Set in setup; the share methods use it as context, as the cache directory source and as the
     * toast host.
     */
    private BizActivity activity;
    /**
     * Released on ON_DESTROY, so share calls belong between construction and the activity's
     * destruction.
     */
    private ShareHandler shareService;

    public ShareHelper(BizActivity activity) {
        setup(activity);
    }

    private void setup(BizActivity activity) {
        SharingService sharing = ComponentRegistryImpl.getInstance().get(SharingService.class);
        shareService = sharing.createShareRequest(activity, "biz_words_app");
        shareService.getPlugin().setCallback(new XhsShareListener());
        this.activity = activity;
        // The method reference is cast to LifecycleEventObserver so that it targets that
        // single-method interface.
        activity.getLifecycle()
                .addObserver((LifecycleEventObserver) this::onLifecycleEvent);
    }

    private boolean lacksStoragePermission(Context context) {
        // Returns at the first denied permission; false only when both are granted.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将drawable资源转换为bitmap
     * @param drawableRes drawable资源ID
     * @return bitmap对象，转换失败返回null
     */
    private Bitmap drawableToBitmap(@DrawableRes int drawableRes) {
        try {
            android.graphics.drawable.Drawable drawable = 
                ContextCompat.getDrawable(activity, drawableRes);
            
            if (drawable == null) {
                return null;
            }
            
            // A BitmapDrawable hands back its own backing bitmap without a copy, so callers must
            // not recycle it.
            if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
                return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
            }
            
            // 对于其他类型的Drawable，创建Bitmap并绘制
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            
            // Drawables without an intrinsic size report -1, for example colour drawables, and get
            // a 200x200 canvas instead.
            if (width <= 0 || height <= 0) {
                width = 200; // 默认宽度
                height = 200; // 默认高度
            }
            
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                width, height, android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // Bounds must be set before draw, or the drawable draws into an empty rectangle.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 将drawable资源保存为文件
     * @param drawableRes drawable资源ID
     * @param fileName 文件名
     * @return 文件路径，保存失败返回null
     */
    private String saveDrawableToFile(@DrawableRes int drawableRes, String fileName) {
        // A null from either step comes back as null, which shareXhsImages uses to skip that
        // image.
        Bitmap bitmap = drawableToBitmap(drawableRes);
        if (bitmap == null) {
            return null;
        }
        
        return saveBitmapToCache(bitmap, fileName);
    }
    
    private void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // Only ON_DESTROY is acted on; every other event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            shareService.release();
        }
    }
    
    /**
     * 保存bitmap到缓存目录
     * @param bitmap 要保存的bitmap
     * @param fileName 文件名(不包含扩展名)
     * @return 文件路径，保存失败返回null
     */
    private String saveBitmapToCache(Bitmap bitmap, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        
        try {
            // 创建缓存目录
            File cacheDir = activity.getCacheDir();
            File shareDir = new File(cacheDir, "share_temp");
            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }
            
            // 创建文件
            File imageFile = new File(shareDir, fileName + ".png");
            
            // 保存bitmap到文件
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG ignores the quality value of 100, so the output is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] imageData = outputStream.toByteArray();

            boolean success = FileIoUtils.writeFile(imageFile.getAbsolutePath(), imageData);
            
            return success ? imageFile.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 检查是否可以分享到QQ
     * @return 如果可以分享到QQ返回true，否则返回false
     */
    public boolean isQqShareAvailable() {
        // The main client or the alternative client alone is enough.
        return shareService.getQqShare().isInstalled() || shareService.getQqShare().isAlternativeClientInstalled();
    }
    
    /**
     * 检查是否可以分享到微信
     * @return 如果可以分享到微信返回true，否则返回false
     */
    public boolean isWechatInstalled() {
        return shareService.getWechatShare().isInstalled();
    }
    
    /**
     * 检查是否可以分享到小红书
     * @return 如果可以分享到小红书返回true，否则返回false
     */
    public boolean isXhsInstalled() {
        // Checks the installed package by its id instead of asking the share handler.
        return PackageUtilsKt.isPackageInstalled("com.xingin.xhs", activity);
    }

    public void shareQqImage(String imagePath) {
        // Treats the path as a local image.
        shareQqImageWithFlag(imagePath, true);
    }

    public void shareQqImageWithFlag(String imagePath, boolean isLocalImage) {
        // The client check runs only on the Google channel; on other channels the share goes ahead
        // without it.
        if (ChannelUtils.isGoogleChannel(activity) && !isQqShareAvailable()){
            activity.showToast("请安装QQ客户端");
            return;
        }
        // Storage permission is checked only up to API 28; when either permission is missing, the
        // dialog's action requests both and this call shares nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && lacksStoragePermission(activity)) {
            ConfirmDialogs.showConfirm(activity, StringIds.biz_words_base_permission_desc_storage, new VoidAction<Unit>() {
                @Override
                public Unit invoke() {
                    // The permission result comes back to the activity with request code 11;
                    // nothing here resumes the share.
                    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 11);
                    return null;
                }
            });
        }else {
            // An empty resolved path is reported as an image-save failure.
            String shareUrl = PathResolver.getImagePath(activity, imagePath);
            if (TextUtils.isEmpty(shareUrl)) {
                activity.showToast("图片保存失败");
                return;
            }
            // The first argument is passed as an empty string.
            QZoneShareData shareData = QZoneShareData.createImageShare("", shareUrl, isLocalImage);
            shareService.getQqShare().share(shareData);
        }
    }

    public void shareWechatImage(String imagePath, boolean isLocalImage) {
        // Unlike the Qq share, this client check runs on every channel.
        if (!isWechatInstalled()){
            activity.showToast("请安装微信客户端");
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && lacksStoragePermission(activity)) {
            // Same permission gate as the Qq share, with a different explanation string.
            ConfirmDialogs.showConfirm(activity, StringIds.biz_words_base_permission_reason_seven, new VoidAction<Unit>() {
                @Override
                public Unit invoke() {
                    ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 11);
                    return null;
                }
            });
        }else {
            // The handler's supportsFileProvider answer is passed in with the path.
            String shareUrl = ShareUtils.buildSharePath(activity, imagePath, shareService.getWechatShare().supportsFileProvider());
            if (TextUtils.isEmpty(shareUrl)) {
                activity.showToast("图片保存失败");
                return;
            }
            WechatShareData shareData = WechatShareData.createImageShare(shareUrl, isLocalImage);
            shareService.getWechatShare().share(shareData);
        }
    }
    
    /**
     * 分享单张图片到小红书
     * @param drawableRes 图片资源ID
     * @param title 分享标题
     * @param content 分享内容描述
     */
    public void shareXhsImage(@DrawableRes int drawableRes, String title, String content) {
        // Wraps the one resource in a list so that single and multiple shares take the same path.
        List<Integer> drawableResList = new ArrayList<>();
        drawableResList.add(drawableRes);
        shareXhsImages(drawableResList, title, content);
    }
    
    /**
     * 分享多张图片到小红书
     * @param drawableResList 图片资源ID列表
     * @param title 分享标题
     * @param content 分享内容描述
     */
    public void shareXhsImages(List<Integer> drawableResList, String title, String content) {
        // The client check runs first, so a missing client is reported even for an empty list.
        if (!isXhsInstalled()) {
            activity.showToast("请安装小红书客户端");
            return;
        }
        
        if (drawableResList == null || drawableResList.isEmpty()) {
            activity.showToast("请选择要分享的图片");
            return;
        }
        
        // 将所有drawable转换为文件路径
        List<String> imageFilePaths = new ArrayList<>();
        for (int i = 0; i < drawableResList.size(); i++) {
            int drawableRes = drawableResList.get(i);
            // The millisecond time plus the index keeps names apart within one call, for example
            // xhs_share_1700000000000_0 and xhs_share_1700000000000_1.
            String fileName = "xhs_share_" + System.currentTimeMillis() + "_" + i;
            String filePath = saveDrawableToFile(drawableRes, fileName);
            // An image that fails to convert is dropped silently; the share goes on with the rest
            // and stops only when none converted.
            if (!TextUtils.isEmpty(filePath)) {
                imageFilePaths.add(filePath);
            }
        }
        
        if (imageFilePaths.isEmpty()) {
            activity.showToast("图片处理失败");
            return;
        }
        
        // Results come back through the XhsShareListener installed in setup.
        shareService.getPlugin().start(activity, title, content, imageFilePaths);
    }
    
    /**
     * 分享文件到小红书
     * @param filePath 文件路径
     * @param title 分享标题
     * @param content 分享内容描述
     */
    public void shareXhsFile(String filePath, String title, String content) {
        // Wraps the one path in a list and delegates.
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        shareXhsFiles(filePaths, title, content);
    }
    
    /**
     * 分享多个文件到小红书
     * @param filePaths 文件路径列表
     * @param title 分享标题
     * @param content 分享内容描述
     */
    public void shareXhsFiles(List<String> filePaths, String title, String content) {
        if (!isXhsInstalled()) {
            activity.showToast("请安装小红书客户端");
            return;
        }

        // Unlike shareXhsImages, the paths go to the plugin with no empty-list or existence check.
        shareService.getPlugin().start(activity, title, content, filePaths);
    }
}
