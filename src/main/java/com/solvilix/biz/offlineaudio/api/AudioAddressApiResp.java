/*
 * Plain response object for the offline audio address list. It holds a list of entries, and each
 * entry carries an id, an audio type, a file name, an app and a list of file URLs.
 */
package com.solvilix.biz.offlineaudio.api;

import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

/**
 * 离线音频静态地址
 *
 */

public class AudioAddressApiResp {
    public List<SingleAudioAddress> objects;

    public AudioAddressApiResp() {
        MethodTrace.enter(17758);
        MethodTrace.exit(17758);
    }

    public static class SingleAudioAddress {
        public String id;
        public String audioType;
        public String fileName;
        public String app;
        public List<String> fileUrls;

        public SingleAudioAddress() {
            MethodTrace.enter(17757);
            MethodTrace.exit(17757);
        }
    }
}
