// Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service exists here, so no message
// arrives; the message types keep what the app's notification styles read. Called members only.
package com.meizu.cloud.pushsdk.notification.model.styleenum;

/** The layouts of a push notification, by the code that a message carries. */
public enum InnerStyleLayout {
    NORMAL(0),
    EXPANDABLE_STANDARD(1),
    EXPANDABLE_TEXT(2),
    EXPANDABLE_PIC(3),
    EXPANDABLE_VIDEO(4);

    private final int code;

    InnerStyleLayout(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
