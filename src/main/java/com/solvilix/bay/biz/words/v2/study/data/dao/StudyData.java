/*
 * Mutable, serializable holder for the content of one word: vocab data, several example lists,
 * dictionary senses and word frequency, affix, root, synonym, phrase, notes, syllable, mnemonic,
 * scene aggregates, update time and a favorite flag. Callers fill it through setters and read it
 * back through getters, and no method derives or checks a value. clear resets the holder so the
 * instance can be reused for another word.
 */
package com.solvilix.bay.biz.words.v2.study.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.PhraseApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiApi;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each field type, and the elements and
 * implementations of each list, must be Serializable, or writing the object throws
 * NotSerializableException.
 */
public final class StudyData implements Serializable {

  private VocabApi.WordLogAggs mSceneData;

  @NonNull
  private VocabApi.VocabData mVocabData;
  private List<VocabApi.ExampleData> mExampleDataList;
  @Nullable
  private List<VocabApi.ExtExampleData> mPastExamExampleDataList;
  private List<VocabApi.OriginalExample> mOriginalExampleDataList;
  @Nullable
  private CollinsApi.CollinsSenseData mCollinsSenseData;
  private List<CollinsApi.CollinsExampleData> mCollinsExampleDataList;
  private AffixApi.AffixData mAffixData;
  private RootApi.SingleRootData mRootData;
  private SynonymApi.SynonymsData mSynonymsData;
  private List<VocabApi.ExampleRelatedVocabsData> mExtExampleRelatedVocabDataList;
  private PhraseApi.UserPhraseWord mPhraseWord;
  private VocabApi.ExamFrequency mExamFrequency;
  private NoteApi.AggNoteResp mNoteData;
  private NoteApi.AggNoteRespV2 mNoteDataV2;
  private String mUpdatedAt;
  private VocabApi.Syllable mSyllable;
  private CollinsApi.CollinsWordFreqData mCollinsWordFreqData;
  private boolean mIsFavorite;
  private AskAiApi.MnemonicCard mMnemonic;

