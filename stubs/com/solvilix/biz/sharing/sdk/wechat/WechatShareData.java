// Stand-in for the app's WeChat share SDK wrapper (outside code, not in this tree): what a share to WeChat sends.
package com.solvilix.biz.sharing.sdk.wechat;

public final class WechatShareData {
    public final String title;
    public final String description;
    public final String url;
    public final String imagePath;
    public final byte[] thumbData;
    /** To a chat (true) or to Moments (false). */
    public final boolean isSession;

    private WechatShareData(String title, String description, String url, String imagePath, byte[] thumbData,
                            boolean isSession) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imagePath = imagePath;
        this.thumbData = thumbData;
        this.isSession = isSession;
    }

    public static WechatShareData createTextShare(String text, boolean isSession) {
        return new WechatShareData(text, text, null, null, null, isSession);
    }

    public static WechatShareData createImageShare(String imagePath, boolean isSession) {
        return new WechatShareData(null, null, null, imagePath, null, isSession);
    }

    public static WechatShareData createLinkShare(String title, String description, String url, byte[] thumbData,
                                                  boolean isSession) {
        return new WechatShareData(title, description, url, null, thumbData, isSession);
    }
}
