/*
 * Shows one derived word, taken from affix data, for the vocabulary word it is bound to. bindVocab
 * stores the word and an eligibility flag, refreshes the card, then fetches the affix list off the
 * main thread. bindVocabWithAffix takes the data directly and cancels any pending fetch.
 * refreshVisibility picks one of several lazily inflated stubs: the enabled card when
 * AppletStatusUtils reports the applet enabled for vocabId, a part-use card when the user is
 * eligible, and otherwise hides the whole view. affixData is shared by both display states, the
 * detail page and the Ask AI text. Long presses go through touchHelper.
 */
package com.solvilix.bay.biz.words.v2.study.widget.applet.affix;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletWebListener;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApiClient;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiContentInfo;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTarget;
import com.solvilix.bay.biz.words.v2.study.ai.AskAiTargetType;
import com.solvilix.bay.biz.words.v2.study.ai.LongPressTouchHandler;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.VipTrialAndMonthlyDialog;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder.AffixDisableViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder.AffixEnableViewStubHolderV2;
import com.solvilix.bay.biz.words.v2.study.widget.applet.affix.holder.AffixPartUseViewStubHolder;
import com.solvilix.biz.web.WebIntentBuilder;

import app.res5.StudySettings;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import abtest4.RjasaAbTest;
import affix.AffixWordUtils;
import applet.AppletStatusUtils;
import device.Activatable;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import tracking.analytics.Tracker;

import java.util.List;

import util.common.LazyViewManager;

/**
 * 小程序卡片 "词根词缀"卡片
 */

public class AffixWidget extends FrameLayout implements Activatable, AskAiTarget {

    // keys of the lazily inflated view stubs
    private static final String AFFIX_DISABLED = "disable";
    private static final String AFFIX_ENABLED = "enable";
    private static final String AFFIX_ENABLED_V2 = "enable_v2";
    private static final String AFFIX_PART_USE = "part_use";
    /**
     * This stub is registered in initViewStubs but set hidden in both show methods; its click
     * opens the VIP dialog.
     */
    private static final String AFFIX_NEW_BAYER_USE = "new_bayer_use";

    /**
     * Key passed to AppletStatusUtils.isEnabled; it decides the state refreshVisibility shows and
     * whether long press is allowed.
     */
    private String vocabId;
    /**
     * Created in initView. Each key maps to a stub that is inflated on demand, and its registered
     * listener wires click handlers when it inflates.
     */
    private LazyViewManager viewStubManager;

    /**
     * The in-flight affix request. It is unsubscribed before a new load, on direct binding and on
     * detach, so a late result cannot overwrite newer data or touch a detached view.
     */
    @Nullable
    private Subscription loadSubscription;

    /**
     * The first item of the loaded list, or the value passed to bindVocabWithAffix. When it is
     * null, both display states hide the card.
     */
    @Nullable
    private AffixApi.AffixData affixData;

    /**
     * Its id is the request key in loadAffix, so it must be assigned before loadAffix runs.
     */
    @NonNull
    private VocabApi.VocabData vocabData;

    /**
     * Recomputed from RjasaAbTest.isEligible on every bind. It selects the part-use card only when
     * the applet is not enabled.
     */
    private boolean isVip;

