/*
 * Serializable bundle of everything loaded for one word during study: the core vocab record plus
 * examples, Collins data, root, affix, synonyms, related-vocab lists and notes. Each part is
 * filled by its own setter and read back by its getter, and a field left unset stays null. clear()
 * lets a caller drop most of these references at once.
 */
package com.solvilix.bay.biz.words.v2.base.speed.learn.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder with no validation; every setter stores the reference it is given, so a list passed
 * in is the same list the getter later returns, and changes to it show through.
 */
public final class StudyData implements Serializable {
    /**
     * Kept as the raw string; nothing here parses or compares it.
     */
    private String mUpdatedAt;

    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    public void setUpdatedAt(String mUpdatedAt) {
        this.mUpdatedAt = mUpdatedAt;
    }

    @NonNull
    private VocabApi.VocabData mVocabData;

    public void setVocabData(@NonNull VocabApi.VocabData mVocabData) {
        this.mVocabData = mVocabData;
    }

    private List<VocabApi.ExampleData> mExampleDataList;

    /**
     * Marked nullable, so readers of getPastExamExampleDataList must handle null.
     */
    @Nullable
    private  List<VocabApi.ExtExampleData> mPastExamExampleDataList;

    private List<VocabApi.OriginalExample> mOriginalExampleDataList;

    private List<CollinsApi.CollinsExampleData> mCollinsExampleDataList;

    private CollinsApi.CollinsWordFreqData mCollinsWordFreqData;
    @Nullable
    private CollinsApi.CollinsSenseData mCollinsSenseData;

    private AffixApi.AffixData mAffixData;

    private RootApi.SingleRootData mRootData;

    private SynonymApi.SynonymsData mSynonymsData;

    private List<VocabApi.ExampleRelatedVocabsData> mExtExampleRelatedVocabDataList;

    private NoteApi.AggNoteResp mNoteData;

    public void setSynonymsData(SynonymApi.SynonymsData mSynonymsData) {
        this.mSynonymsData = mSynonymsData;
    }

    public void setExampleDataList(List<VocabApi.ExampleData> mExampleDataList) {
        this.mExampleDataList = mExampleDataList;
    }

    public void setPastExamExampleDataList(List<VocabApi.ExtExampleData> mPastExamExampleDataList) {
        this.mPastExamExampleDataList = mPastExamExampleDataList;
    }

    /**
     * Accepts null, which simply leaves the Collins example list unset.
     */
    public void setCollinsExampleDataList(@Nullable List<CollinsApi.CollinsExampleData> collinsExampleDataList) {
        mCollinsExampleDataList = collinsExampleDataList;
    }

    public void setCollinsSenseData(CollinsApi.CollinsSenseData mCollinsSenseData) {
        this.mCollinsSenseData = mCollinsSenseData;
    }

    public void setCollinsWordFreqData(@Nullable CollinsApi.CollinsWordFreqData collinsWordFreqData) {
        mCollinsWordFreqData = collinsWordFreqData;
    }

    public void setOriginalExampleDataList(@Nullable List<VocabApi.OriginalExample> originalExampleDataList) {
        mOriginalExampleDataList = originalExampleDataList;
    }

    public void setRootData(RootApi.SingleRootData rootData) {
        mRootData = rootData;
    }

    public void setAffixData(AffixApi.AffixData affixData) {
        mAffixData = affixData;
    }


    public void setNoteData(NoteApi.AggNoteResp mNoteData) {
        this.mNoteData = mNoteData;
    }

    public void setExtExampleRelatedVocabDataList(List<VocabApi.ExampleRelatedVocabsData> extExampleRelatedVocabsData) {
        this.mExtExampleRelatedVocabDataList = extExampleRelatedVocabsData;
    }

    @NonNull
    public VocabApi.VocabData getVocabData() {
        return this.mVocabData;
    }


    public List<VocabApi.ExampleData> getExampleDataList() {
        return mExampleDataList;
    }


    @Nullable
    public List<VocabApi.ExtExampleData> getPastExamExampleDataList() {
        return mPastExamExampleDataList;
    }

    public List<CollinsApi.CollinsExampleData> getCollinsExampleDataList() {
        return mCollinsExampleDataList;
    }

    public CollinsApi.CollinsWordFreqData getCollinsWordFreqData() {
        return mCollinsWordFreqData;
    }

    @Nullable
    public CollinsApi.CollinsSenseData getCollinsSenseData() {
        return mCollinsSenseData;
    }
    public List<VocabApi.OriginalExample> getOriginalExampleDataList() {
        return mOriginalExampleDataList;
    }

    public RootApi.SingleRootData getRootData() {
        return mRootData;
    }

    public SynonymApi.SynonymsData getSynonymsData() {
        return mSynonymsData;
    }

    public AffixApi.AffixData getAffixData() {
        return mAffixData;
    }

    public List<VocabApi.ExampleRelatedVocabsData> getExtExampleRelatedVocabDataList() {
        return mExtExampleRelatedVocabDataList;
    }

    public NoteApi.AggNoteResp getNoteData() {
        return mNoteData;
    }

    /**
     * Nulls ten of the thirteen fields; mUpdatedAt, mCollinsWordFreqData and
     * mExtExampleRelatedVocabDataList keep their values until their setters are called again.
     */
    public void clear() {
        mVocabData = null;
        mExampleDataList = null;
        mPastExamExampleDataList = null;
        mOriginalExampleDataList = null;
        mCollinsSenseData = null;
        mCollinsExampleDataList = null;
        mAffixData = null;
        mRootData = null;
        mSynonymsData = null;
        mNoteData = null;
    }
}
