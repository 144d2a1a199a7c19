package com.solvilix.biz.privacy.api;

import com.solvilix.base.http.Model;

/**
 * The app's legal texts.
 */
public interface PrivacyApi {

    /**
     * One policy: its page on the web and the copy of it kept on the device.
     */
    class Policy extends Model {
        public String url;
        public String localFileUri;

        public Policy() {
        }

        public Policy(String url, String localFileUri) {
            this.url = url;
            this.localFileUri = localFileUri;
        }
    }
}
