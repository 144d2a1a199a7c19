package app.spelling;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import app.audio3.AudioSource;
import app.audio3.FixedAudioSource;

/**
 * Alphabet audio helper
 */
public class AlphabetAudioHelper {

    @Nullable
    public static AudioSource getAlphabetAudio(Context context, char letter) {
        // Only ASCII A to Z and a to z pass, so digits, spaces, punctuation and accented letters
        // give null.
        if (!isLetter(letter)) {
            return null;
        }

        // Audio key and url are built from the lowercase letter
        char lowerLetter = Character.toLowerCase(letter);
        // The user's audio setting picks the asset folder; the key also carries the type's name,
        // so UK and US audio for the same letter get different keys.
        AudioType audioType = BdcSettingUtils.getAudioType(context);
        String audioKey = buildAudioKey(lowerLetter, audioType);
        String audioUrl = buildAudioUrl(lowerLetter, audioType);
        // buildAudioKey never returns null, but buildAudioUrl does for any type other than UK or
        // US, and then no source is made.
        if (audioKey == null || audioUrl == null) {
            return null;
        }

        // The label keeps the original case, so 'B' gives the label "alphabet_B" while the key and
        // url use 'b'.
        return new FixedAudioSource(audioKey, audioUrl, "alphabet_" + letter);
    }

    private static boolean isLetter(char letter) {
        return ((letter >= 'A') && (letter <= 'Z')) ||
                ((letter >= 'a') && (letter <= 'z'));
    }

    @Nullable
    private static String buildAudioUrl(char letter, AudioType audioType) {
        if (audioType == AudioType.UK) {
            return "file:///android_asset/alphabet_audios/UK/" + letter + ".aac";
        } else if (audioType == AudioType.US) {
            return "file:///android_asset/alphabet_audios/US/" + letter + ".aac";
        }
        return null;
    }

    private static String buildAudioKey(char letter, AudioType audioType) {
        // For example, US with 'b' gives "alphabet_US_b".
        return "alphabet_" + audioType.name() + "_" + letter;
    }
}
