/*
 * Wraps a Vocabulary and its optional LearnRecord, and answers which audio name, audio URLs and
 * phonetic symbol match the accent chosen in settings, and which kinds of definitions the word
 * has. Each accent getter scans the pronunciation list of the first interpretation, keeps the last
 * UK and the last US entry, and picks one by BdcSettingUtils.getAudioType. When nothing matches,
 * it returns an empty result. The definition checks walk every interpretation.
 */
package com.solvilix.bay.biz.words.v2.study.wordsearching.impl.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.model.LearnRecord;
import com.solvilix.bay.biz.words.model.Pronunciation;
import com.solvilix.bay.biz.words.model.Vocabulary;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class VocabWrapper {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_COLLINS = 1;
    public static final int TYPE_CN = 1 << 1;
    /**
     * Equals TYPE_COLLINS | TYPE_CN (1 | 2 = 3). getDefinitionTypes uses it to stop early once
     * both bits are set.
     */
    private static final int TYPE_ALL = 3;

    public Vocabulary mVocabulary;
    public LearnRecord mLearnRecord;
    private final Context mContext;

    public VocabWrapper(@NonNull Context context, @NonNull Vocabulary vocabulary, @Nullable LearnRecord learnRecord) {
        // Only the application context is kept, so holding a wrapper does not keep a passed
        // Activity alive.
        mContext = context.getApplicationContext();
        mVocabulary = vocabulary;
        mLearnRecord = learnRecord;
    }

    /**
     * Needs at least one interpretation, since get(0) throws on an empty list. A later UK or US
     * entry overwrites an earlier one. If the setting is US but only a UK entry exists, the result
     * is "".
     */
    public String getAudioName() {
        final AudioType type = BdcSettingUtils.getAudioType(mContext);
        Pronunciation ukPronunciation = null;
        Pronunciation usPronunciation = null;
        List<Pronunciation> pronunciations = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pronunciation : pronunciations) {
            if (pronunciation.getType() == Pronunciation.Type.UK) {
                ukPronunciation = pronunciation;
            } else if (pronunciation.getType() == Pronunciation.Type.US) {
                usPronunciation = pronunciation;
            }
        }
        if (type == AudioType.UK && ukPronunciation != null) {
            return ukPronunciation.getAudio().getName();
        } else if (type == AudioType.US && usPronunciation != null) {
            return usPronunciation.getAudio().getName();
        }
        return "";
    }

    public List<String> getAudioUrls() {
        final AudioType type = BdcSettingUtils.getAudioType(mContext);
        Pronunciation ukPronunciation = null;
        Pronunciation usPronunciation = null;
        List<Pronunciation> pronunciations = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pronunciation : pronunciations) {
            if (pronunciation.getType() == Pronunciation.Type.UK) {
                ukPronunciation = pronunciation;
            } else if (pronunciation.getType() == Pronunciation.Type.US) {
                usPronunciation = pronunciation;
            }
        }
        if (type == AudioType.UK && ukPronunciation != null) {
            // Returns a fresh ArrayList copy, so callers can change it without touching the
            // pronunciation's own URL list. The fallback is also a new, mutable, empty list.
            return new ArrayList<>(ukPronunciation.getAudio().getUrlList());
        } else if (type == AudioType.US && usPronunciation != null) {
            return new ArrayList<>(usPronunciation.getAudio().getUrlList());
        }
        return new ArrayList<>();
    }

    public String getContent() {
        return mVocabulary.getContent();
    }

    /**
     * 获取释义是 中文的 或 柯林斯释义的
     */
    public int getDefinitionTypes() {
        // Builds a bitmask. If one interpretation comes from "ncyli" and has non-empty CN text,
        // the result is 1 | 2 = 3 and the loop stops. CN text alone gives 2. A null or empty list
        // gives 0, which equals TYPE_NONE.
        int types = 0;
        List<Interpretation> interpretationList = mVocabulary.getInterpretationList();
        if (interpretationList == null || interpretationList.isEmpty()) {
            return types;
        }

        for (Interpretation defn : mVocabulary.getInterpretationList()) {
            if ("ncyli".equals(defn.getDictionary())) {
                types = types | TYPE_COLLINS;
            }

            List<Interpretation.Content> contentList = defn.getContentList();
            if (contentList == null || contentList.isEmpty()) {
                // The dictionary bit is set before this skip, so an interpretation with no content
                // can still contribute TYPE_COLLINS.
                continue;
            }
            for (Interpretation.Content cont : contentList) {
                // Chinese entries with null or empty text are ignored, so they never set TYPE_CN.
                if (cont.getLanguage() == Interpretation.Content.Language.CN && !TextUtils.isEmpty(cont.getText())) {
                    types = types | TYPE_CN;
                }
            }

            // 两种类型都已找到时提前结束
            if (types == TYPE_ALL) {
                break;
            }
        }

        return types;
    }

    public List<Interpretation> getDefinitions() {
        return mVocabulary.getInterpretationList();
    }

    public long getId() {
        return mVocabulary.getNumberId();
    }

    public String getIdStr() {
        return mVocabulary.getId();
    }

    public int getNumSense() {
        // Counts all interpretations, whatever their dictionary. Unlike getDefinitionTypes, it has
        // no null check on the list.
        return mVocabulary.getInterpretationList().size();
    }

    /**
     * Uses the same first-interpretation selection as the audio getters, but returns the chosen
     * entry's phonetic symbol, with "" as the fallback.
     */
    public String getPronunciations() {
        AudioType type = BdcSettingUtils.getAudioType(mContext);
        Pronunciation ukPronunciation = null;
        Pronunciation usPronunciation = null;
        List<Pronunciation> pronunciations = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pronunciation : pronunciations) {
            if (pronunciation.getType() == Pronunciation.Type.UK) {
                ukPronunciation = pronunciation;
            } else if (pronunciation.getType() == Pronunciation.Type.US) {
                usPronunciation = pronunciation;
            }
        }
        if (type == AudioType.UK && ukPronunciation != null) {
            return ukPronunciation.getPhoneticSymbol();
        } else if (type == AudioType.US && usPronunciation != null) {
            return usPronunciation.getPhoneticSymbol();
        }
        return "";
    }

    /**
     * Gives the same answer as the TYPE_COLLINS bit of getDefinitionTypes, but scans the whole
     * list without stopping early and without a null-list check.
     */
    public boolean hasCollinsDefn() {
        boolean hasCollins = false;
        for (Interpretation defn : mVocabulary.getInterpretationList()) {
            if ("ncyli".equals(defn.getDictionary())) {
                hasCollins = true;
            }
        }
        return hasCollins;
    }

}
