/*
 * Records, per signed-in user, which study guide overlays have already been shown, using boolean
 * preferences. Each guide has a getter that reads its flag, defaulting to false when never
 * written, and a setter that writes true. The key is the user id followed by the guide's constant,
 * so users on one device keep separate flags. The nested enum gives the four learning guides short
 * string names.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.solvilix.biz.common.UserUtils;

import prefs.PrefsHelper;

import org.jetbrains.annotations.NotNull;

public class LearningGuideViewManager {

    private final Context context;
    private final RequestManager requestManager;

    public LearningGuideViewManager(Context context) {
        this.context = context;
        requestManager = Glide.with(context);
    }

    /**
     * The key has no separator: for user id 42 it is "42key_learning_guide_detail_not_known".
     */
    public boolean isDetailNotKnownGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_DETAIL_NOT_KNOWN, false);
    }

    public boolean isReadEasyGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_EASY, false);
    }

    public boolean isReadExampleGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_EXAMPLE, false);
    }

    public boolean isReadVocabGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_VOCAB, false);
    }

    public boolean isSyllableDetailGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_SYLLABLE_GUIDE_READ_DETAIL, false);
    }

    public boolean isSyllableVocabGuideShown() {
        return PrefsHelper.getBoolean(context, UserUtils.getUserId(context) + KEY_SYLLABLE_GUIDE_READ_VOCAB, false);
    }

    /**
     * Writes only true, so once marked a guide stays shown for that user; nothing here resets it.
     */
    public void setDetailNotKnownGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_DETAIL_NOT_KNOWN, true);
    }

    public void setReadEasyGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_EASY, true);
    }

    public void setReadExampleGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_EXAMPLE, true);
    }

    public void setReadVocabGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_LEARNING_GUIDE_READ_VOCAB, true);
    }

    public void setSyllableDetailGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_SYLLABLE_GUIDE_READ_DETAIL, true);
    }

    public void setSyllableVocabGuideShown() {
        PrefsHelper.putBoolean(context, UserUtils.getUserId(context) + KEY_SYLLABLE_GUIDE_READ_VOCAB, true);
    }

    /**
     * Suffixes appended to the user id; changing one makes every existing user see that guide
     * again.
     */
    private static final String KEY_LEARNING_GUIDE_DETAIL_NOT_KNOWN = "key_learning_guide_detail_not_known";
    private static final String KEY_LEARNING_GUIDE_READ_EASY = "key_learning_guide_read_easy";
    private static final String KEY_LEARNING_GUIDE_READ_EXAMPLE = "key_learning_guide_read_example";
    private static final String KEY_LEARNING_GUIDE_READ_VOCAB = "key_learning_guide_read_vocab";
    private static final String KEY_SYLLABLE_GUIDE_READ_DETAIL = "key_syllable_guide_read_detail";
    private static final String KEY_SYLLABLE_GUIDE_READ_VOCAB = "key_syllable_guide_read_vocab";

    /**
     * Four learning-guide kinds; the syllable guides have flags above but no entry here.
     */
    public enum GuideViewType {
        READ_VOCAB("read_vocab"),
        READ_EXAMPLE("read_example"),
        READ_EASY("read_easy"),
        DETAIL_NOT_KNOWN("detail_not_known");
        private final String mType;

        GuideViewType(String s) {
            this.mType = s;
        }

        /**
         * Returns the short lowercase name, such as "read_vocab" for READ_VOCAB, rather than the
         * constant name.
         */
        @NotNull
        @Override
        public String toString() {
            return this.mType;
        }
    }
}
