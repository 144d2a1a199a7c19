/*
 * Plain data holders for audio. AppletAudio carries a name, an ipa string and a list of URLs.
 * AppletAudioWrapper ties a senseId to six AppletAudio slots, and any slot may be null.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet.model;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

public class CommonModel {

    public static class AppletAudio extends ApiModel {

        public String name;
        public String ipa;
        public List<String> urls;
    }

    public static class AppletAudioWrapper extends ApiModel {

        public String senseId;
        public AppletAudio uk;
        public AppletAudio ukMale;
        public AppletAudio ukFemale;
        public AppletAudio us;
        public AppletAudio usMale;
        public AppletAudio usFemale;
    }
}