  /**
   * Sets seventeen fields to null and the favorite flag to false; mUpdatedAt, mCollinsWordFreqData
   * and mExtExampleRelatedVocabDataList are left alone and keep their last values across reuse.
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
    mPhraseWord = null;
    mExamFrequency = null;
    mSynonymsData = null;
    mNoteData = null;
    mSceneData = null;
    mNoteDataV2 = null;
    mSyllable = null;
    mIsFavorite = false;
    mMnemonic = null;
  }

  public VocabApi.WordLogAggs getSceneData() {
    return mSceneData;
  }

  public void setSceneData(VocabApi.WordLogAggs sceneData) {
    this.mSceneData = sceneData;
  }

  public VocabApi.VocabData getVocabData() {
    return mVocabData;
  }

  public void setVocabData(@NonNull VocabApi.VocabData vocabData) {
    this.mVocabData = vocabData;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it change this holder's
   * data.
   */
  public List<VocabApi.ExampleData> getExampleDataList() {
    return mExampleDataList;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list appear here too; the same
   * holds for the other list setters.
   */
  public void setExampleDataList(List<VocabApi.ExampleData> exampleDataList) {
    this.mExampleDataList = exampleDataList;
  }

  @Nullable
  public List<VocabApi.ExtExampleData> getPastExamExampleDataList() {
    return mPastExamExampleDataList;
  }

  public void setPastExamExampleDataList(List<VocabApi.ExtExampleData> pastExamExampleDataList) {
    this.mPastExamExampleDataList = pastExamExampleDataList;
  }

  public List<VocabApi.OriginalExample> getOriginalExampleDataList() {
    return mOriginalExampleDataList;
  }

  public void setOriginalExampleDataList(
      @Nullable List<VocabApi.OriginalExample> originalExampleDataList) {
    this.mOriginalExampleDataList = originalExampleDataList;
  }

  @Nullable
  public CollinsApi.CollinsSenseData getCollinsSenseData() {
    return mCollinsSenseData;
  }

  public void setCollinsSenseData(CollinsApi.CollinsSenseData collinsSenseData) {
    this.mCollinsSenseData = collinsSenseData;
  }

  public List<CollinsApi.CollinsExampleData> getCollinsExampleDataList() {
    return mCollinsExampleDataList;
  }

  public void setCollinsExampleDataList(@Nullable List<CollinsApi.CollinsExampleData> collinsExampleDataList) {
    this.mCollinsExampleDataList = collinsExampleDataList;
  }

  public AffixApi.AffixData getAffixData() {
    return mAffixData;
  }

  public void setAffixData(AffixApi.AffixData affixData) {
    this.mAffixData = affixData;
  }

  public RootApi.SingleRootData getRootData() {
    return mRootData;
  }

  public void setRootData(RootApi.SingleRootData rootData) {
    this.mRootData = rootData;
  }

  public PhraseApi.UserPhraseWord getPhraseWord() {
    return mPhraseWord;
  }

  public void setPhraseWord(PhraseApi.UserPhraseWord phraseWord) {
    this.mPhraseWord = phraseWord;
  }

  public VocabApi.ExamFrequency getExamFrequency() {
    return mExamFrequency;
  }

  public void setExamFrequency(VocabApi.ExamFrequency examFrequency) {
    this.mExamFrequency = examFrequency;
  }

  public SynonymApi.SynonymsData getSynonymsData() {
    return mSynonymsData;
  }

  public void setSynonymsData(SynonymApi.SynonymsData synonymsData) {
    this.mSynonymsData = synonymsData;
  }

  public List<VocabApi.ExampleRelatedVocabsData> getExtExampleRelatedVocabDataList() {
    return mExtExampleRelatedVocabDataList;
  }

  public void setExtExampleRelatedVocabDataList(
      List<VocabApi.ExampleRelatedVocabsData> extExampleRelatedVocabDataList) {
    this.mExtExampleRelatedVocabDataList = extExampleRelatedVocabDataList;
  }

  public NoteApi.AggNoteResp getNoteData() {
    return mNoteData;
  }

  public void setNoteData(NoteApi.AggNoteResp noteData) {
    this.mNoteData = noteData;
  }

  /**
   * The Boolean is unboxed into a primitive, so passing null throws a NullPointerException.
   */
  public void setFavorite(Boolean favorite) {
    mIsFavorite = favorite;
  }

  public boolean isFavorite() {
    return mIsFavorite;
  }

  public String getUpdatedAt() {
    return mUpdatedAt;
  }

  /**
   * Stored as the raw string, with no parsing or format check.
   */
  public void setUpdatedAt(String syncTime) {
    this.mUpdatedAt = syncTime;
  }

  public VocabApi.Syllable getSyllable() {
    return mSyllable;
  }

  public void setSyllable(VocabApi.Syllable syllable) {
    this.mSyllable = syllable;
  }

  public CollinsApi.CollinsWordFreqData getCollinsWordFreqData() {
    return mCollinsWordFreqData;
  }

  public void setCollinsWordFreqData(
      @Nullable CollinsApi.CollinsWordFreqData collinsWordFreqData) {
    this.mCollinsWordFreqData = collinsWordFreqData;
  }

  public NoteApi.AggNoteRespV2 getNoteDataV2() {
    return mNoteDataV2;
  }

  /**
   * The parameter has the same name as the field, so the this. prefix is what makes the assignment
   * reach the field and not the parameter.
   */
  public void setNoteDataV2(NoteApi.AggNoteRespV2 mNoteDataV2) {
    this.mNoteDataV2 = mNoteDataV2;
  }


  public void setMnemonic(AskAiApi.MnemonicCard mMnemonic) {
    this.mMnemonic = mMnemonic;
  }

  public AskAiApi.MnemonicCard getMnemonic() {
    return mMnemonic;
  }



}
