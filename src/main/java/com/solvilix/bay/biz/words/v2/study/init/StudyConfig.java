package com.solvilix.bay.biz.words.v2.study.init;

import com.solvilix.bay.biz.words.v2.base.cas.CasApi;

import java.io.Serializable;

/**
 * Serializable because SolveNix holds it; both UgcSwitch types must serialize too.
 */
public final class StudyConfig implements Serializable {

    public boolean mIfNeedShowInquiryDialog;
    public boolean mShowDetailProgress;
    public boolean mUseMovieExample;
    public boolean mCanListen;
    public CasApi.UgcSwitch mNoteUgcSwitch;
    public CasApi.UgcSwitch mDraftUgcSwitch;
}
