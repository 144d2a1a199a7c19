/*
 * Binds a learning-settings screen to a LearningSettingViewModel and a LearningSettingClickProxy.
 * It finds the screen's radio groups, radio items, switches and question icons, pushes observable
 * values from the view model into them, and routes taps back to the view model or the proxy. Each
 * of 15 view-model observables is registered under a slot number, and a change in a slot sets one
 * bit in mDirtyFlags; setVm, setClick and invalidateAll set bits 15, 16 and 17. executeBindings
 * takes and clears those bits, then rereads and reapplies only the values whose masks match. Taps
 * go through 25 numbered ClickCallback objects that all land in _internalCallbackOnClick, plus
 * four cached listener objects that forward question-icon taps to the proxy.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Implements the binding for one inflated layout; the Listener interface lets each ClickCallback
 * call back into _internalCallbackOnClick with its own number. View references are final and set
 * once in the constructor, while the view model and proxy can be swapped at any time through setVm
 * and setClick.
 */
public class BizWordsActivityLearningSettingV2BindingImpl extends BizWordsActivityLearningSettingV2Binding implements callback.ClickCallback.Listener {

    /**
     * No other layouts are included, so mapBindings has no included bindings to create and the
     * pending check has only this binding's own flags to look at.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views that are reached by id alone;
     * they take slots 41 to 50, while mapBindings fills slots 0 to 40 from the layout itself.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot must agree with the index the constructor casts: slot 41 becomes the
        // Toolbar argument, slot 42 the BookLearningSettingView and slot 50 the
        // TextCircleProgressView.
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.toolbar_white, 41);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.view_book_setting, 42);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.tv_learn_order, 43);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.ll_font_style, 44);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.v_font_style, 45);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.layout_font_size, 46);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.v_font_size_bottom, 47);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.layout_home_study_mode, 48);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.line_home_study_mode, 49);
        sViewsWithIds.put(com.solvilix.bay.biz.words.WordsViewIds.tcp_download_progress, 50);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Row shown or hidden together with mboundView9 from vm.getSpellingEnabled(); these two views
     * and the root are not passed to the parent constructor, so their references are kept here.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView10;
    @androidx.annotation.NonNull
    private final android.view.View mboundView9;
    /**
     * Each callback field holds a ClickCallback whose number picks a case in
     * _internalCallbackOnClick; the callbacks read the view model and proxy at tap time, so
     * swapping either needs no new callbacks.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback24;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback10;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback17;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback7;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback25;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback20;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback11;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback18;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback8;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback14;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback5;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback21;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback12;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback15;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback22;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback16;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback6;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback23;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback9;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback19;

    /**
     * Collects the views under root into a 51-entry array, slots 0 to 50, using the id map, then
     * hands the array to the private constructor.
     */
    public BizWordsActivityLearningSettingV2BindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 51 must stay one more than the highest slot used, 50 for the progress view; a
        // smaller count would leave slots out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private BizWordsActivityLearningSettingV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 given to the parent is the number of observable slots, matching localFieldId 0 to
        // 14 in onFieldChange; the casts pair each array slot with a parent-class view reference,
        // so a slot moved in the layout must be moved here too.
        super(bindingComponent, root, 15
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (android.view.View) bindings[49]
            , (android.widget.LinearLayout) bindings[44]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[14]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[37]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[24]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[21]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[27]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[11]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[6]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[2]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[31]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[15]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[16]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[38]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[39]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[25]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[26]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[23]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[22]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[28]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[29]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[32]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[13]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[12]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[3]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[5]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[4]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[7]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[8]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[33]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[34]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[36]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[18]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[20]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[17]
            , (com.solvilix.bay.biz.words.v2.setting.view.TextCircleProgressView) bindings[50]
            , (androidx.appcompat.widget.Toolbar) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[45]
            , (com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView) bindings[42]
            );
        // Each captured view has its tag cleared, so the marker tags used to find bound views are
        // not left on them once the binding holds the references.
        this.ivCollinsShowQuestion.setTag(null);
        this.ivHandQuestion.setTag(null);
        this.ivMobileNetAudioCacheQuestion.setTag(null);
        this.ivStudyOrderQuestion.setTag(null);
        this.layoutExtContentSetting.setTag(null);
        // Slot 0 is the root FrameLayout; it is captured here along with slots 10 and 9, the only
        // views this class keeps itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.radioGroupAudioType.setTag(null);
        this.radioGroupCollinsDict.setTag(null);
        this.radioGroupFontSize.setTag(null);
        this.radioGroupFontStyle.setTag(null);
        this.radioGroupHomeStudyMode.setTag(null);
        this.radioGroupSpellMode.setTag(null);
        this.radioGroupStudyMode.setTag(null);
        this.radioGroupStudyOrder.setTag(null);
        this.radioGroupUiMode.setTag(null);
        this.radioItemAudioTypeUk.setTag(null);
        this.radioItemAudioTypeUs.setTag(null);
        this.radioItemCollinsDictCnEn.setTag(null);
        this.radioItemCollinsDictEn.setTag(null);
        this.radioItemFontSizeBig.setTag(null);
        this.radioItemFontSizeNormal.setTag(null);
        this.radioItemFontStyleDefault.setTag(null);
        this.radioItemFontStyleExam.setTag(null);
        this.radioItemHomeStudyPgMode.setTag(null);
        this.radioItemHomeStudyStandardMode.setTag(null);
        this.radioItemSingleHandMode.setTag(null);
        this.radioItemSpellExample.setTag(null);
        this.radioItemSpellWord.setTag(null);
        this.radioItemStudyOrderMix.setTag(null);
        this.radioItemStudyOrderNew.setTag(null);
        this.radioItemStudyOrderReview.setTag(null);
        this.radioItemStudyRead.setTag(null);
        this.radioItemStudySpell.setTag(null);
        this.radioItemUiBothHandsMode.setTag(null);
        this.radioItemUiNewMode.setTag(null);
        this.switchCollinsShow.setTag(null);
        this.switchExampleAutoPlay.setTag(null);
        this.switchMobileNetAudioCache.setTag(null);
        this.switchWordAutoPlay.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later; it
        // is done before the callbacks are made and before the first bind is scheduled.
        setRootTag(root);
        // listeners
        mCallback15 = new callback.ClickCallback(this, 15);
        // Callback numbers must match the case numbers in _internalCallbackOnClick and the
        // attachment table in executeBindings; for example mCallback15 carries 15, is set on
        // radioItemFontSizeBig, and ends in vm.changeSpeedLevel(1).
        mCallback2 = new callback.ClickCallback(this, 2);
        mCallback16 = new callback.ClickCallback(this, 16);
        mCallback9 = new callback.ClickCallback(this, 9);
        mCallback1 = new callback.ClickCallback(this, 1);
        mCallback25 = new callback.ClickCallback(this, 25);
        mCallback13 = new callback.ClickCallback(this, 13);
        mCallback8 = new callback.ClickCallback(this, 8);
        mCallback14 = new callback.ClickCallback(this, 14);
        mCallback7 = new callback.ClickCallback(this, 7);
        mCallback23 = new callback.ClickCallback(this, 23);
        mCallback11 = new callback.ClickCallback(this, 11);
        mCallback19 = new callback.ClickCallback(this, 19);
        mCallback6 = new callback.ClickCallback(this, 6);
        mCallback12 = new callback.ClickCallback(this, 12);
        mCallback24 = new callback.ClickCallback(this, 24);
        mCallback5 = new callback.ClickCallback(this, 5);
        mCallback17 = new callback.ClickCallback(this, 17);
        mCallback21 = new callback.ClickCallback(this, 21);
        mCallback4 = new callback.ClickCallback(this, 4);
        mCallback20 = new callback.ClickCallback(this, 20);
        mCallback10 = new callback.ClickCallback(this, 10);
        mCallback22 = new callback.ClickCallback(this, 22);
        mCallback18 = new callback.ClickCallback(this, 18);
        mCallback3 = new callback.ClickCallback(this, 3);
        // Schedules the first full bind; until it runs, no values or listeners are on the views.
        invalidateAll();
    }

    /**
     * Sets only bit 17 (0x20000) instead of ORing it in, which still forces a full refresh: every
     * mask tested in executeBindings contains bit 17, so any per-field bits it overwrites are
     * covered anyway.
     */
    @Override
    public void invalidateAll() {
        // The lock is the same one the setters, field handlers and executeBindings use, so a bit
        // written here cannot be lost between their reads and writes.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // made in a row are handled together in one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, for example after setVm and before executeBindings
     * has cleared the flags; no included bindings exist, so nothing else needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, whether it came from one field bit such as 0x4 or the
            // full-refresh bit 0x20000.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: thirdIndex sets the view model, secondIndex sets the click proxy,
     * and any other id returns false with nothing changed. A value of the wrong type for a known
     * id fails at the cast rather than being ignored.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.solvilix.bay.biz.words.WordsIndexConstants.thirdIndex == variableId) {
            setVm((com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel) variable);
        }
        else if (com.solvilix.bay.biz.words.WordsIndexConstants.secondIndex == variableId) {
            setClick((com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 15 (0x8000). Every read mask in executeBindings includes
     * 0x8000, so a new view model rereads and re-registers all 15 observables, while the 0x30000
     * and 0x20000 blocks do not match and listeners stay put. Passing null unregisters every slot
     * and the views receive 0, false or null.
     */
    @Override
    public void setVm(@androidx.annotation.Nullable com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORing keeps any field bits already pending, so an earlier change waiting for its
            // pass is still applied.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that the vm variable changed; the rebind itself is
        // requested right after.
        notifyPropertyChanged(com.solvilix.bay.biz.words.WordsIndexConstants.thirdIndex);
        super.requestRebind();
    }
    /**
     * Stores the click proxy and sets bit 16 (0x10000). The outer 0x2ffff test fails for bit 16
     * alone, so no view-model values are reread; only the 0x30000 blocks run and the four
     * question-icon listeners are rebuilt for the new proxy.
     */
    @Override
    public void setClick(@androidx.annotation.Nullable com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(com.solvilix.bay.biz.words.WordsIndexConstants.secondIndex);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot number given
     * to updateRegistration or updateLiveDataRegistration in executeBindings. Returning true makes
     * the base class schedule a rebind; an unknown slot returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot n maps to dirty bit 1 << n; for example slot 2, filled in executeBindings from
            // getSpeedLevel(), sets 0x4, and 0x4 later matches only the 0x28004 read and apply
            // blocks.
            case 0 :
                return onChangeVmIsEnableMobilenetAudioOffline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmStudyOrder((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmFontSizeType((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmHomeStudyMode((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmIsCollinsShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmIsCollinsEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmSpellModeVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                // Slot 7 is registered through updateLiveDataRegistration, so it holds a LiveData
                // rather than an Observable field, and its cast is not checked at run time.
                return onChangeVmMAudioType((androidx.lifecycle.LiveData<com.solvilix.biz.common.constant.AudioType>) object, fieldId);
            case 8 :
                return onChangeVmStudyMode((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeVmFontStyleType((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeVmSpellMode((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeVmUiVersion((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmIsVocabAutoPlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeVmIsExampleAutoPlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmCollinsDictType((androidx.databinding.ObservableInt) object, fieldId);
        }
        // Slots outside 0 to 14 are never registered by this binding, so this fall-through only
        // returns false.
        return false;
    }
    /**
     * Slot 0, filled from vm.getShowExample(); bit 0x1 later sets switchMobileNetAudioCache.
     */
    private boolean onChangeVmIsEnableMobilenetAudioOffline(androidx.databinding.ObservableBoolean VmIsEnableMobilenetAudioOffline, int fieldId) {
        // Only a change reported with the firstIndex id marks the slot dirty; any other property
        // id is ignored and returns false, so no rebind follows.
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, filled from getWordOrder(); bit 0x2 leads to the radioGroupStudyOrder update.
     */
    private boolean onChangeVmStudyOrder(androidx.databinding.ObservableInt VmStudyOrder, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, filled from getSpeedLevel(); bit 0x4 drives radioGroupFontSize.
     */
    private boolean onChangeVmFontSizeType(androidx.databinding.ObservableInt VmFontSizeType, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, filled from getExampleLevel(); bit 0x8 drives radioGroupHomeStudyMode.
     */
    private boolean onChangeVmHomeStudyMode(androidx.databinding.ObservableInt VmHomeStudyMode, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, filled from getCollinsShow(); bit 0x10 drives the plain checked adapter on
     * switchCollinsShow.
     */
    private boolean onChangeVmIsCollinsShow(androidx.databinding.ObservableBoolean VmIsCollinsShow, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, filled from getCollinsEnabled(); bit 0x20 drives the inverse adapter on the same
     * switch as slot 4.
     */
    private boolean onChangeVmIsCollinsEnable(androidx.databinding.ObservableBoolean VmIsCollinsEnable, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, filled from getSpellingEnabled(); bit 0x40 toggles the visibility of mboundView9 and
     * mboundView10.
     */
    private boolean onChangeVmSpellModeVisibility(androidx.databinding.ObservableBoolean VmSpellModeVisibility, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, the audio-type LiveData; bit 0x80 re-runs setAudioTypeChecked on
     * radioGroupAudioType.
     */
    private boolean onChangeVmMAudioType(androidx.lifecycle.LiveData<com.solvilix.biz.common.constant.AudioType> VmMAudioType, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, filled from getAutoPlay(); the handlers below sit out of slot order, so go by the
     * bit: 0x1000 drives switchWordAutoPlay.
     */
    private boolean onChangeVmIsVocabAutoPlay(androidx.databinding.ObservableBoolean VmIsVocabAutoPlay, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, filled from getShowMeaning(); bit 0x2000 drives switchExampleAutoPlay.
     */
    private boolean onChangeVmIsExampleAutoPlay(androidx.databinding.ObservableBoolean VmIsExampleAutoPlay, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, filled from getSpellingMode(); bit 0x100 drives radioGroupStudyMode.
     */
    private boolean onChangeVmStudyMode(androidx.databinding.ObservableInt VmStudyMode, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, filled from getMeaningLevel(); bit 0x200 drives radioGroupFontStyle.
     */
    private boolean onChangeVmFontStyleType(androidx.databinding.ObservableInt VmFontStyleType, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, filled from getDictationMode(); bit 0x400 drives radioGroupSpellMode.
     */
    private boolean onChangeVmSpellMode(androidx.databinding.ObservableInt VmSpellMode, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, filled from getUiVersion(); bit 0x800 drives radioGroupUiMode.
     */
    private boolean onChangeVmUiVersion(androidx.databinding.ObservableInt VmUiVersion, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, filled from getAudioMode(); bit 0x4000 drives radioGroupCollinsDict.
     */
    private boolean onChangeVmCollinsDictType(androidx.databinding.ObservableInt VmCollinsDictType, int fieldId) {
        if (fieldId == com.solvilix.bay.biz.words.WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes: it takes a snapshot of the dirty bits, rereads only the observables
     * whose mask matches, re-registers them in their slots, then pushes values to views under the
     * same masks. Because each read block and its apply block test the same mask, the 0, false or
     * null defaults of a skipped read never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model and proxy are read once into locals, so the whole pass works with one
        // pair even if setVm or setClick runs meanwhile.
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel vm = mVm;
        // These defaults are what the views get when vm or an observable is null, for example 0 as
        // a radio-group index and false for a switch.
        int uiVersion = 0;
        androidx.databinding.ObservableInt uiVersionObservable = null;
        int dictationMode = 0;
        androidx.databinding.ObservableInt dictationModeObservable = null;
        androidx.lifecycle.LiveData<com.solvilix.biz.common.constant.AudioType> audioType = null;
        boolean showExample = false;
        androidx.databinding.ObservableBoolean showExampleObservable = null;
        androidx.databinding.ObservableBoolean collinsShow = null;
        boolean autoPlay = false;
        androidx.databinding.ObservableBoolean autoPlayObservable = null;
        int exampleLevel = 0;
        androidx.databinding.ObservableInt exampleLevelObservable = null;
        androidx.databinding.ObservableBoolean collinsEnabled = null;
        androidx.databinding.ObservableBoolean showMeaning = null;
        int collinsDictType = 0;
        androidx.databinding.ObservableInt collinsDictTypeObservable = null;
        int spellingMode = 0;
        androidx.databinding.ObservableInt spellingModeObservable = null;
        boolean isCollinsShow = false;
        boolean spellModeVisibility = false;
        int wordOrder = 0;
        androidx.databinding.ObservableInt wordOrderObservable = null;
        int fontSizeType = 0;
        boolean isCollinsEnable = false;
        int speedLevel = 0;
        androidx.databinding.ObservableInt speedLevelObservable = null;
        boolean isExampleAutoPlay = false;
        androidx.databinding.ObservableBoolean spellingEnabled = null;
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy click = mClick;
        androidx.databinding.ObservableInt meaningLevel = null;
        CollinsShowQuestionClickListener collinsShowQuestionListener = null;
        HandQuestionClickListener handQuestionListener = null;
        MobileNetAudioCacheClickListener mobileNetAudioCacheListener = null;
        StudyOrderQuestionClickListener studyOrderQuestionListener = null;

        // 0x2ffff covers bits 0 to 15 and bit 17, so a pass started only by setClick (bit 16)
        // skips every view-model read.
        if ((dirtyFlags & 0x2ffffL) != 0) {


            // Worked example: slot 0 changes, bit 0x1 is set, and 0x1 & 0x28001 is non-zero, so
            // this block runs; a new view model (0x8000) or a full refresh (0x20000) also matches.
            if ((dirtyFlags & 0x28001L) != 0) {

                    if (vm != null) {
                        // read vm.showExample
                        showExampleObservable = vm.getShowExample();
                    }
                    // Re-registering on each read moves slot 0 to whatever observable the current
                    // view model returns; passing null drops the old registration, so a replaced
                    // view model's observable no longer triggers rebinds.
                    updateRegistration(0, showExampleObservable);


                    // With a null observable the value stays false, so switchMobileNetAudioCache
                    // is set unchecked further down.
                    if (showExampleObservable != null) {
                        // read vm.showExample.get()
                        showExample = showExampleObservable.get();
                    }
            }
            // wordOrder feeds selectItemOfNestedGroup on radioGroupStudyOrder; the three
            // study-order items write 0, 1 or 2 back through vm.changeWordOrder.
            if ((dirtyFlags & 0x28002L) != 0) {

                    if (vm != null) {
                        // read vm.wordOrder
                        wordOrderObservable = vm.getWordOrder();
                    }
                    updateRegistration(1, wordOrderObservable);


                    if (wordOrderObservable != null) {
                        // read vm.wordOrder.get()
                        wordOrder = wordOrderObservable.get();
                    }
            }
            // speedLevel is shown by radioGroupFontSize in reversed two-item order;
            // radioItemFontSizeBig writes 1 and radioItemFontSizeNormal writes 0 through
            // vm.changeSpeedLevel.
            if ((dirtyFlags & 0x28004L) != 0) {

                    if (vm != null) {
                        // read vm.speedLevel
                        speedLevelObservable = vm.getSpeedLevel();
                    }
                    updateRegistration(2, speedLevelObservable);


                    if (speedLevelObservable != null) {
                        // read vm.speedLevel.get()
                        speedLevel = speedLevelObservable.get();
                    }
            }
            // The audio type is a LiveData rather than an Observable field, so it uses its own
            // registration call.
            if ((dirtyFlags & 0x28080L) != 0) {

                    if (vm != null) {
                        // read vm.audioType
                        audioType = vm.getAudioType();
                    }
                    // A LiveData registration only delivers changes while the binding has a
                    // lifecycle owner set; without one, slot 7 never schedules a rebind and the
                    // group only updates on other full passes.
                    updateLiveDataRegistration(7, audioType);


                    if (audioType != null) {
                        // read vm.audioType.getValue()
                        audioType.getValue();
                    }
            }
            // exampleLevel drives radioGroupHomeStudyMode through selectItemOfThree; the two
            // home-study items write 0 and 1 through vm.changeExampleLevel.
            if ((dirtyFlags & 0x28008L) != 0) {

                    if (vm != null) {
                        // read vm.exampleLevel
                        exampleLevelObservable = vm.getExampleLevel();
                    }
                    updateRegistration(3, exampleLevelObservable);


                    if (exampleLevelObservable != null) {
                        // read vm.exampleLevel.get()
                        exampleLevel = exampleLevelObservable.get();
                    }
            }
            // collinsShow feeds the plain checked adapter on switchCollinsShow; the next block
            // feeds the same switch from another observable.
            if ((dirtyFlags & 0x28010L) != 0) {

                    if (vm != null) {
                        // read vm.collinsShow
                        collinsShow = vm.getCollinsShow();
                    }
                    updateRegistration(4, collinsShow);


                    if (collinsShow != null) {
                        // read vm.collinsShow.get()
                        isCollinsShow = collinsShow.get();
                    }
            }
            // collinsEnabled is read into isCollinsEnable and passed to the inverse switch adapter
            // on switchCollinsShow.
            if ((dirtyFlags & 0x28020L) != 0) {

                    if (vm != null) {
                        // read vm.collinsEnabled
                        collinsEnabled = vm.getCollinsEnabled();
                    }
                    updateRegistration(5, collinsEnabled);


                    if (collinsEnabled != null) {
                        // read vm.collinsEnabled.get()
                        isCollinsEnable = collinsEnabled.get();
                    }
            }
            // spellModeVisibility, read from getSpellingEnabled(), only sets visibility; no tap on
            // this screen writes it back.
            if ((dirtyFlags & 0x28040L) != 0) {

                    if (vm != null) {
                        // read vm.spellingEnabled
                        spellingEnabled = vm.getSpellingEnabled();
                    }
                    updateRegistration(6, spellingEnabled);


                    if (spellingEnabled != null) {
                        // read vm.spellingEnabled.get()
                        spellModeVisibility = spellingEnabled.get();
                    }
            }
            // spellingMode drives radioGroupStudyMode; radioItemStudyRead writes 0 and
            // radioItemStudySpell writes 1 through vm.changeSpellingMode.
            if ((dirtyFlags & 0x28100L) != 0) {

                    if (vm != null) {
                        // read vm.spellingMode
                        spellingModeObservable = vm.getSpellingMode();
                    }
                    updateRegistration(8, spellingModeObservable);


                    if (spellingModeObservable != null) {
                        // read vm.spellingMode.get()
                        spellingMode = spellingModeObservable.get();
                    }
            }
            // The value read from getMeaningLevel() lands in the local fontSizeType and drives
            // radioGroupFontStyle; radioItemFontStyleExam writes 1 and radioItemFontStyleDefault
            // writes 0 through vm.changeMeaningLevel.
            if ((dirtyFlags & 0x28200L) != 0) {

                    if (vm != null) {
                        // read vm.meaningLevel
                        meaningLevel = vm.getMeaningLevel();
                    }
                    updateRegistration(9, meaningLevel);


                    if (meaningLevel != null) {
                        // read vm.meaningLevel.get()
                        fontSizeType = meaningLevel.get();
                    }
            }
            // dictationMode drives radioGroupSpellMode through selectItemOfFourUpper;
            // radioItemSpellWord writes 2 and radioItemSpellExample writes 3 through
            // vm.changeDictationMode.
            if ((dirtyFlags & 0x28400L) != 0) {

                    if (vm != null) {
                        // read vm.dictationMode
                        dictationModeObservable = vm.getDictationMode();
                    }
                    updateRegistration(10, dictationModeObservable);


                    if (dictationModeObservable != null) {
                        // read vm.dictationMode.get()
                        dictationMode = dictationModeObservable.get();
                    }
            }
            // uiVersion drives radioGroupUiMode; the three UI items on this screen write only 1, 2
            // or 3 through vm.changeUiVersion.
            if ((dirtyFlags & 0x28800L) != 0) {

                    if (vm != null) {
                        // read vm.uiVersion
                        uiVersionObservable = vm.getUiVersion();
                    }
                    updateRegistration(11, uiVersionObservable);


                    if (uiVersionObservable != null) {
                        // read vm.uiVersion.get()
                        uiVersion = uiVersionObservable.get();
                    }
            }
            // Mask 0x29000 is bit 12 plus bits 15 and 17; autoPlay drives switchWordAutoPlay,
            // whose tap goes to click.onPrimaryAction rather than to the view model.
            if ((dirtyFlags & 0x29000L) != 0) {

                    if (vm != null) {
                        // read vm.autoPlay
                        autoPlayObservable = vm.getAutoPlay();
                    }
                    updateRegistration(12, autoPlayObservable);


                    if (autoPlayObservable != null) {
                        // read vm.autoPlay.get()
                        autoPlay = autoPlayObservable.get();
                    }
            }
            // The value read from getShowMeaning() lands in the local isExampleAutoPlay and drives
            // switchExampleAutoPlay, whose tap calls click.onSecondaryAction.
            if ((dirtyFlags & 0x2a000L) != 0) {

                    if (vm != null) {
                        // read vm.showMeaning
                        showMeaning = vm.getShowMeaning();
                    }
                    updateRegistration(13, showMeaning);


                    if (showMeaning != null) {
                        // read vm.showMeaning.get()
                        isExampleAutoPlay = showMeaning.get();
                    }
            }
            // Mask 0x2c000 is bit 14 plus bits 15 and 17; the value from getAudioMode() drives
            // radioGroupCollinsDict, and radioItemCollinsDictCnEn and radioItemCollinsDictEn write
            // 0 and 1 through vm.changeAudioMode.
            if ((dirtyFlags & 0x2c000L) != 0) {

                    if (vm != null) {
                        // read vm.audioMode (the Collins dictionary type)
                        collinsDictTypeObservable = vm.getAudioMode();
                    }
                    updateRegistration(14, collinsDictTypeObservable);


                    if (collinsDictTypeObservable != null) {
                        // read vm.collinsDictType.get()
                        collinsDictType = collinsDictTypeObservable.get();
                    }
            }
        }
        // Bits 16 and 17 rebuild the question-icon listeners; each listener object is created on
        // first use, cached in its field and reused, with setValue pointing it at the current
        // proxy.
        if ((dirtyFlags & 0x30000L) != 0) {

                // With a null proxy all four locals stay null, so the icons lose their listeners
                // instead of keeping ones tied to an earlier proxy.
                if (click != null) {
                    // read click::showStudyOrderTip
                    studyOrderQuestionListener = (((mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener == null) ? (mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener = new StudyOrderQuestionClickListener()) : mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener).setValue(click));

                    // read click::showMobileNetAudioCacheTip
                    mobileNetAudioCacheListener = (((mClickOnMobileNetAudioCacheQuestionClickAndroidViewViewOnClickListener == null) ? (mClickOnMobileNetAudioCacheQuestionClickAndroidViewViewOnClickListener = new MobileNetAudioCacheClickListener()) : mClickOnMobileNetAudioCacheQuestionClickAndroidViewViewOnClickListener).setValue(click));

                    // read click::showHandQuestionTip
                    handQuestionListener = (((mClickOnHandQuestionClickAndroidViewViewOnClickListener == null) ? (mClickOnHandQuestionClickAndroidViewViewOnClickListener = new HandQuestionClickListener()) : mClickOnHandQuestionClickAndroidViewViewOnClickListener).setValue(click));

                    // read click::showCollinsShowTip
                    collinsShowQuestionListener = (((mClickOnCollinsShowQuestionClickAndroidViewViewOnClickListener == null) ? (mClickOnCollinsShowQuestionClickAndroidViewViewOnClickListener = new CollinsShowQuestionClickListener()) : mClickOnCollinsShowQuestionClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // Attaching in one block after the reads keeps the four icons in step: all get listeners
        // for the same proxy, or all get null.
        if ((dirtyFlags & 0x30000L) != 0) {

            this.ivCollinsShowQuestion.setOnClickListener(collinsShowQuestionListener);
            this.ivHandQuestion.setOnClickListener(handQuestionListener);
            this.ivMobileNetAudioCacheQuestion.setOnClickListener(mobileNetAudioCacheListener);
            this.ivStudyOrderQuestion.setOnClickListener(studyOrderQuestionListener);
        }
        // Only invalidateAll sets bit 17, so the 25 numbered callbacks are attached on the first
        // pass and after later full invalidations, not on setVm or setClick; they need no
        // rebinding because they read the current view model and proxy at tap time.
        if ((dirtyFlags & 0x20000L) != 0) {

            // These pairings and the cases in _internalCallbackOnClick define what each control
            // does; for instance layoutExtContentSetting gets 25, the two audio items 8 and 9, and
            // switchCollinsShow, switchExampleAutoPlay, switchMobileNetAudioCache and
            // switchWordAutoPlay get 22, 11, 12 and 10.
            this.layoutExtContentSetting.setOnClickListener(mCallback25);
            this.radioItemAudioTypeUk.setOnClickListener(mCallback8);
            this.radioItemAudioTypeUs.setOnClickListener(mCallback9);
            this.radioItemCollinsDictCnEn.setOnClickListener(mCallback23);
            this.radioItemCollinsDictEn.setOnClickListener(mCallback24);
            this.radioItemFontSizeBig.setOnClickListener(mCallback15);
            this.radioItemFontSizeNormal.setOnClickListener(mCallback16);
            this.radioItemFontStyleDefault.setOnClickListener(mCallback14);
            this.radioItemFontStyleExam.setOnClickListener(mCallback13);
            this.radioItemHomeStudyPgMode.setOnClickListener(mCallback17);
            this.radioItemHomeStudyStandardMode.setOnClickListener(mCallback18);
            this.radioItemSingleHandMode.setOnClickListener(mCallback19);
            this.radioItemSpellExample.setOnClickListener(mCallback7);
            this.radioItemSpellWord.setOnClickListener(mCallback6);
            this.radioItemStudyOrderMix.setOnClickListener(mCallback1);
            this.radioItemStudyOrderNew.setOnClickListener(mCallback3);
            this.radioItemStudyOrderReview.setOnClickListener(mCallback2);
            this.radioItemStudyRead.setOnClickListener(mCallback4);
            this.radioItemStudySpell.setOnClickListener(mCallback5);
            this.radioItemUiBothHandsMode.setOnClickListener(mCallback20);
            this.radioItemUiNewMode.setOnClickListener(mCallback21);
            this.switchCollinsShow.setOnClickListener(mCallback22);
            this.switchExampleAutoPlay.setOnClickListener(mCallback11);
            this.switchMobileNetAudioCache.setOnClickListener(mCallback12);
            this.switchWordAutoPlay.setOnClickListener(mCallback10);
        }
        // One boolean controls both mboundView10 and mboundView9, so they show and hide together.
        if ((dirtyFlags & 0x28040L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.setViewVisible(this.mboundView10, spellModeVisibility);
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.setViewVisible(this.mboundView9, spellModeVisibility);
        }
        if ((dirtyFlags & 0x28080L) != 0) {

            // The adapter receives the LiveData object itself, which is null when vm is null.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.setAudioTypeChecked(this.radioGroupAudioType, audioType);
        }
        // A change only in slot 14, 0x4000, matches 0x2c000 here and no other apply block, so only
        // radioGroupCollinsDict is touched in that pass.
        if ((dirtyFlags & 0x2c000L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfTwo(this.radioGroupCollinsDict, collinsDictType);
        }
        if ((dirtyFlags & 0x28004L) != 0) {

            // Worked example: a speed-level change sets 0x4, and 0x4 & 0x28004 is non-zero, so
            // only this call and its read block run in that pass.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfTwoReversed(this.radioGroupFontSize, speedLevel);
        }
        if ((dirtyFlags & 0x28200L) != 0) {

            // Uses the same reversed two-item adapter as the font-size group, fed from
            // getMeaningLevel().
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfTwoReversed(this.radioGroupFontStyle, fontSizeType);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

            // Fed from getExampleLevel(), which the two home-study items set to 0 or 1.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfThree(this.radioGroupHomeStudyMode, exampleLevel);
        }
        if ((dirtyFlags & 0x28400L) != 0) {

            // Fed from getDictationMode(), set to 2 or 3 by the spell items on this screen.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfFourUpper(this.radioGroupSpellMode, dictationMode);
        }
        if ((dirtyFlags & 0x28100L) != 0) {

            // Fed from getSpellingMode(), set to 0 or 1 by the read and spell items.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfTwoAlt(this.radioGroupStudyMode, spellingMode);
        }
        if ((dirtyFlags & 0x28002L) != 0) {

            // radioGroupStudyOrder goes through the nested-group adapter, fed from getWordOrder().
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfNestedGroup(this.radioGroupStudyOrder, wordOrder);
        }
        if ((dirtyFlags & 0x28800L) != 0) {

            // Fed from getUiVersion(), set to 1, 2 or 3 by the UI-mode items.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters.selectItemOfFour(this.radioGroupUiMode, uiVersion);
        }
        if ((dirtyFlags & 0x28010L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchCollinsShow, isCollinsShow);
        }
        // Runs after the 0x28010 block, so when setVm or invalidateAll dirties both bits, the
        // inverse adapter is the last to act on switchCollinsShow.
        if ((dirtyFlags & 0x28020L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchCheckedInverse(this.switchCollinsShow, isCollinsEnable);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchExampleAutoPlay, isExampleAutoPlay);
        }
        // showExample, read from getShowExample(), drives switchMobileNetAudioCache; tapping that
        // switch calls vm.syncShowExampleToggle.
        if ((dirtyFlags & 0x28001L) != 0) {

            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchMobileNetAudioCache, showExample);
        }
        if ((dirtyFlags & 0x29000L) != 0) {

            // Fed from getAutoPlay(); only bits 12, 15 and 17 reach this call.
            com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchWordAutoPlay, autoPlay);
        }
    }
    /**
     * Receives every tap from the 25 numbered callbacks; sourceId picks the case. The proxy and
     * view model are copied first so one tap uses one consistent pair, and if the needed target is
     * null the tap is dropped with no error. This method sets no view state itself; views change
     * only through the observables and a later executeBindings pass.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy click = mClick;
        // vm
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel vm = mVm;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // Cases 1 to 7 and 12 to 24 go to the view model; 8 to 11 and 25 go to the click proxy.
        switch(sourceId) {
            // radioItemStudyOrderMix (callback 1) writes word order 1; the review and new items
            // below write 0 and 2.
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeWordOrder(1);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeWordOrder(0);
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeWordOrder(2);
                }
                break;
            }
            // radioItemStudyRead (4) and radioItemStudySpell (5) set spelling mode 0 and 1.
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeSpellingMode(0);
                }
                break;
            }
            case 5: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeSpellingMode(1);
                }
                break;
            }
            // radioItemSpellWord (6) and radioItemSpellExample (7) set dictation mode 2 and 3.
            case 6: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeDictationMode(2);
                }
                break;
            }
            case 7: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeDictationMode(3);
                }
                break;
            }
            // radioItemAudioTypeUk (8) and radioItemAudioTypeUs (9) go to the proxy with 0 and 1;
            // the group's checked item comes from the audio-type LiveData.
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click.selectAudioType(0);
                }
                break;
            }
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click.selectAudioType(1);
                }
                break;
            }
            // switchWordAutoPlay (10) calls the proxy, not the view model, though its checked
            // state comes from vm.getAutoPlay().
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click.onPrimaryAction();
                }
                break;
            }
            // switchExampleAutoPlay (11) also goes to the proxy; its checked state comes from
            // vm.getShowMeaning().
            case 11: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click.onSecondaryAction();
                }
                break;
            }
            // switchMobileNetAudioCache (12) asks the view model to sync its toggle; the switch is
            // redrawn from getShowExample().
            case 12: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.syncShowExampleToggle();
                }
                break;
            }
            // radioItemFontStyleExam (13) writes meaning level 1 and radioItemFontStyleDefault
            // (14) writes 0.
            case 13: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeMeaningLevel(1);
                }
                break;
            }
            case 14: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeMeaningLevel(0);
                }
                break;
            }
            // radioItemFontSizeBig (15) writes speed level 1 and radioItemFontSizeNormal (16)
            // writes 0.
            case 15: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeSpeedLevel(1);
                }
                break;
            }
            case 16: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeSpeedLevel(0);
                }
                break;
            }
            // radioItemHomeStudyPgMode (17) writes example level 0 and
            // radioItemHomeStudyStandardMode (18) writes 1.
            case 17: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeExampleLevel(0);
                }
                break;
            }
            case 18: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeExampleLevel(1);
                }
                break;
            }
            // radioItemSingleHandMode (19) writes UI version 2, radioItemUiBothHandsMode (20)
            // writes 3 and radioItemUiNewMode (21) writes 1.
            case 19: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeUiVersion(2);
                }
                break;
            }
            case 20: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeUiVersion(3);
                }
                break;
            }
            case 21: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeUiVersion(1);
                }
                break;
            }
            // switchCollinsShow (22) toggles on the view model; the switch is then redrawn from
            // both getCollinsShow() and getCollinsEnabled().
            case 22: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.toggleCollinsShow();
                }
                break;
            }
            // radioItemCollinsDictCnEn (23) sends 0 and radioItemCollinsDictEn (24) sends 1 to
            // vm.changeAudioMode; the group is shown from vm.getAudioMode().
            case 23: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeAudioMode(0);
                }
                break;
            }
            case 24: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {





                    vm.changeAudioMode(1);
                }
                break;
            }
            // The layoutExtContentSetting row (25) calls openAppletContentOrderSetting on the
            // proxy; with a null proxy the tap does nothing.
            case 25: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {





                    click.openAppletContentOrderSetting();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class CollinsShowQuestionClickListener implements android.view.View.OnClickListener{
        /**
         * Proxy that taps are forwarded to; set by setValue during executeBindings.
         */
        private com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value;
        /**
         * Returns this for a non-null proxy and null otherwise, so the result can go straight into
         * setOnClickListener; executeBindings only calls it with a non-null proxy.
         */
        public CollinsShowQuestionClickListener setValue(com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the tapped view to showCollinsShowTip, then passes the same view to
         * SensorsDataAutoTrackHelper.trackViewOnClick.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) { 
            this.value.showCollinsShowTip(arg0);
            // Tracking runs after the proxy call, so an exception thrown by the proxy skips it.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern as CollinsShowQuestionClickListener for ivHandQuestion; one instance is cached
     * per binding and re-pointed on each proxy change.
     */
    public static class HandQuestionClickListener implements android.view.View.OnClickListener{
        private com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value;
        /**
         * Same null-to-null return, letting executeBindings clear the icon's listener when there
         * is no proxy.
         */
        public HandQuestionClickListener setValue(com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) { 
            // Forwards to showHandQuestionTip before the tracking call.
            this.value.showHandQuestionTip(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding ivMobileNetAudioCacheQuestion taps to showMobileNetAudioCacheTip.
     */
    public static class MobileNetAudioCacheClickListener implements android.view.View.OnClickListener{
        private com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value;
        public MobileNetAudioCacheClickListener setValue(com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) { 
            this.value.showMobileNetAudioCacheTip(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding ivStudyOrderQuestion taps to showStudyOrderTip.
     */
    public static class StudyOrderQuestionClickListener implements android.view.View.OnClickListener{
        private com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value;
        public StudyOrderQuestionClickListener setValue(com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) { 
            this.value.showStudyOrderTip(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // Listeners
    private com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2BindingImpl.CollinsShowQuestionClickListener mClickOnCollinsShowQuestionClickAndroidViewViewOnClickListener;
    /**
     * Cached listener instances stay null until the first pass with a non-null proxy; after that,
     * each proxy change reuses the same object instead of allocating a new one.
     */
    private com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2BindingImpl.HandQuestionClickListener mClickOnHandQuestionClickAndroidViewViewOnClickListener;
    private com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2BindingImpl.MobileNetAudioCacheClickListener mClickOnMobileNetAudioCacheQuestionClickAndroidViewViewOnClickListener;
    private com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2BindingImpl.StudyOrderQuestionClickListener mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isEnableMobilenetAudioOffline
        flag 1 (0x2L): vm.studyOrder
        flag 2 (0x4L): vm.fontSizeType
        flag 3 (0x8L): vm.homeStudyMode
        flag 4 (0x10L): vm.isCollinsShow
        flag 5 (0x20L): vm.isCollinsEnable
        flag 6 (0x40L): vm.spellModeVisibility
        flag 7 (0x80L): vm.audioType
        flag 8 (0x100L): vm.studyMode
        flag 9 (0x200L): vm.fontStyleType
        flag 10 (0x400L): vm.spellMode
        flag 11 (0x800L): vm.uiVersion
        flag 12 (0x1000L): vm.isVocabAutoPlay
        flag 13 (0x2000L): vm.isExampleAutoPlay
        flag 14 (0x4000L): vm.collinsDictType
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): click
        flag 17 (0x20000L): null
    flag mapping end*/
}
