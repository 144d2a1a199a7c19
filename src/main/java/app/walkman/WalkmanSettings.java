/*
 * Stores the walkman player's preferences through WalkmanPrefs, keeping them per user by appending
 * the user id to each base key. Values that depend on the listen mode also append the mode after
 * the user id. The static getters supply defaults when a key is absent, and some of those defaults
 * vary by listen mode; each setter writes the key its getter reads. The instance fields carry no
 * logic: WalkmanSettingsController fills them from the getters and updates them as the user
 * changes settings.
 */
package app.walkman;

import android.content.Context;

import com.solvilix.bay.biz.words.v2.walkman.data.WalkmanPrefs;
import com.solvilix.biz.common.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class WalkmanSettings {

    /**
     * Loaded from the vocab_spell key, which is a different key from the play_vocab_spell flag
     * stored at position 1 of playFlags.
     */
    public boolean vocabSpell;
    public boolean playExampleAudio;
    /**
     * The controller sets this to 0 and later to the minutes picked on the sleep timer; it is not
     * loaded from getSelectModeV2.
     */
    public int selectMode;
    /**
     * The controller never assigns this field, so it stays false.
     */
    public boolean playSenseShield;
    public boolean vocabLongInterval;
    public int vocabIntervalTime;
    public int vocabRepeatCount;
    public float playSpeed;
    /**
     * Holds four entries in the order vocab, vocab spell, sense, example, matching getPlayFlags
     * and getFilmPlayFlags.
     */
    public List<Boolean> playFlags;
    public int sleepScene;
    public int niceSleepScene;
    public boolean niceWordShield;
    public boolean niceExampleShield;

    public static void setPlayVocabSpell(Context context, boolean vocabSpell) {
        // Writes the key that isPlayVocabSpell reads, not the one isVocabSpell reads.
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_play_vocab_spell" + UserUtils.getUserId(context), vocabSpell);
    }

    public static void setSelectModeV2(Context context, int selectMode) {
        WalkmanPrefs.instance.putInt(context, "key_walkman_function_select_mode_v2" + UserUtils.getUserId(context), selectMode);
    }

    public static void setShield(Context context, boolean shield, int listenModel) {
        // Here the listen mode follows the user id directly, with no listen_mode_ separator, which
        // is the same form isShielded reads.
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_shield" + UserUtils.getUserId(context) + listenModel, shield);
    }

    public static void setSleepScene(Context context, int sleepScene) {
        WalkmanPrefs.instance.putInt(context, "key_walkman_function_sleep_scene" + UserUtils.getUserId(context), sleepScene);
    }

    public static void setVocabIntervalTime(Context context, int vocabIntervalTime, int listenModel) {
        // Example: for listen mode 5 the key is the base name, then the user id, then
        // listen_mode_5. getVocabIntervalTime builds the same string to read it back.
        WalkmanPrefs.instance.putInt(context, "key_walkman_function_vocab_interval_time" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, vocabIntervalTime);
    }

    public static void setVocabRepeatCount(Context context, int vocabRepeatCount, int listenModel) {
        WalkmanPrefs.instance.putInt(context, "key_walkman_function_vocab_repeat_count" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, vocabRepeatCount);
    }


    public static List<Boolean> getPlayFlags(Context context) {
        List<Boolean> playFlags = new ArrayList<>();
        // The order of this list is fixed, and setPlayFlags relies on it.
        playFlags.add(isPlayVocab(context));
        playFlags.add(isPlayVocabSpell(context));
        playFlags.add(isPlaySense(context));
        playFlags.add(isPlayExample(context));
        return playFlags;
    }

    public static List<Boolean> getFilmPlayFlags(Context context) {
        List<Boolean> filmPlayFlags = new ArrayList<>();
        WalkmanPrefs instance = WalkmanPrefs.instance;
        // Film mode defaults to playing only vocab and example, whereas getPlayFlags defaults all
        // four flags to true.
        filmPlayFlags.add(instance.getBoolean(context, "key_walkman_function_film_play_vocab" + UserUtils.getUserId(context), true));
        filmPlayFlags.add(instance.getBoolean(context, "key_walkman_function_film_play_vocab_spell" + UserUtils.getUserId(context), false));
        filmPlayFlags.add(instance.getBoolean(context, "key_walkman_function_film_play_sense" + UserUtils.getUserId(context), false));
        filmPlayFlags.add(instance.getBoolean(context, "key_walkman_function_film_play_example" + UserUtils.getUserId(context), true));
        return filmPlayFlags;
    }

    public static boolean isNiceExampleShielded(Context context) {
        // Reads a separate nice-mode shield key that defaults to false and does not depend on the
        // listen mode, unlike isShielded.
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_nice_example_shield" + UserUtils.getUserId(context), false);
    }

    public static int getNiceSleepScene(Context context) {
        // Stored under its own key, separate from the one getSleepScene reads; both default to 0.
        return WalkmanPrefs.instance.getInt(context, "key_walkman_function_nice_sleep_scene" + UserUtils.getUserId(context), 0);
    }

    public static boolean isNiceWordShielded(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_nice_word_shield" + UserUtils.getUserId(context), false);
    }

    public static boolean isPlayExample(Context context) {
        // Reads a different key from isPlayExampleAudio, and both default to true.
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_play_example" + UserUtils.getUserId(context), true);
    }

    public static boolean isPlayExampleAudio(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_play_example_audio" + UserUtils.getUserId(context), true);
    }

    public static boolean isPlaySense(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_play_sense" + UserUtils.getUserId(context), true);
    }

    public static float getPlaySpeed(Context context, int listenModel) {
        // Each listen mode keeps its own speed, which defaults to 1.0.
        return WalkmanPrefs.instance.getFloat(context, "key_walkman_function_play_speed" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, 1.0f);
    }

    public static boolean isPlayVocab(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_play_vocab" + UserUtils.getUserId(context), true);
    }

    public static boolean isPlayVocabSpell(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_play_vocab_spell" + UserUtils.getUserId(context), true);
    }

    public static int getSelectModeV2(Context context) {
        // Returns -1 when nothing has been stored.
        return WalkmanPrefs.instance.getInt(context, "key_walkman_function_select_mode_v2" + UserUtils.getUserId(context), -1);
    }

    public static boolean isShielded(Context context, int listenModel) {
        boolean defaultShielded = true;
        // The default is shielded only for listen modes 2 and 3. For example, mode 5 with no
        // stored value returns false.
        if (!(2 == listenModel || 3 == listenModel)) {
            defaultShielded = false;
        }
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_shield" + UserUtils.getUserId(context) + listenModel, defaultShielded);
    }

    public static int getSleepScene(Context context) {
        return WalkmanPrefs.instance.getInt(context, "key_walkman_function_sleep_scene" + UserUtils.getUserId(context), 0);
    }

    public static int getVocabIntervalTime(Context context, int listenModel) {
        int defaultIntervalTime = 4;
        // With no stored value, listen mode 5 starts at 2 and every other mode starts at 4.
        if (listenModel == 5) {
            defaultIntervalTime = 2;
        }
        return WalkmanPrefs.instance.getInt(context, "key_walkman_function_vocab_interval_time" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, defaultIntervalTime);
    }

    public static boolean isVocabLongInterval(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_vocab_long_interval" + UserUtils.getUserId(context), false);
    }

    public static int getVocabRepeatCount(Context context, int listenModel) {
        int defaultRepeatCount = 1;
        // With no stored value, listen mode 2 repeats twice and every other mode repeats once.
        if (listenModel == 2) {
            defaultRepeatCount = 2;
        }
        return WalkmanPrefs.instance.getInt(context, "key_walkman_function_vocab_repeat_count" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, defaultRepeatCount);
    }

    public static boolean isVocabSpell(Context context) {
        return WalkmanPrefs.instance.getBoolean(context, "key_walkman_function_vocab_spell" + UserUtils.getUserId(context), true);
    }

    public static void setPlayFlags(Context context, List<Boolean> flags) {
        // A list of any other size is ignored entirely, so nothing is partly written. A null
        // element throws when it is unboxed.
        if (flags.size() == 4) {
            setPlayVocab(context, flags.get(0).booleanValue());
            setPlayVocabSpell(context, flags.get(1).booleanValue());
            setPlaySense(context, flags.get(2).booleanValue());
            setPlayExample(context, flags.get(3).booleanValue());
        }
    }

    /**
     * Writes the four positions of getFilmPlayFlags back to its film keys, as setPlayFlags does.
     */
    public static void setFilmPlayFlags(Context context, List<Boolean> flags) {
        if (flags.size() == 4) {
            WalkmanPrefs instance = WalkmanPrefs.instance;
            instance.putBoolean(context, "key_walkman_function_film_play_vocab" + UserUtils.getUserId(context), flags.get(0));
            instance.putBoolean(context, "key_walkman_function_film_play_vocab_spell" + UserUtils.getUserId(context), flags.get(1));
            instance.putBoolean(context, "key_walkman_function_film_play_sense" + UserUtils.getUserId(context), flags.get(2));
            instance.putBoolean(context, "key_walkman_function_film_play_example" + UserUtils.getUserId(context), flags.get(3));
        }
    }

    public static void setNiceExampleShield(Context context, boolean shield) {
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_nice_example_shield" + UserUtils.getUserId(context), shield);
    }

    public static void setNiceSleepScene(Context context, int niceSleepScene) {
        WalkmanPrefs.instance.putInt(context, "key_walkman_function_nice_sleep_scene" + UserUtils.getUserId(context), niceSleepScene);
    }

    public static void setNiceWordShield(Context context, boolean shield) {
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_nice_word_shield" + UserUtils.getUserId(context), shield);
    }

    public static void setPlayExample(Context context, boolean isPlayExample) {
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_play_example" + UserUtils.getUserId(context), isPlayExample);
    }

    public static void setPlaySense(Context context, boolean isPlaySense) {
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_play_sense" + UserUtils.getUserId(context), isPlaySense);
    }

    public static void setPlaySpeed(Context context, float playSpeed, int listenModel) {
        // Stored under the same mode-specific key that getPlaySpeed reads.
        WalkmanPrefs.instance.putFloat(context, "key_walkman_function_play_speed" + UserUtils.getUserId(context) + "listen_mode_" + listenModel, playSpeed);
    }

    public static void setPlayVocab(Context context, boolean isPlayVocab) {
        WalkmanPrefs.instance.putBoolean(context, "key_walkman_function_play_vocab" + UserUtils.getUserId(context), isPlayVocab);
    }
}
