/*
 * Plain ApiModel carrying an ipa string, a name and a list of audio URL strings.
 */
package com.solvilix.bay.biz.words.v2.media.audio.model;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;

public class CommonModel$AppletAudio extends ApiModel {
    public String ipa;
    public List<String> urls;
    public String name;
}
