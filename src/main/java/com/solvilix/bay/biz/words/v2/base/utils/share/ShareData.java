/*
 * Serializable holder for the shared content (title, description, image URL, topic) and a set of
 * per-target share links. Both nested classes are Serializable too, so the whole object graph can
 * go through Java serialization.
 */
package com.solvilix.bay.biz.words.v2.base.utils.share;

import java.io.Serializable;

public class ShareData implements Serializable {

    public ShareContent shareContent;

    public ShareUrl shareUrls;

    public static class ShareUrl implements Serializable {
        public String solvilix;
        public String wechat;
        public String wechatUser;
        public String weibo;
        public String qzone;
    }

    public static class ShareContent implements Serializable {
        public String title;
        public String description;
        public String imageUrl;
        public String topic;
    }
}
