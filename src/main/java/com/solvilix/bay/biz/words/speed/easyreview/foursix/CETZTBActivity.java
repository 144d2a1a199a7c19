/*
 * Shows one vocabulary word from a serialized response passed in the launching Intent, with its
 * Chinese sense, the source where it appeared and a highlighted example sentence, over a
 * background that depends on the theme. onCreate finds all views first, then loads the background,
 * fills in the data and attaches the listeners, so every later step can rely on the view fields
 * being set. The action button opens a web page chosen by the response's hasAuthority flag. The
 * punch button passes the Intent's "status" and "date" extras on to the study-finish flow, and the
 * activity registers itself with FinishActivitiesManager as the last step of creation.
 */
package com.solvilix.bay.biz.words.speed.easyreview.foursix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsStyleIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.v2.base.speed.cetztb.CETZTBResponse;
import com.solvilix.bay.biz.words.v2.base.speed.finish.LearnFinishStatus;
import com.solvilix.bay.biz.words.v2.study.finish.FinishActivitiesManager;
import com.solvilix.bay.biz.words.v2.study.finish.StudyFinishLauncher;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.List;

import app.garsavik.VocabSpanKt;

public class CETZTBActivity extends WgActivity {

    private LinearLayout wrapperLayout;
    private TextView actionButton;
    private TextView punchButton;
    private TextView wordView;
    private TextView explainView;
    private TextView currentView;
    private TextView exampleView;

    /**
     * Response payload read from the "data_source" extra. When the extra is absent it stays null,
     * the views keep their layout defaults, and the action button opens the default page.
     */
    private CETZTBResponse.TupleData tupleData;


    private void bindClickListeners() {
        actionButton.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Default page for users without hasAuthority. A null tupleData also falls through
                // to this page, because the flag is checked again on every click rather than
                // stored.
                String url = "https://web.vocabapp.example/words/op/book-activities/cet";
                if (tupleData != null && tupleData.hasAuthority) {
                    url = "https://web.vocabapp.example/cet/common/tools-pro?app_is_oinwv=true&app_immersive_mode=true";
                }
                Intent intent = new WebIntentBuilder(getContext())
                        .webViewListener(DefaultWebViewListener.class)
                        .url(url)
                        .build();
                CETZTBActivity.this.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        punchButton.setOnClickListener(new View.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Both extras are read from the launching Intent at click time. A missing "status"
                // extra is passed on as null, along with the fixed "main" argument.
                LearnFinishStatus status = (LearnFinishStatus) CETZTBActivity.this.getIntent()
                        .getSerializableExtra("status");
                String date = CETZTBActivity.this.getIntent().getStringExtra("date");
                StudyFinishLauncher.startFinishActivityForDateDefault(CETZTBActivity.this, status, "main", date);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initData() {
        // Must run after the views are found in onCreate, because bindExample and the button label
        // write to those fields directly.
        tupleData = (CETZTBResponse.TupleData) getIntent().getSerializableExtra("data_source");
        if (tupleData != null) {
            bindExample();
            // The label follows the same hasAuthority flag that picks the web page in the action
            // button's click handler, so the text matches where the button leads.
            actionButton.setText(tupleData.hasAuthority ? "看真题" : "免费领取");
        }
        setTitle(" 四六级真题宝");
    }

    private void loadBackground() {
        // The dark or light drawable is picked once per creation. Glide loads it asynchronously,
        // so the wrapper keeps its layout background until onResourceReady fires.
        final int drawableId = ThemeUtils.isDarkMode() ?
                WordsDrawableIds.biz_words_bg_main_study_dark :
                WordsDrawableIds.biz_words_bg_main_study;
        Glide.with(this)
                .load(drawableId)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        wrapperLayout.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void bindExample() {
        List<CETZTBResponse.ExtExample> examples = tupleData.extExampleList;
        // With no example to show, the activity finishes itself. finish() only schedules the
        // close, so initData still sets the button text and the title afterwards.
        if (examples == null || examples.isEmpty()) {
            finish();
            return;
        }

        // Only the first example is shown, and any further entries in the list are ignored.
        CETZTBResponse.ExtExample example = tupleData.extExampleList.get(0);

        wordView.setText(example.vocab.word);
        explainView.setText(example.sense_cn);
        currentView.setText("曾在" + example.source_name + "出现过：");
        // highlightVocab builds styled text from the English sentence, while the word, sense and
        // source name above are set as plain strings.
        exampleView.setText(VocabSpanKt.highlightVocab(this, example.content_en));

    }

    @Override
    protected Toolbar findToolbarById() {
        return (Toolbar) findViewById(WordsViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(WordsStyleIds.WordsImageFullSrceenTheme);
        setContentView(WordsLayoutIds.biz_words_activity_four_six_easy_review_v2);
        wrapperLayout = findViewById(WordsViewIds.ll_wrapper);
        actionButton = findViewById(WordsViewIds.tv_free_get);
        punchButton = findViewById(WordsViewIds.tv_go_punch);
        wordView = findViewById(WordsViewIds.tv_ztb_word);
        explainView = findViewById(WordsViewIds.tv_ztb_explain);
        currentView = findViewById(WordsViewIds.tv_ztb_current);
        exampleView = findViewById(WordsViewIds.tv_ztb_example);
        loadBackground();
        initData();
        bindClickListeners();
        FinishActivitiesManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
