/*
 * Serializable bundle of what a study session starts from: launcher, all learn items and learn
 * status, dictionary, example-sentence switches, study config, applet status and book ids. Eleven
 * fields are final and are set once by a constructor. The six non-final ones (needUpdateNote,
 * mPrileVikTabIds, mVipInfo, mAppletStatus, mTpVipStatus, mHasCustomBook) can be changed after
 * construction. The two constructors differ only in whether hasCustomBook is passed.
 */
package com.solvilix.bay.biz.words.v2.study.init;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi;
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo;

import java.io.Serializable;
import java.util.List;

public final class SolveNix implements Serializable {

    /**
     * Starts false and is set by neither constructor, so only a later assignment changes it.
     */
    public boolean needUpdateNote = false;

    public final String mLauncher;
    public final LearnApi.LearnItemData mAllLearnItemData;
    public final LearnApi.LearnStatusData mLearnStatus;
    @Nullable public final String mDictId;
    public final String mDictName;
    public final boolean mUseExtExample;
    public final int mExtExampleType;
    public final boolean mUseOriginalExample;
    /**
     * mPrileVikTabIds, mVipInfo and mTpVipStatus are set by neither constructor and stay null
     * until assigned.
     */
    @Nullable public List<String> mPrileVikTabIds;
    public final StudyConfig mStudyConfig;
    public VipInfo mVipInfo;
    public AppletStatus mAppletStatus;
    public final @Nullable String mBookId;
    public final @Nullable String mUserPrileVikId;
    public PgBizApi.UserPackage mTpVipStatus;
    /**
     * Only the constructor that takes hasCustomBook overwrites this false default.
     */
    public boolean mHasCustomBook = false;

    /**
     * Assigns every final field plus mAppletStatus and mHasCustomBook; needUpdateNote stays false
     * and the other mutable fields stay null.
     */
    public SolveNix(String launcher,
                    LearnApi.LearnItemData allLearnItemData,
                    LearnApi.LearnStatusData learnStatus,
                    @Nullable String dictId,
                    @Nullable String dictName,
                    boolean useExtExample,
                    boolean useOriginalExample,
                    StudyConfig studyConfig,
                    AppletStatus appletStatus,
                    int extExampleType,
                    @Nullable String bookId,
                    @Nullable String userPrileVikId,
                    boolean hasCustomBook) {
        mLauncher = launcher;
        mAllLearnItemData = allLearnItemData;
        mLearnStatus = learnStatus;
        mDictId = dictId;
        mDictName = dictName;
        mUseExtExample = useExtExample;
        mStudyConfig = studyConfig;
        mExtExampleType = extExampleType;
        mUseOriginalExample = useOriginalExample;
        // mAppletStatus is not final, so code holding this object can replace it after
        // construction.
        mAppletStatus = appletStatus;
        mBookId = bookId;
        mUserPrileVikId = userPrileVikId;
        mHasCustomBook = hasCustomBook;
    }

    /**
     * Makes the same assignments as the longer constructor except mHasCustomBook, which keeps its
     * false default.
     */
    public SolveNix(String launcher, LearnApi.LearnItemData allLearnItemData,
                    LearnApi.LearnStatusData learnStatus,
                    @Nullable String dictId, @Nullable String dictName,
                    boolean useExtExample,
                    boolean useOriginalExample, StudyConfig studyConfig,
                    AppletStatus appletStatus,
                    int extExampleType,
                    @Nullable String bookId,
                    @Nullable String userPrileVikId) {
        mLauncher = launcher;
        mAllLearnItemData = allLearnItemData;
        mLearnStatus = learnStatus;
        mDictId = dictId;
        mDictName = dictName;
        mUseExtExample = useExtExample;
        mStudyConfig = studyConfig;
        mExtExampleType = extExampleType;
        mUseOriginalExample = useOriginalExample;
        mAppletStatus = appletStatus;
        mBookId = bookId;
        mUserPrileVikId = userPrileVikId;
    }
}
