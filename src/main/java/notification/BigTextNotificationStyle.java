/*
 * Notification style that shows a message's title and full content in an expanded big-text layout.
 * It sets the style on the Notification.Builder passed in by the base class.
 */
package notification;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * <h1>大文本样式</h1>
 */
public class BigTextNotificationStyle extends BaseNotificationStyle {

    public BigTextNotificationStyle(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    protected void buildBigTextStyle(Notification.Builder builder, MessageV3 pushMsg) {
        // When MinSdkChecker reports no support, the method returns early and no style is set on
        // the builder.
        if (!MinSdkChecker.isSupportNotificationBuild()) {
            return;
        }
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        bigTextStyle.setBigContentTitle(pushMsg.getTitle());
        bigTextStyle.bigText(pushMsg.getContent());
        builder.setStyle(bigTextStyle);
    }

}
