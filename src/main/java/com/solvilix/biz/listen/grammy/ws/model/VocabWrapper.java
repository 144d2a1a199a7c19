/*
 * Wraps one Vocabulary with a Context and a stored flag so display code can read the word's text,
 * id, senses and the pronunciation that matches the user's accent setting. The three pronunciation
 * getters re-read the accent setting through BdcSettingUtils on every call. Each then scans only
 * the first interpretation's pronunciation list for UK and US entries and returns data from the
 * entry matching the setting, or an empty value. The flag is only stored and exposed; no other
 * method here reads it.
 */
package com.solvilix.biz.listen.grammy.ws.model;

import android.content.Context;

import androidx.annotation.Keep;

import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.model.Pronunciation;
import com.solvilix.bay.biz.words.model.Vocabulary;
import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
public class VocabWrapper {
    /**
     * Used only to read the audio type setting at call time, so a changed setting takes effect on
     * the next call.
     */
    private Context mContext;
    public Vocabulary mVocabulary;
    private boolean mExist;

    public VocabWrapper(Context context, Vocabulary vocabulary, boolean exist) {
        mContext = context;
        mVocabulary = vocabulary;
        mExist = exist;
    }

    public String getContent() {
        return mVocabulary.getContent();
    }

    /**
     * Requires at least one interpretation, because get(0) on an empty list throws. If the list
     * holds several UK or US entries, the last of each type wins. There is no fallback between
     * accents: with the setting on UK and only a US entry present, the result is "". Any other
     * AudioType also gives "".
     */
    public String getAudioName() {
        AudioType type = BdcSettingUtils.getAudioType(mContext);
        String audioName = "";
        Pronunciation pronunUK = null;
        Pronunciation pronunUS = null;
        List<Pronunciation> pronunciationList = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pron : pronunciationList) {
            if (pron.getType() == Pronunciation.Type.UK) {
                pronunUK = pron;
            } else if (pron.getType() == Pronunciation.Type.US) {
                pronunUS = pron;
            }
        }
        if (type == AudioType.UK && pronunUK != null) {
            audioName = pronunUK.getAudio().getName();
        } else if (type == AudioType.US && pronunUS != null) {
            audioName = pronunUS.getAudio().getName();
        }

        return audioName;
    }

    /**
     * Copies the chosen audio's URL list into a new ArrayList, so callers can change the result
     * without touching the Audio object. When no entry matches, the result is a fresh empty list,
     * never null.
     */
    public List<String> getAudioUrls() {
        AudioType type = BdcSettingUtils.getAudioType(mContext);
        List<String> audioUrls = new ArrayList<>();
        Pronunciation pronunUK = null;
        Pronunciation pronunUS = null;
        List<Pronunciation> pronunciationList = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pron : pronunciationList) {
            if (pron.getType() == Pronunciation.Type.UK) {
                pronunUK = pron;
            } else if (pron.getType() == Pronunciation.Type.US) {
                pronunUS = pron;
            }
        }
        if (type == AudioType.UK && pronunUK != null) {
            audioUrls = new ArrayList<>(pronunUK.getAudio().getUrlList());
        } else if (type == AudioType.US && pronunUS != null) {
            audioUrls = new ArrayList<>(pronunUS.getAudio().getUrlList());
        }
        return audioUrls;
    }

    /**
     * Uses the same selection as getAudioName but returns the phonetic symbol instead of the audio
     * name.
     */
    public String getPronunciations() {
        AudioType type = BdcSettingUtils.getAudioType(mContext);
        String pronunciation = "";
        Pronunciation pronunUK = null;
        Pronunciation pronunUS = null;
        List<Pronunciation> pronunciationList = mVocabulary.getInterpretationList().get(0).getPronunciationList();
        for (Pronunciation pron : pronunciationList) {
            if (pron.getType() == Pronunciation.Type.UK) {
                pronunUK = pron;
            } else if (pron.getType() == Pronunciation.Type.US) {
                pronunUS = pron;
            }
        }
        if (type == AudioType.UK && pronunUK != null) {
            pronunciation = pronunUK.getPhoneticSymbol();
        } else if (type == AudioType.US && pronunUS != null) {
            pronunciation = pronunUS.getPhoneticSymbol();
        }
        return pronunciation;
    }

    public String getIdStr() {
        return mVocabulary.getId();
    }

    /**
     * Counts every interpretation, not only those from one dictionary.
     */
    public int getNumSense() {
        return mVocabulary.getInterpretationList().size();
    }

    /**
     * True as soon as any interpretation's dictionary equals this literal. Calling equals on the
     * literal means a null dictionary simply does not match.
     */
    public boolean hasOxfordDefn() {
        for (Interpretation interp : mVocabulary.getInterpretationList()) {
            if ("kckpa".equals(interp.getDictionary())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCollinsDefn() {
        for (Interpretation interp : mVocabulary.getInterpretationList()) {
            if ("ncyli".equals(interp.getDictionary())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the list the vocabulary itself hands back; no copy is made here.
     */
    public List<Interpretation> getDefinitions() {
        return mVocabulary.getInterpretationList();
    }

    public boolean isExist() {
        return mExist;
    }

    public void setExist(boolean exist) {
        mExist = exist;
    }
}
