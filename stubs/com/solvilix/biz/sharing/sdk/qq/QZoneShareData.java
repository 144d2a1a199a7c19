// Stand-in for the app's QQ share SDK wrapper (outside code, not in this tree): what a share to QQ or QZone sends.
package com.solvilix.biz.sharing.sdk.qq;

public final class QZoneShareData {
    public final String title;
    public final String description;
    public final String url;
    public final String imagePath;
    /** A local file (true) or an image URL (false). */
    public final boolean isLocalImage;

    private QZoneShareData(String title, String description, String url, String imagePath, boolean isLocalImage) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imagePath = imagePath;
        this.isLocalImage = isLocalImage;
    }

    public static QZoneShareData createImageShare(String title, String imagePath, boolean isLocalImage) {
        return new QZoneShareData(title, null, null, imagePath, isLocalImage);
    }

    public static QZoneShareData createLinkShare(String title, String description, String url, String imagePath,
                                                 boolean isLocalImage) {
        return new QZoneShareData(title, description, url, imagePath, isLocalImage);
    }
}