    /**
     * All three constructors delegate to initView. Until a bind call supplies vocabId and data,
     * the card shows nothing meaningful.
     */
    public AffixWidget(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AffixWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AffixWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel the pending load so its main-thread callback does not refresh a view that has
        // left the window.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The order matters: vocabData is set before loadAffix reads vocabData.id. refreshVisibility
     * runs first with whatever affixData is already held. When the load finishes, the callback
     * replaces affixData and refreshes again.
     */
    public void bindVocab(String vocabId, @NonNull VocabApi.VocabData vocabData) {
        this.vocabId = vocabId;
        this.vocabData = vocabData;
        isVip = RjasaAbTest.isEligible(getContext());
        refreshVisibility();
        loadAffix();
    }

    /**
     * No network request is made here. A pending load from an earlier bindVocab is cancelled
     * first, so it cannot replace the supplied data. A null affixData leads to a hidden card in
     * either display state.
     */
    public void bindVocabWithAffix(String vocabId, @NonNull VocabApi.VocabData vocabData, @Nullable AffixApi.AffixData affixData) {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        this.vocabId = vocabId;
        this.affixData = affixData;
        this.vocabData = vocabData;
        isVip = RjasaAbTest.isEligible(getContext());
        refreshVisibility();
    }

    /**
     * The request runs on Schedulers.io() and delivers on the main thread, so the callbacks may
     * touch views directly.
     */
    private void loadAffix() {
        // Only one request may be live at a time. The previous one is dropped before a new one
        // starts.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = AffixApiClient.getInstance(getContext())
                .getAffixesForId(vocabData.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<List<AffixApi.AffixData>>() {
                    @Override
                    public void onSuccess(List<AffixApi.AffixData> affixData) {
                        // A null or empty list clears the data, which hides the card. For a list
                        // of three items, only the first is kept.
                        if (affixData == null || affixData.isEmpty()) {
                            clearAffixData();
                        } else {
                            AffixWidget.this.affixData = affixData.get(0);
                            refreshVisibility();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure is handled like an empty result: affixData becomes null and
                        // the card hides instead of keeping earlier data.
                        clearAffixData();
                    }
                }));
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The attach flag is true, so the inflated stubs become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_widget_affix_v2, this, true);
        viewStubManager = new LazyViewManager();
        // The disabled stub gets its fonts and two click targets when it inflates. The hot area
        // opens the benefit page, and the close icon hides the card.
        viewStubManager.registerWithListener(AFFIX_DISABLED,
                findViewById(ViewIds.view_stub_affix_disable),
                AffixDisableViewStubHolder.class,
                new LazyViewManager.OnInflatedListener<AffixDisableViewStubHolder>() {
                    @Override
                    public void onInflated(AffixDisableViewStubHolder target) {
                        target.tvOperate.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
                        target.tvMessage.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
                        target.hotArea.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBenefitPage();
                            }
                        });
                        target.ivClose.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides only this view and stores a flag through StudySettings.
                                // Nothing in this class reads that flag back.
                                setVisibility(GONE);
                                StudySettings.setManualCloseAffixOutDate(getContext(), true);
                            }
                        });
                    }
                });
        // This must run after viewStubManager is created and the layout is inflated, because
        // registration looks up the stub views.
        initViewStubs();
    }

    private void initViewStubs() {
        // The whole root of the enabled card opens the detail screen with the current affixData.
        viewStubManager.registerWithListener(
                AFFIX_ENABLED_V2,
                findViewById(ViewIds.view_stub_affix_enable),
                AffixEnableViewStubHolderV2.class,
                new LazyViewManager.OnInflatedListener<AffixEnableViewStubHolderV2>() {
                    @Override
                    public void onInflated(AffixEnableViewStubHolderV2 target) {
                        target.rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openAffixDetail();
                            }
                        });
                    }
                });

        // The part-use card opens the benefit page and records a click event tagged with the
        // expired-type label.
        viewStubManager.registerWithListener(
                AFFIX_PART_USE,
                findViewById(ViewIds.view_stub_affix_part_use),
                AffixPartUseViewStubHolder.class,
                new LazyViewManager.OnInflatedListener<AffixPartUseViewStubHolder>() {
                    @Override
                    public void onInflated(AffixPartUseViewStubHolder target) {
                        target.rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openBenefitPage();
                                Tracker.getDefault().newEvent("kaoyan_WordsDetailsPageClick")
                                        .put("ab_test", "new")
                                        .put("ab_id", "klzrl")
                                        .put("wordsVip_expired_type", "affixes派生联想")
                                        .send();
                            }
                        });
                    }
                });

        // Reuses the AffixPartUseViewStubHolder class on a different stub. The click shows the VIP
        // dialog instead of the web page.
        viewStubManager.registerWithListener(
                AFFIX_NEW_BAYER_USE,
                findViewById(ViewIds.view_stub_affix_new_bayer_use),
                AffixPartUseViewStubHolder.class,
                new LazyViewManager.OnInflatedListener<AffixPartUseViewStubHolder>() {
                    @Override
                    public void onInflated(AffixPartUseViewStubHolder target) {
                        target.rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMoreServices();
                            }
                        });
                    }
                });
    }

    /**
     * This is reachable only from the enabled card, which becomes visible only after
     * showEnabledState has found non-null affixData.
     */
    private void openAffixDetail() {
        Intent intent = AffixDetailActivityV2.Companion.createIntent(getContext(), affixData);
        getContext().startActivity(intent);
    }

    private void openBenefitPage() {
        String bpUrl = "https://web.vocab.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_kaoyan&utm_content=product_sale&utm_campaign=24ky_vip_sale&_channel_track_key=fKA87hv8";
        // Builds a web intent for the fixed landing page and attaches AppletWebListener to it.
        Intent intent = new WebIntentBuilder(getContext()).url(bpUrl).listener(AppletWebListener.class).build();
        getContext().startActivity(intent);
    }

    private void openMoreServices() {
        // The dialog is shown first, and then an event records a more-services click for the
        // affixes type.
        showVipDialog(getContext());
        Tracker.getDefault().newEvent("wordsapp_extended_services_MoreClick")
                .put("extended_services_type", "affixes")
                .send();
    }

    /**
     * Shared by the empty and failure paths of loadAffix. It re-runs the state choice with no
     * data.
     */
    private void clearAffixData() {
        this.affixData = null;
        refreshVisibility();
    }

    /**
     * The applet-enabled check takes priority over isVip. For example, enabled false and isVip
     * true shows the part-use card, and both false sets the view GONE. In that last branch the
     * stubs' own visibility is left as it was, and only the outer view is hidden.
     */
    private void refreshVisibility() {
        if (AppletStatusUtils.isEnabled(vocabId)) {
            showEnabledState();
        } else if (isVip) {
            showPartUseState();
        }
        else {
            setVisibility(View.GONE);
        }
    }

    /**
     * This is called after showEnabledState made the enabled stub visible, so the holder fetched
     * by key belongs to an inflated stub. Only the first definition is shown. If the list is null
     * or empty, tvPart and tvAffixDefinition keep whatever text they held before.
     */
    private void bindEnabledView(AffixApi.NodeWordData node) {
        AffixEnableViewStubHolderV2 holder = (AffixEnableViewStubHolderV2) viewStubManager.get(AFFIX_ENABLED_V2);
        holder.tvAffix.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_BOLD));
        holder.tvPart.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_ITALIC));
        holder.tvAffixDefinition.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));

        holder.tvAffix.setText(node.word);
        List<AffixApi.Definition> deList = node.definitions;
        if (deList != null && deList.size() > 0) {
            AffixApi.Definition definition = deList.get(0);
            holder.tvPart.setText(definition.pos);
            holder.tvAffixDefinition.setText(definition.definitionCn);
        }
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvAffix,"SourceSerifPro-Bold");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvPart,"SourceSerif4-SemiBoldItalic");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvAffixDefinition,"SourceHanSerifCN-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvTabAffix,"SourceHanSerifCN-Bold");
    }

    private void showEnabledState() {
        // Stub visibility is set before the data checks. Hiding the outer view below still hides
        // everything, whatever the stub states are.
        viewStubManager.setVisible(AFFIX_DISABLED, false);
        viewStubManager.setVisible(AFFIX_ENABLED_V2, true);
        viewStubManager.setVisible(AFFIX_PART_USE, false);
        viewStubManager.setVisible(AFFIX_NEW_BAYER_USE, false);

        if (affixData == null) {
            setVisibility(View.GONE);
            return;
        }

        // The word to display is the node returned by AffixWordUtils.findOtherNodeWord. A null
        // result hides the card.
        AffixApi.NodeWordData node = AffixWordUtils.findOtherNodeWord(affixData);
        if (node == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bindEnabledView(node);
        }
    }

    /**
     * This mirrors showEnabledState but fills the part-use holder and adds a total label.
     */
    private void showPartUseState() {
        viewStubManager.setVisible(AFFIX_DISABLED, false);
        viewStubManager.setVisible(AFFIX_ENABLED_V2, false);
        viewStubManager.setVisible(AFFIX_PART_USE, true);
        viewStubManager.setVisible(AFFIX_NEW_BAYER_USE, false);

        if (affixData == null) {
            setVisibility(View.GONE);
            return;
        }

        // The card stays hidden unless the node lookup below succeeds.
        setVisibility(View.GONE);

        AffixApi.NodeWordData node = AffixWordUtils.findOtherNodeWord(affixData);
        if (node == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            AffixPartUseViewStubHolder holder = (AffixPartUseViewStubHolder) viewStubManager.get(AFFIX_PART_USE);
            holder.tvAffix.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_BOLD));
            holder.tvPart.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.INTER_ITALIC));
            holder.tvAffixDefinition.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));

            holder.tvAffix.setText(node.word);
            FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvAffix,"SourceSerifPro-Bold");
            FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvPart,"SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(getContext(),holder.tvAffixDefinition,"SourceHanSerifCN-Regular");
            List<AffixApi.Definition> deList = node.definitions;
            if (deList != null && deList.size() > 0) {
                AffixApi.Definition definition = deList.get(0);
                holder.tvPart.setText(definition.pos);
                holder.tvAffixDefinition.setText(definition.definitionCn);
            }
            // The count is appended only when it is above 1. For example, a total of 5 gives the
            // prefix followed by 5, while a total of 1 or 0 gives the prefix alone.
            int total = affixData.total;
            String totalText = total > 1 ? String.valueOf(total) : "";
            holder.tvDesc.setText("全部" + totalText);
        }
    }

    private void showVipDialog(Context context) {
        // The dialog is created with the trial-and-monthly layout id each time, and no reference
        // to it is kept.
        new VipTrialAndMonthlyDialog(context, WordStudyLayoutIds.biz_words_study_dialog_vip_trial_and_monthly).show();
    }

    @Override
    public boolean isLongPressEnabled() {
        // Long press, and so the Ask AI entry, is offered only while the applet is enabled for the
        // bound word.
        return AppletStatusUtils.isEnabled(vocabId);
    }

    @RequiresApi
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchHelper sees each event first. If it consumes one, the children never receive it.
        if (touchHelper.handleLongPressTouch(ev)) {
            return true;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // After normal dispatch, touchHelper is told whether a child handled the event, so it can
        // drop a pending long press.
        touchHelper.cancelPendingLongPress(ev, handled);
        return handled;
    }

    @Nullable
    @Override
    public AskAiContentInfo getAskAiContentInfo(int pointType) {
        // The text is the word followed by each definition as a space, the part of speech and the
        // Chinese meaning. For example, a word w with definitions (n., A) and (v., B) gives "w n.A
        // v.B". Returns null when no node is found.
        AffixApi.NodeWordData node = AffixWordUtils.findOtherNodeWord(affixData);
        if (node == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(node.word);
        if (node.definitions != null) {
            for (AffixApi.Definition d : node.definitions) {
                sb.append(" " + d.pos + d.definitionCn);
            }
        }
        return new AskAiContentInfo(3, null, sb.toString(), "派生联想");
    }

    @NonNull
    @Override
    public AskAiTargetType getAskAiTargetType() {
        // Each call wraps this view as the Ask AI target.
        return new AskAiTargetType.ViewTargetType(this);
    }

    /**
     * Field initializers run before the constructor bodies that call initView, so touchHelper
     * exists before any child view is inflated. This view is passed both as the view and as the
     * AskAiTarget.
     */
    private final LongPressTouchHandler touchHelper = new LongPressTouchHandler(this, (AskAiTarget) this);


}
