// Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service exists here, so no message
// arrives; the message types keep what the app's notification styles read. Called members only.
package com.meizu.cloud.pushsdk.notification;

/** Settings that the app hands to its notification styles. */
public class PushNotificationBuilder {
}
