/*
 * Reads per-user study-module audio preferences from a SharedPreferences file whose name is built
 * from the current user id. getStudyAudioType turns a stored type string into a StudyAudioType.
 * When nothing is stored, it falls back to a female voice that matches the general accent setting.
 * isVoicePacksEnabled reads a boolean flag from the same file.
 */
package app.audio4;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvilix.bay.biz.words.v2.media.audio.data.StudyAudioType;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.biz.common.utils.BdcSettingUtils;

/**
 * 学习模块的设置
 */
public class StudyAudioSettings {
    /**
     * Compares the stored string against each constant's type field in a fixed order. Any non-null
     * string that matches none of the five checked types, including US's own type, yields
     * StudyAudioType.US.
     */
    public static StudyAudioType getStudyAudioType(Context context){
        // 学习模块，保存的音源类型
        SharedPreferences preferences = context.getSharedPreferences(StudyAudioSettings.getPreferencesName(context), Context.MODE_PRIVATE);
        String savedStudyVoiceType = preferences.getString("key_study_voice_type",null);
        if (savedStudyVoiceType == null){

            // 没有保存过时，按通用发音设置选择默认的女声
            if (BdcSettingUtils.getAudioType(context) == AudioType.US){
                return StudyAudioType.US_Female;
            }else {
                return StudyAudioType.UK_Female;
            }
        }else {
            if (savedStudyVoiceType.equals(StudyAudioType.UK.type)){
                return StudyAudioType.UK;
            }else if (savedStudyVoiceType.equals(StudyAudioType.US_Male.type)){
                return StudyAudioType.US_Male;
            }else if (savedStudyVoiceType.equals(StudyAudioType.US_Female.type)){
                return StudyAudioType.US_Female;
            }else if (savedStudyVoiceType.equals(StudyAudioType.UK_Male.type)){
                return StudyAudioType.UK_Male;
            }else if (savedStudyVoiceType.equals(StudyAudioType.UK_Female.type)){
                return StudyAudioType.UK_Female;
            }else {
                return StudyAudioType.US;
            }
        }
    }

    public static boolean isVoicePacksEnabled(Context context){
        // 学习模块，是否启用语音包（default:false）
        SharedPreferences preferences = context.getSharedPreferences(StudyAudioSettings.getPreferencesName(context), Context.MODE_PRIVATE);
        return preferences.getBoolean("key_voice_packs", false);
    }

    /**
     * 获取学习模块偏好设置的文件名
     */
    private static String getPreferencesName(Context context){
        // Preferences are keyed by user id, so each account keeps its own study audio choices.
        // Both readers in this class must use this same name.
        return "words-_study_" + UserUtils.getUserId(context);
    }
}
