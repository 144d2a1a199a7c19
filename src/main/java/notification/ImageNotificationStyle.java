/*
 * Banner notification style that loads the message's banner image into a custom RemoteViews layout
 * and sets it as the collapsed content view. For the expandable-picture inner style it also loads
 * a second image into an expanded view, and can show an ad button there. Each layout is applied
 * only if its bitmap loaded and the task has not been cancelled.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import notificationbase.BaseStyle;
import notificationres.NotificationIds;

/**
 * <h1>Banner 样式</h1>
 */
public class ImageNotificationStyle extends BaseStyle {

    public ImageNotificationStyle(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    protected void buildImageStyle(final Notification notification, final MessageV3 pushMsg, PendingIntent notificationClick) {
        if (!MinSdkChecker.isSupportNotificationBuild()) {
            return;
        }
        Bitmap bannerImage = loadBitmap(pushMsg.getNotificationStyle().getBannerImageUrl());
        // If the banner is missing or the task was cancelled, the notification keeps its existing
        // content view and the expanded image is never tried.
        if (!isCancelled() && bannerImage != null) {
            // The collapsed and expanded views use the same layout. Toggling visibility picks
            // which image slot shows: the banner slot here, the expanded slot below.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationIds.getLayoutId(context));
            remoteViews.setImageViewBitmap(NotificationIds.getImageId(context), bannerImage);
            remoteViews.setViewVisibility(NotificationIds.getExpandedImageId(context),
                    View.GONE);
            remoteViews.setViewVisibility(NotificationIds.getImageId(context),
                    View.VISIBLE);
            notification.contentView = remoteViews;
            if (pushMsg.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                final Bitmap bigImage = loadBitmap(pushMsg.getNotificationStyle().getExpandableImageUrl());
                // Cancellation is checked again after the second load.
                if (!isCancelled() && bigImage != null) {
                    RemoteViews bigRemoteViews = new RemoteViews(context.getPackageName(), NotificationIds.getLayoutId(context));
                    bigRemoteViews.setImageViewBitmap(NotificationIds.getExpandedImageId(context), bigImage);
                    bigRemoteViews.setViewVisibility(NotificationIds.getExpandedImageId(context), View.VISIBLE);
                    bigRemoteViews.setViewVisibility(NotificationIds.getImageId(context), View.GONE);
                    notification.bigContentView = bigRemoteViews;
                    // The ad button appears only when an install package is given, and clicking it
                    // fires the same PendingIntent as the notification.
                    if (pushMsg.getAdvertisementOption() != null && !TextUtils.isEmpty(pushMsg.getAdvertisementOption().getAdInstallPackage())) {
                        bigRemoteViews.setViewVisibility(NotificationIds.getAdButtonId(context), View.VISIBLE);
                        bigRemoteViews.setOnClickPendingIntent(NotificationIds.getAdButtonId(context), notificationClick);
                    }
                }
            }
        }
    }

}
