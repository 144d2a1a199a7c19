/*
 * Lists the pronunciation audio variants, each carrying its lowercase string code in type.
 */
package com.solvilix.bay.biz.words.v2.media.audio.data;

public enum StudyAudioType {
    UK("uk"),
    US("us"),
    UK_Male("uk_male"),
    UK_Female("uk_female"),
    US_Male("us_male"),
    US_Female("us_female");

    public final String type;

    StudyAudioType(String type) {
        this.type = type;
    }

}
