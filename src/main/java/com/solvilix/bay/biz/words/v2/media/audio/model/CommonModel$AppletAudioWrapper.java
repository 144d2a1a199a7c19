/*
 * ApiModel pairing a senseId with two CommonModel$AppletAudio entries, held in the us and uk
 * fields.
 */
package com.solvilix.bay.biz.words.v2.media.audio.model;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

public class CommonModel$AppletAudioWrapper extends ApiModel{
    public String senseId;
    public CommonModel$AppletAudio us;
    public CommonModel$AppletAudio uk;
}
