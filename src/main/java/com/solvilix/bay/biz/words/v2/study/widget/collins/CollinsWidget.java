/*
 * Shows dictionary senses, examples and word frequency for one word, swapping four lazily inflated
 * stub layouts by the word's applet status. setData stores the data and calls refresh, which
 * resets stub visibility and then, for enabled words, updates the expand button and rebuilds the
 * sense list through CollinsSenseUtils into the adapter. Tapping a sense shows the audio popup.
 * The expanded flag switches between the first sense and all senses, both when rendering and in
 * getFirstAudioData.
 */
package com.solvilix.bay.biz.words.v2.study.widget.collins;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.ui.view.dialog.VipTrialAndMonthlyDialog;
import com.solvilix.bay.biz.words.v2.study.ui.view.util.VipTrialHelper;
import com.solvilix.bay.biz.words.v2.study.widget.collins.holder.CollinsDisableViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.collins.holder.CollinsEnableViewStubHolder;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.ws.window.WindowAttribute;

import app.words.popup.WindowRegistry;
import app.words.popup.WordNewsPopup;
import app.words.popup.WordWindows;

import app.prinemex.WindowPanel;

import app.ui.text.FontHelper;

import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import device.Activatable;

import abtest4.FalseFlag;

import settings.AppSettings;

import applet.AppletStatusUtils;

import remind.ExpiredRemindHelper;

import ui.divider.DividerDecoration;

import density.DensityUtil;

import words.widget.res.WordsWidgetColors;

import study.timer.WordsAudioPlayer;

import app.audio3.AudioSource;

import util.CollectionUtils;

import util.common.LazyViewManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 柯林斯词典小程序
 */

public class CollinsWidget extends FrameLayout implements Activatable {

    /**
     * Stubs are addressed by the names "disable", "enable", "not_include" and "need_retry" given
     * in bindViewStubs.
     */
    private LazyViewManager viewStubManager;
    /**
     * Assigned in the enable stub's inflate listener, so it stays null until that stub inflates;
     * onDetachedFromWindow checks for that.
     */
    private CollinsWidgetAdapter adapter;
    /**
     * Starts false, so only the first sense is rendered until the expand button is tapped.
     */
    private boolean expanded;
    /**
     * Read only by getFirstAudioData, as a check that any example was supplied.
     */
    private final ArrayList<CollinsApi.CollinsExampleData> displayExamples = new ArrayList<>();
    /**
     * Full example list from the latest setData that got past the retry branch; sense building
     * receives this list, not displayExamples.
     */
    private final ArrayList<CollinsApi.CollinsExampleData> allExamples = new ArrayList<>();
    @Nullable
    private CollinsApi.CollinsSenseData senseData;
    private String word;
    private CollinsApi.CollinsWordFreqData wordFreqData;

    /**
     * Last sense view tapped; the popup's dismiss listener clears its selection.
     */
    private SelectableTextView selectedTextView;
    private WordNewsPopup audioPlayer;
    /**
     * Built on first use and reused afterwards, keeping the context of that first call.
     */
    private Dialog vipDialog;

