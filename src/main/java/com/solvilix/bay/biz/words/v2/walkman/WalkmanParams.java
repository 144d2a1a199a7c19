/*
 * Carries the settings of a walkman listening session, namely word type, listen mode, a second
 * mode field and word count, between Android components as a Parcelable. The int constants list
 * the allowed listen modes and word types. Static helpers read and store the chosen listen mode in
 * WalkmanPrefs under a key made per user. writeToParcel and CREATOR must handle the four fields in
 * the same order, and clone copies the same four.
 */
package com.solvilix.bay.biz.words.v2.walkman;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.solvilix.bay.biz.words.v2.walkman.data.WalkmanPrefs;
import com.solvilix.biz.common.UserUtils;

import org.jetbrains.annotations.NotNull;

public class WalkmanParams implements Parcelable {
    /**
     * 单词
     */
    public static final int LISTEN_MODE_VOCAB = 0;
    /**
     * 单词+例句
     */
    public static final int LISTEN_MODE_VOCAB_AND_EXAMPLE = 1;
    /**
     * 英文模式
     */
    public static final int LISTEN_MODE_EN = 2;
    /**
     * 中文模式
     */
    public static final int LISTEN_MODE_CN = 3;
    /**
     * 睡眠模式
     */
    public static final int LISTEN_MODE_SLEEP = 4;
    /**
     * 自由模式
     */
    public static final int LISTEN_MODE_FREE = 5;
    /**
     * Ai听力
     */
    public static final int LISTEN_MODE_AI = 6;

    public static final int LISTEN_MODE_FILM = 7;

    /**
     * vocab type
     */
    public static final int VOCAB_TYPE_TODAY_NEW = 0;
    public static final int VOCAB_TYPE_TODAY_REVIEW = 1;

    /**
     * 正在学习的
     */
    public static final int VOCAB_TYPE_ALL_LEARNING = 2;
    /**
     * 未曾学习
     */
    public static final int VOCAB_TYPE_ALL_UNLEARNED = 3;
    /**
     * 全部单词
     */
    public static final int VOCAB_TYPE_ALL = 5;
    /**
     * Declared out of numeric order; the word type values 0 through 9 are each used exactly once.
     */
    public static final int VOCAB_TYPE_ALL_SIMPLE = 4;
    /**
     * 收藏-正在学习
     */
    public static final int VOCAB_TYPE_FAVORITE_LEARNING = 7;
    /**
     * 收藏-未曾学习
     */
    public static final int VOCAB_TYPE_FAVORITE_UN_LEARNING = 8;
    public static final int VOCAB_TYPE_FAVORITE_SIMPLE = 9;
    /**
     * 收藏-今日新学
     */
    public static final int VOCAB_TYPE_FAVORITE_TODAY = 6;

    /**
     * Public, mutable and unchecked: any int can be assigned, not only the constants above.
     */
    public int vocabType;
    public int listenMode;
    /**
     * Kept separately from listenMode and parcelled and cloned alongside it.
     */
    public int listenModeV3;
    public int vocabCount;

    /**
     * The user id is appended to this prefix, so each user's mode is stored separately; a user id
     * of 42 gives key_walkman_listen_mode42.
     */
    private static final String KEY_WALKMAN_LISTEN_MODE = "key_walkman_listen_mode";

    public static int getListenMode(Context context) {
        // Falls back to LISTEN_MODE_VOCAB_AND_EXAMPLE (1) when the current user has nothing
        // stored.
        return WalkmanPrefs.instance.getInt(context,
                KEY_WALKMAN_LISTEN_MODE + UserUtils.getUserId(context), LISTEN_MODE_VOCAB_AND_EXAMPLE);
    }

    public static void saveListenMode(Context context, int listenMode) {
        // Stores the value as given, with no check that it is one of the listen mode constants.
        WalkmanPrefs.instance.putInt(context,
                KEY_WALKMAN_LISTEN_MODE + UserUtils.getUserId(context), listenMode);
    }

    public static final Creator<WalkmanParams> CREATOR = new Creator<WalkmanParams>() {
        @Override
        public WalkmanParams createFromParcel(Parcel in) {
            // Fields are read in the exact order writeToParcel writes them; reordering either side
            // would swap values.
            WalkmanParams params = new WalkmanParams();
            params.vocabType = in.readInt();
            params.listenMode = in.readInt();
            params.listenModeV3 = in.readInt();
            params.vocabCount = in.readInt();
            return params;
        }

        @Override
        public WalkmanParams[] newArray(int size) {
            return new WalkmanParams[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be appended here and read at the same position in createFromParcel.
        dest.writeInt(vocabType);
        dest.writeInt(listenMode);
        dest.writeInt(listenModeV3);
        dest.writeInt(vocabCount);
    }

    @Override
    @NotNull
    public WalkmanParams clone() {
        // Builds a new instance field by field instead of calling super.clone, so no Cloneable
        // interface is needed and no CloneNotSupportedException can arise; the copy shares nothing
        // with the original.
        WalkmanParams params = new WalkmanParams();
        params.vocabType = vocabType;
        params.listenMode = listenMode;
        params.listenModeV3 = listenModeV3;
        params.vocabCount = vocabCount;
        return params;
    }
}
