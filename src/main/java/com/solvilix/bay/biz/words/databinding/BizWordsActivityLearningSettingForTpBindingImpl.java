/*
 * Concrete binding for the learning-setting layout: it locates the views, wires seven fixed click
 * listeners and keeps the switches and radio groups in step with the view model. Changes flow in
 * through the bit set mDirtyFlags. setVm, setClick, observable change callbacks and invalidateAll
 * each set a bit and request a rebind; executeBindings later reads and clears the bits and
 * refreshes only the views those bits cover. Clicks flow the other way: each ClickCallback reports
 * its numeric id to _internalCallbackOnClick, which forwards to the view model or click proxy
 * current at click time. The study-order help icon instead uses the nested
 * StudyOrderClickListener, retargeted whenever the click proxy changes.
 */
package com.solvilix.bay.biz.words.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsIndexConstants;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy;
import com.solvilix.bay.biz.words.speed.setting.mvvm.WordsRadioBindingAdapters;
import callback.ClickCallback;

public class BizWordsActivityLearningSettingForTpBindingImpl extends BizWordsActivityLearningSettingForTpBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions are found by id into slots 11 to 13 of
        // the bindings array. There are no included layouts, so sIncludes is null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WordsViewIds.toolbar_white, 11);
        sViewsWithIds.put(WordsViewIds.view_book_setting, 12);
        sViewsWithIds.put(WordsViewIds.tv_learn_order, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Listener for the help icon, created lazily in executeBindings and then kept, so a new click
     * proxy only retargets it rather than allocating a new one.
     */
    private StudyOrderClickListener mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener;

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects 14 views (slots 0 to 13) from the root and passes the array to the private
     * constructor. Views with binding expressions are found through their tags, the rest through
     * sViewsWithIds.
     */
    public BizWordsActivityLearningSettingForTpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BizWordsActivityLearningSettingForTpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observable slots 0 to 3, which onFieldChange matches. The bindings
        // indexes pick each view: for example, slot 6 is the audio-type group and slot 2 the
        // study-order group.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[6]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup) bindings[2]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[7]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[8]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[3]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[5]
            , (com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem) bindings[4]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[10]
            , (com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.solvilix.bay.biz.words.speed.setting.view.BookLearningSettingView) bindings[12]
            );
        // The tags were only needed to locate the views, so they are cleared once the fields are
        // assigned.
        this.ivStudyOrderQuestion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroupAudioType.setTag(null);
        this.radioGroupStudyOrder.setTag(null);
        this.radioItemAudioTypeUk.setTag(null);
        this.radioItemAudioTypeUs.setTag(null);
        this.radioItemStudyOrderMix.setTag(null);
        this.radioItemStudyOrderNew.setTag(null);
        this.radioItemStudyOrderReview.setTag(null);
        this.switchExampleAutoPlay.setTag(null);
        this.switchWordAutoPlay.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback27 = new ClickCallback(this, 2);
        // Each ClickCallback carries the id that _internalCallbackOnClick switches on. The field
        // suffix differs from that id: mCallback26 carries id 1 and goes on the mix study-order
        // item, and mCallback31 carries id 6 and goes on the word auto-play switch.
        mCallback29 = new ClickCallback(this, 4);
        mCallback30 = new ClickCallback(this, 5);
        mCallback28 = new ClickCallback(this, 3);
        mCallback26 = new ClickCallback(this, 1);
        mCallback32 = new ClickCallback(this, 7);
        mCallback31 = new ClickCallback(this, 6);
        // Marks everything dirty, so the first pass wires the listeners and reads all values even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x40, the bit that every mask in executeBindings
                // includes; for example 0x51 = 0x40 | 0x10 | 0x1, so this one bit refreshes every
                // view. The other bits are 0x1 to 0x8 for observable slots 0 to 3, 0x10 for vm and
                // 0x20 for click.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the one left by invalidateAll before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so a caller that sets
        // variables generically can tell the value was ignored.
        if (WordsIndexConstants.thirdIndex == variableId) {
            setVm((com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel) variable);
        }
        else if (WordsIndexConstants.secondIndex == variableId) {
            setClick((com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel Vm) {
        // The field is written before the bit is set, so the rebind reads the new model. 0x10 is
        // in all four observable masks, so every observable is re-read and re-registered.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(WordsIndexConstants.thirdIndex);
        super.requestRebind();
    }
    public void setClick(@Nullable com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy Click) {
        // 0x20 only refreshes the help-icon listener. The seven ClickCallbacks read mClick at
        // click time, so they need no rebinding.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(WordsIndexConstants.secondIndex);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 and 1 are
        // the ObservableBooleans, 2 the ObservableInt and 3 the LiveData. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsVocabAutoPlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmIsExampleAutoPlay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmStudyOrder((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmMAudioType((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsVocabAutoPlay(androidx.databinding.ObservableBoolean VmIsVocabAutoPlay, int fieldId) {
        // Only a change reported with WordsIndexConstants.firstIndex as the field id sets the bit;
        // any other field id is ignored and returns false. The three handlers below follow the
        // same rule.
        if (fieldId == WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsExampleAutoPlay(androidx.databinding.ObservableBoolean VmIsExampleAutoPlay, int fieldId) {
        if (fieldId == WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStudyOrder(androidx.databinding.ObservableInt VmStudyOrder, int fieldId) {
        if (fieldId == WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMAudioType(androidx.lifecycle.LiveData<com.solvilix.biz.common.constant.AudioType> VmMAudioType, int fieldId) {
        if (fieldId == WordsIndexConstants.firstIndex) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a setter or observable that fires
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmIsVocabAutoPlay = null;
        androidx.databinding.ObservableBoolean vmIsExampleAutoPlay = null;
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsVocabAutoPlayGet = false;
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy click = mClick;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsExampleAutoPlayGet = false;
        androidx.databinding.ObservableInt vmStudyOrder = null;
        com.solvilix.biz.common.constant.AudioType vmMAudioTypeGet = null;
        int vmStudyOrderGet = 0;
        androidx.lifecycle.LiveData<com.solvilix.biz.common.constant.AudioType> vmMAudioType = null;
        StudyOrderClickListener studyOrderClickListenerMModelJavaStringNullClickProxyShowStudyOrderTipClickProxy = null;

        // 0x51 covers slot 0, the vm bit and the full-invalidate bit. With vm null the observable
        // stays null, updateRegistration(0, null) drops any earlier listener, and the switch is
        // bound unchecked. Registering inside the mask moves the listener from an old model's
        // observable to the new one.
        if (((dirtyFlags & 0x51L) != 0)) {

                if (vm != null) {
                    // read vm.isVocabAutoPlay
                    vmIsVocabAutoPlay = vm.getAutoPlay();
                }
                updateRegistration(0, vmIsVocabAutoPlay);


                if (vmIsVocabAutoPlay != null) {
                    // read vm.isVocabAutoPlay.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmIsVocabAutoPlayGet = vmIsVocabAutoPlay.get();
                }
        }
        if (((dirtyFlags & 0x52L) != 0)) {

                if (vm != null) {
                    // read vm.isExampleAutoPlay
                    vmIsExampleAutoPlay = vm.getShowMeaning();
                }
                updateRegistration(1, vmIsExampleAutoPlay);


                if (vmIsExampleAutoPlay != null) {
                    // read vm.isExampleAutoPlay.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmIsExampleAutoPlayGet = vmIsExampleAutoPlay.get();
                }
        }
        // When vm or its ObservableInt is null, the order value stays 0, and 0 is still passed to
        // the adapter below.
        if (((dirtyFlags & 0x54L) != 0)) {

                if (vm != null) {
                    // read vm.studyOrder
                    vmStudyOrder = vm.getWordOrder();
                }
                updateRegistration(2, vmStudyOrder);


                if (vmStudyOrder != null) {
                    // read vm.studyOrder.get()
                    vmStudyOrderGet = vmStudyOrder.get();
                }
        }
        // LiveData is registered with updateLiveDataRegistration, which observes it through the
        // lifecycle owner set on the binding rather than through an observable callback.
        if (((dirtyFlags & 0x58L) != 0)) {

                if (vm != null) {
                    // read vm.mAudioType
                    vmMAudioType = vm.getAudioType();
                }
                updateLiveDataRegistration(3, vmMAudioType);


                if (vmMAudioType != null) {
                    // read vm.mAudioType.getValue()
                    vmMAudioTypeGet = vmMAudioType.getValue();
                }
        }
        // batch finished
        if (((dirtyFlags & 0x60L) != 0) && (click != null)) {
                // read null == click ? null : click::showStudyOrderTip

                // read iv_study_order_question.setOnClickListener(((view) -> {                 clickProxy.showStudyOrderTip(view);             }))
                studyOrderClickListenerMModelJavaStringNullClickProxyShowStudyOrderTipClickProxy =   ((mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener == null) ? (mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener = new StudyOrderClickListener()) : mClickOnStudyOrderQuestionClickAndroidViewViewOnClickListener).setClickProxy(click);
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

                // When click is null the local is still null here, so the icon's listener is
                // removed. Otherwise the lazily created StudyOrderClickListener, now pointing at
                // click, is installed. 0x60 fires on a new click proxy or a full invalidate.
                this.ivStudyOrderQuestion.setOnClickListener(studyOrderClickListenerMModelJavaStringNullClickProxyShowStudyOrderTipClickProxy);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                // The raw int from the model goes straight to the adapter; for example, an order
                // of 2 is passed as 2.
                WordsRadioBindingAdapters.selectItemOfNestedGroup(this.radioGroupStudyOrder, vmStudyOrderGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {

                WordsRadioBindingAdapters.setAudioTypeChecked(this.radioGroupAudioType, vmMAudioType);
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // Listeners are wired only on the full-invalidate pass because they never change;
                // each callback resolves its target at click time.
                this.radioItemAudioTypeUk.setOnClickListener(mCallback29);
                this.radioItemAudioTypeUs.setOnClickListener(mCallback30);
                this.radioItemStudyOrderMix.setOnClickListener(mCallback26);
                this.radioItemStudyOrderNew.setOnClickListener(mCallback28);
                this.radioItemStudyOrderReview.setOnClickListener(mCallback27);
                this.switchExampleAutoPlay.setOnClickListener(mCallback32);
                this.switchWordAutoPlay.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                // The boolean defaults to false, so a missing vm or observable shows the switch
                // unchecked.
                com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchExampleAutoPlay, androidxDatabindingViewDataBindingSafeUnboxVmIsExampleAutoPlayGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {

                com.solvilix.bay.biz.words.speed.setting.mvvm.WordsSwitchBindingAdapters.setSwitchChecked(this.switchWordAutoPlay, androidxDatabindingViewDataBindingSafeUnboxVmIsVocabAutoPlayGet);
        }
    }

    // Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingViewModel vm = mVm;
        // clickProxy.selectAudioType(0)
        int clickProxySelectAudioType0 = 0;
        // click
        com.solvilix.bay.biz.words.speed.setting.mvvm.LearningSettingClickProxy click = mClick;
        // clickProxy.selectAudioType(1)
        int clickProxySelectAudioType1 = 0;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // null != click
        boolean clickJavaLangObjectNull = false;
        // vm.changeWordOrder(1)
        int vmChangeWordOrderStudyOrderOLDToInt1 = 0;
        // null != click
        boolean clickJavaLangObjectNull1 = false;


        // Mapping by sourceId: 1, the mix item, calls changeWordOrder(1); 2, the review item,
        // calls changeWordOrder(0); 3, the new item, calls changeWordOrder(2). 4 and 5, the UK and
        // US items, call selectAudioType(0) and selectAudioType(1). 6, the word switch, calls
        // onSecondaryAction, and 7, the example switch, calls onPrimaryAction.
        switch(sourceId) {
            // Each case uses the model or proxy captured at the top of the method and does nothing
            // when it is null, so clicks before setVm or setClick are dropped.
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    vmChangeWordOrderStudyOrderOLDToInt1 = 1;
                    vm.changeWordOrder(vmChangeWordOrderStudyOrderOLDToInt1);
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    int vmChangeWordOrderStudyOrderNEWToInt1 = 0;
                    vm.changeWordOrder(vmChangeWordOrderStudyOrderNEWToInt1);
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {

                    int vmChangeWordOrderStudyOrderMIXToInt1 = 2;
                    vm.changeWordOrder(vmChangeWordOrderStudyOrderMIXToInt1);
                }
                break;
            }
            case 4: {
                // clickProxy.selectAudioType

                clickProxySelectAudioType0 = 0;

                // clickProxy != null
                clickProxyJavaLangObjectNull = (click) != (null);
                // clickProxy != null
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.selectAudioType(0)
                    click.selectAudioType(clickProxySelectAudioType0);
                }
                break;
            }
            case 5: {
                // clickProxy.selectAudioType

                clickProxySelectAudioType1 = 1;

                // clickProxy != null
                clickProxyJavaLangObjectNull = (click) != (null);
                // clickProxy != null
                if (clickProxyJavaLangObjectNull) {

                    // clickProxy.selectAudioType(1)
                    click.selectAudioType(clickProxySelectAudioType1);
                }
                break;
            }
            case 6: {
                // null != click
                clickJavaLangObjectNull1 = (click) != (null);
                // null != click
                if (clickJavaLangObjectNull1) {

                    click.onSecondaryAction();
                }
                break;
            }
            case 7: {
                // null != click
                clickJavaLangObjectNull = (click) != (null);
                // null != click
                if (clickJavaLangObjectNull) {

                    click.onPrimaryAction();
                }
                break;
            }
        }
    }
    /**
     * Forwards the help-icon click to the proxy's showStudyOrderTip, then reports the click to the
     * analytics auto-track helper.
     */
    public static class StudyOrderClickListener implements android.view.View.OnClickListener{
        private LearningSettingClickProxy clickProxy;

        public StudyOrderClickListener setClickProxy(LearningSettingClickProxy clickProxy) {
            this.clickProxy = clickProxy;
            // Returns null for a null proxy, so the result can be handed to setOnClickListener to
            // clear the listener.
            return clickProxy == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Tracking runs only after this call returns, so an exception thrown by
            // showStudyOrderTip skips it.
            clickProxy.showStudyOrderTip(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
