/*
 * Adds an expandable big-picture style to a push notification when the message carries an
 * expandable image URL and image loading is allowed. BaseStyleBuilder supplies isImageDisabled and
 * loadBitmap, and this class only decides whether to attach the style.
 */
package app.push.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigPictureStyleBuilder extends BaseStyleBuilder {


    public BigPictureStyleBuilder(Context context, PushNotificationBuilder notificationBuilder) {
        super(context, notificationBuilder);
    }

    @Override
    protected void applyStyle(Notification.Builder builder, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
            // Each early return leaves the builder without a style, so the notification keeps its
            // normal layout; the same happens below when the URL is empty or the bitmap does not
            // load.
            if (messageV3.getNotificationStyle() == null || isImageDisabled()) {
                return;
            }
            String expandableImageUrl = messageV3.getNotificationStyle().getExpandableImageUrl();
            if (TextUtils.isEmpty(expandableImageUrl)) {
                return;
            }
            Bitmap bitmap = loadBitmap(expandableImageUrl);
            if (bitmap != null) {
                bigPictureStyle.setBigContentTitle(messageV3.getTitle());
                bigPictureStyle.bigPicture(bitmap);
                builder.setStyle(bigPictureStyle);
            }
        }
    }
}
