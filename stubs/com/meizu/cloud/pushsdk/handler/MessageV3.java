// Stand-in for the Meizu push SDK (not served by any registry): no Meizu push service exists here, so no message
// arrives; the message types keep what the app's notification styles read. Called members only.
package com.meizu.cloud.pushsdk.handler;

/** One push message. */
public class MessageV3 {
    private String title;
    private String content;
    private NotificationStyle notificationStyle;
    private AdvertisementOption advertisementOption;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }

    public AdvertisementOption getAdvertisementOption() {
        return advertisementOption;
    }

    /** How the message is shown: its layout code and the texts and images of the expanded form. */
    public static class NotificationStyle {
        private int innerStyle;
        private String bannerImageUrl;
        private String expandableImageUrl;
        private String expandableText;

        public int getInnerStyle() {
            return innerStyle;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public String getExpandableImageUrl() {
            return expandableImageUrl;
        }

        public String getExpandableText() {
            return expandableText;
        }
    }

    /** The app that an advertising message offers to install. */
    public static class AdvertisementOption {
        private String adInstallPackage;

        public String getAdInstallPackage() {
            return adInstallPackage;
        }
    }
}
