/*
 * Callback that hands each received MessageV3 to its implementer.
 */
package notification;

import com.meizu.cloud.pushsdk.handler.MessageV3;

public interface MessageCallback {

    void onMessageReceived(MessageV3 message);
}