    public CollinsWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public CollinsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CollinsWidget(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Counts raw English entries, before buildSenseList merges repeated sense IDs, so any two or
     * more entries show the expand button.
     */
    private boolean hasExpandableSenses() {
        if (CollinsSenseUtils.hasNoDefinitions(senseData)) {
            return false;
        }
        return senseData.definitions.en.size() != 1;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        // Inflates straight into this FrameLayout; the stubs found in bindViewStubs live in this
        // layout, so inflation must come first.
        LayoutInflater.from(context).inflate(
                WordStudyLayoutIds.biz_words_study_widget_collins_v2,
                this,
                true
        );
        // The popup is registered with WindowRegistry in onAttachedToWindow and unregistered in
        // onDetachedFromWindow.
        initAudioPlayer();
        bindViewStubs();
    }

    private void bindViewStubs() {
        viewStubManager = new LazyViewManager();

        // The listener runs when the stub inflates, setting fonts and the click action on the jump
        // button.
        viewStubManager.registerWithListener("disable", (ViewStub) findViewById(ViewIds.view_stub_collins_disable),
                CollinsDisableViewStubHolder.class, new LazyViewManager.OnInflatedListener<CollinsDisableViewStubHolder>() {
                    @Override
                    public void onInflated(final CollinsDisableViewStubHolder holder) {
                        holder.tvDescription.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
                        holder.tvJump.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
                        holder.tvJump.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                // The label decides the action: the three-day free-trial label
                                // tracks the click, then starts the trial directly when FalseFlag
                                // reports disabled or shows the VIP dialog otherwise; any other
                                // label opens the detail page.
                                if ("3天免费试用".contentEquals(holder.tvJump.getText())) {
                                    StudyTrackFacade.trackTrailMembersClick("柯林斯试用横幅");
                                    if (FalseFlag.isDisabled(getContext())) {
                                        VipTrialHelper.startVipTrial(getContext());
                                    } else {
                                        showVipDialog(getContext());
                                    }
                                } else {
                                    openDetailPage();
                                }
                                // Reports the click to the analytics SDK after either branch.
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                });

        viewStubManager.registerWithListener("enable", (ViewStub) findViewById(ViewIds.view_stub_collins_enable),
                CollinsEnableViewStubHolder.class, new LazyViewManager.OnInflatedListener<CollinsEnableViewStubHolder>() {
                    // Evaluated on each call, so the adapter sees the current visibility and
                    // applet status rather than values fixed at inflation.
                    private Boolean isEnabled() {
                        return (getVisibility() == View.VISIBLE)
                                && AppletStatusUtils.isEnabled(word);
                    }

                    @Override
                    public void onInflated(final CollinsEnableViewStubHolder holder) {

                        adapter = new CollinsWidgetAdapter(getContext());
                        adapter.setEnabledProvider(() -> isEnabled());

                        adapter.setSenseListener(new CollinsWidgetAdapter.OnSenseSelectedListener() {
                            @Override
                            public void onSenseSelected(@NotNull SelectableTextView view, @NotNull String url) {
                                if (view == selectedTextView) {
                                    //再次点击已选中的item
                                    WindowRegistry.getInstance().refreshOthers(audioPlayer);
                                } else {
                                    WindowRegistry.getInstance().refreshOthers(null);
                                }
                                // The view is remembered so the dismiss listener can clear its
                                // selection, and the popup is shown for the new URL in both
                                // branches.
                                selectedTextView = view;
                                audioPlayer.show(url);
                            }
                        });
                        holder.rvContent.setNestedScrollingEnabled(false);
                        holder.rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Divider colour comes from a resource, and its left inset is 12dp
                        // converted to pixels for the device density.
                        DividerDecoration decoration = new DividerDecoration(getContext(), getResources().getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666))
                                .setLeftInset(DensityUtil.dpToPx(getContext(), 12));
                        holder.rvContent.addItemDecoration(decoration);
                        holder.rvContent.setAdapter(adapter);

                        holder.tvDownUp.setOnClickListener(new OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Flipping the flag and calling refresh rebuilds the button and
                                // the list; refresh skips both unless the word's applet is
                                // enabled.
                                expanded = !expanded;
                                refresh();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                });

        // These two stubs need no setup, only visibility toggling.
        viewStubManager.registerDefault("not_include", (ViewStub) findViewById(ViewIds.view_stub_collins_not_include));
        viewStubManager.registerDefault("need_retry", (ViewStub) findViewById(ViewIds.view_stub_collins_need_retry));
    }

    private void initAudioPlayer() {
        audioPlayer = WordWindows.create(getContext());
        // Dismissing the popup clears the highlight on the last tapped sense; attribute changes
        // are ignored.
        audioPlayer.setListener(new WindowPanel.WindowListener() {
            @Override
            public void onWindowDismiss(WindowPanel<?> panel) {
                if (selectedTextView != null) {
                    selectedTextView.resetSelection();
                }
            }

            @Override
            public void onWindowAttribute(WindowPanel<?> panel, WindowAttribute attribute) {}
        });
    }

    private void openDetailPage() {
        // Casts the context, so the widget must live in a WgActivity or this throws
        // ClassCastException.
        ExpiredRemindHelper.showExpiredRemind(
                (WgActivity) getContext(),
                "https://web.vocab-app.example/words/app/applet/detail?code=collins",
                "collins");
    }

    private void setExampleData(List<CollinsApi.CollinsExampleData> data) {
        // Both lists are cleared first, so null or empty input leaves no examples from an earlier
        // call.
        displayExamples.clear();
        allExamples.clear();
        if (data != null && data.size() > 0) {
            allExamples.addAll(data);
            displayExamples.addAll(CollectionUtils.take(data, 2));
        }
    }

    private void refresh() {
        // Visibility is reset for every status, while the button and list are rebuilt only for
        // enabled words.
        resetViewStates();
        if (AppletStatusUtils.isEnabled(word)) {
            updateExpandButton();
            renderSenses();
        }
    }

    private void renderSenses() {
        CollinsEnableViewStubHolder holder = (CollinsEnableViewStubHolder) viewStubManager
                .get("enable");

        // Frequency shows only when data exists and freq is positive; zero or negative hides it.
        if (wordFreqData != null && wordFreqData.freq > 0) {
            holder.freqView.setVisibility(VISIBLE);
            holder.freqView.setFreqV2(wordFreqData.freq);
        } else {
            holder.freqView.setVisibility(GONE);
        }

        // Rebuilt from allExamples on every refresh, with the bilingual setting read fresh each
        // time.
        List<CollinsWidgetAdapter.SenseItem> items = CollinsSenseUtils
                .buildSenseList(getContext(), AppSettings.isCollinsCnEnEnable(getContext()), senseData, allExamples);

        // No senses switches to the not-included stub and returns before the adapter is touched.
        if (items.isEmpty()) {
            viewStubManager.setVisible("not_include", true);
            viewStubManager.setVisible("enable", false);
            return;
        }

        if (!expanded) {
            // items is non-empty here, so subList(0, 1) cannot fail; e.g. three senses while
            // collapsed pass one item to the adapter.
            items = items.subList(0, 1);
        }

        adapter.setData(items);
    }

    private void updateExpandButton() {
        WindowRegistry.getInstance().refreshOthers(null);
        CollinsEnableViewStubHolder holder = (CollinsEnableViewStubHolder) viewStubManager
                .get("enable");
        // Button visibility depends only on the sense count, its label and arrow only on expanded.
        if (hasExpandableSenses()) {
            holder.tvDownUp.setVisibility(View.VISIBLE);
        } else {
            holder.tvDownUp.setVisibility(View.GONE);
        }

        if (expanded) {
            holder.tvDownUp.setText("收起");
            Drawable drawable = getResources()
                    .getDrawable(StudyDrawableIds.biz_words_study_icon_arrow_up_v2);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first or the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvDownUp.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tvDownUp.setText("展开");
            Drawable drawable = getResources().getDrawable(StudyDrawableIds.biz_words_study_icon_arrow_indicator_v2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvDownUp.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void resetViewStates() {
        // The retry and not-included stubs are always hidden here; renderSenses or setData show
        // them again when needed.
        viewStubManager.setVisible("not_include", false);
        viewStubManager.setVisible("need_retry", false);
        // Unused and suspended words hide both content stubs; under any status not matched below,
        // disable and enable keep their previous visibility.
        if (AppletStatusUtils.isUnused(word)) {
            viewStubManager.setVisible("disable", false);
            viewStubManager.setVisible("enable", false);

        } else if (AppletStatusUtils.isSuspended(word)) {
            viewStubManager.setVisible("disable", false);
            viewStubManager.setVisible("enable", false);

        } else if (AppletStatusUtils.isEnabled(word)) {
            viewStubManager.setVisible("disable", false);
            viewStubManager.setVisible("enable", true);
        }
    }

    private void showVipDialog(Context context) {
        if (vipDialog == null) {
            vipDialog = new VipTrialAndMonthlyDialog(context,
                    WordStudyLayoutIds.biz_words_study_dialog_vip_trial_and_monthly);
        }
        vipDialog.show();
    }

    @Override
    public void onInactive() {
        // Going inactive closes the sense popup.
        audioPlayer.dismiss();
    }

    @Nullable
    public AudioSource getFirstAudioData() {
        // No supplied examples means no audio, checked before any senses are built.
        if (displayExamples.isEmpty()) {
            return null;
        }
        // Senses are rebuilt the same way renderSenses builds them, so the search follows the
        // displayed order.
        List<CollinsWidgetAdapter.SenseItem> items = CollinsSenseUtils
                .buildSenseList(getContext(), AppSettings.isCollinsCnEnEnable(getContext()), senseData, allExamples);
        if (!items.isEmpty()) {
            //优先选择第一个例句带音频的数据
            for (CollinsWidgetAdapter.ExampleItem example : items.get(0).examples) {
                if (example.audio != null) {
                    return example.audio;
                }
            }
            //没有, 则再查找其他释义是否有带音频的例句
            if (expanded) {
                for (int i = 1; i < items.size(); i++) {
                    for (CollinsWidgetAdapter.ExampleItem example : items.get(i).examples) {
                        if (example.audio != null) {
                            return example.audio;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void stopAudio() {
        audioPlayer.dismiss();
    }

    @Override
    public void onActive() {
        // Becoming active stops the shared WordsAudioPlayer, passing a tag naming the caller.
        WordsAudioPlayer.getInstance(getContext()).stop("CollinsWidget.onActive");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowRegistry.getInstance().register(audioPlayer);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The adapter is released and the popup unregistered while still attached; super runs
        // last.
        if (adapter != null) {
            adapter.release();
        }
        WindowRegistry.getInstance().unregister(audioPlayer);
        super.onDetachedFromWindow();
    }

    public boolean isAudioPlaying() {
        // Reports whether the sense popup is showing, not whether WordsAudioPlayer is playing.
        return audioPlayer.isShowing();
    }

    public void setData(String word, @Nullable CollinsApi.CollinsSenseData senseData,
                        @Nullable List<CollinsApi.CollinsExampleData> examples, @Nullable CollinsApi.CollinsWordFreqData wordFreqData) {
        this.word = word;
        this.senseData = senseData;
        this.wordFreqData = wordFreqData;
        // An enabled word without sense data shows only the retry stub and returns before the
        // example lists are replaced, so allExamples keeps the previous call's data.
        if (senseData == null && AppletStatusUtils.isEnabled(word)) {
            viewStubManager.setVisible("need_retry", true);
            viewStubManager.setVisible("disable", false);
            viewStubManager.setVisible("not_include", false);
            viewStubManager.setVisible("enable", false);
            return;
        }
        // Examples are replaced before refresh, because refresh reads allExamples when building
        // senses.
        setExampleData(examples);
        this.refresh();
    }

}
