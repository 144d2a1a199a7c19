/*
 * Carries the tested vocabulary and the per-word results between components as one Parcelable,
 * writing and reading the two lists in the same order.
 */
package com.solvilix.bay.biz.words.v2.test.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData;
import com.solvilix.bay.biz.words.v2.test.api.WordTestApi.SingleTestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试结果类，用于外部持有返回结果
 *
 */
public class TestResultDao implements Parcelable {

    /**
     * 测试单词内容
     */
    private List<VocabData> mVocabDataList = new ArrayList<>();

    /**
     * 测试记录
     */
    private List<SingleTestResult> mResultList = new ArrayList<>();

    /**
     * Keeps the given list references as they are, so later changes by the caller show through the
     * getters; this replaces the empty lists from the field initializers.
     */
    public TestResultDao(List<VocabData> vocabDataList, final List<SingleTestResult> resultList) {
        mVocabDataList = vocabDataList;
        mResultList = resultList;
    }

    public List<SingleTestResult> getResultList() {
        return mResultList;
    }

    public List<VocabData> getVocabDataList() {
        return mVocabDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mVocabDataList);
        dest.writeList(mResultList);
    }

    public static final Creator<TestResultDao> CREATOR = new Creator<TestResultDao>() {
        @Override
        public TestResultDao createFromParcel(Parcel source) {
            return new TestResultDao(source);
        }

        @Override
        public TestResultDao[] newArray(int size) {
            return new TestResultDao[size];
        }
    };

    /**
     * The field initializer has already set mVocabDataList to an empty list, so readList has a
     * target to append to; the read order must mirror writeToParcel.
     */
    protected TestResultDao(Parcel in) {
        mResultList = new ArrayList<>();
        in.readList(mVocabDataList, VocabData.class.getClassLoader());
        in.readList(mResultList, SingleTestResult.class.getClassLoader());
    }
}
