/*
 * Base screen for an exam part's introduction, with newIntent choosing the subclass from partType:
 * 1 listening, 2 reading, 3 composition, 4 translation. onCreate decodes PartMetaData from the
 * intent, shows a full-score and time summary, and has the subclass draw the part through
 * renderPart. For parts other than listening and reading it then fetches the first section and its
 * questionnaire, combines them into a SectionMetaData and passes that to renderSection.
 * IndicatorWrapper switches between the loading, content and failure states, and its retry runs
 * loadSections again. EventBus events reset or mark sections done, and the part is then
 * re-rendered or the screen closed.
 */
package com.solvilix.biz.exam.training.training.thiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.api.QuestionnaireApi;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.common.event.ExamDataEvent;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.composition.ExamIntroCompositionActivity;
import com.solvilix.biz.exam.training.training.listening.ExamIntroListeningActivity;
import com.solvilix.biz.exam.training.training.reading.ExamIntroReadingActivity;
import com.solvilix.biz.exam.training.training.translation.ExamIntroTranslationActivity;
import prefs.PrefsHelper;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public abstract class ExamIntroActivity extends BizActivity {

  /**
   * Decoded once in onCreate. The event handlers change its done flags in place, and the same
   * object is then passed back to renderPart.
   */
  protected PartMetaData partMetaData;
  private TextView partLabelView;

  private IndicatorWrapper indicatorWrapper;//状态控制
  protected LinearLayout contentLayout;
  /**
   * Stays null until a section load succeeds with at least one article, and is set just before
   * renderSection is called.
   */
  protected SectionMetaData sectionMetaData; //已经获取到数据

  public ExamIntroActivity() {
    MethodTrace.enter(8582);
    MethodTrace.exit(8582);
  }

  @Override
  protected Toolbar findToolbarById() {
    MethodTrace.enter(8583);
    Toolbar toolbar = findViewById(R.id.toolbar_white);
    MethodTrace.exit(8583);
    return toolbar;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    MethodTrace.enter(8584);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.biz_exam_training_activity_part_entrance);
    partMetaData = Model.fromJson(getIntent().getStringExtra("key_part_metadata"),
        PartMetaData.class);
    // partMetaData is used here without a null check, so the intent must carry the
    // key_part_metadata extra.
    setTitle(partMetaData.title);
    partLabelView = findViewById(R.id.part_entrance_tv_part_top_label);
    contentLayout = findViewById(R.id.part_entrance_layout_part_entrance);

    indicatorWrapper = findViewById(R.id.indicator_wrapper);
    indicatorWrapper.setOnHandleFailureListener(new IndicatorWrapper.OnHandleFailureListener() {
      {
        MethodTrace.enter(8570);
        MethodTrace.exit(8570);
      }

      @Override
      public void onTryAgain() {
        MethodTrace.enter(8571);
        loadSections(partMetaData);
        MethodTrace.exit(8571);
      }
    });
    // The summary and renderPart come before loadSections, so the part is drawn without waiting
    // for the network.
    showPartSummary();
    renderPart(partMetaData);
    loadSections(partMetaData);
    // Registers for the two onEventMainThread handlers below, and onDestroy unregisters this
    // activity.
    EventBus.register(this);
    MethodTrace.exit(8584);
  }

  @Override
  protected void onDestroy() {
    MethodTrace.enter(8585);
    super.onDestroy();
    EventBus.unregister(this);
    MethodTrace.exit(8585);
  }

  private void showPartSummary() {
    MethodTrace.enter(8586);
    // Masking with 0xFFFFFF drops the alpha byte, so only the RGB part goes into the HTML font
    // color.
    String colorHex = Integer.toHexString(
        ContextCompat.getColor(this, R.color.color_2ba_green_186_green) & 0xFFFFFF);
    // The score is cast to int, which truncates it, e.g. 106.5 shows as 106, and countdown divided
    // by 60 is shown as minutes.
    String summary = "满分<font color=\"#" + colorHex + "\">" + (int) partMetaData.totalScore + "</font>分，"
        + "时间<font color=\"#" + colorHex + "\">" + partMetaData.countdown / 60 + "</font>分钟";
    partLabelView.setText(Html.fromHtml(summary));
    MethodTrace.exit(8586);
  }

  private void loadSections(PartMetaData partMetaData) {
    MethodTrace.enter(8587);
    // Listening and reading parts return before anything is fetched, so the indicator is never
    // switched to loading for them.
    if (partMetaData.isTypeListening() || partMetaData.isTypeReading()) {
      //听力和阅读不需要拉取接口
      MethodTrace.exit(8587);
      return;
    }
    if (partMetaData == null || partMetaData.sectionBriefs == null || partMetaData.sectionBriefs
        .isEmpty()) {
      MethodTrace.exit(8587);
      return;
    }
    // The loading state holds until onSuccess switches to content or onFailure switches to
    // failure.
    showLoading();
    //获取part下的第一个section
    SectionApi
        .getInstance(this)
        .fetchSection(this.partMetaData.sectionBriefs.get(0).id)
        .concatMap(new Func1<Section, Observable<SectionMetaData>>() {
          {
            MethodTrace.enter(8579);
            MethodTrace.exit(8579);
          }

          @Override
          public Observable<SectionMetaData> call(Section section) {
            MethodTrace.enter(8580);
            // A section without articles emits null, which onSuccess treats as content with
            // nothing to render.
            if (section == null || section.sectionArticles == null || section.sectionArticles.isEmpty()) {
              Observable<SectionMetaData> observable = Observable.just(null);
              MethodTrace.exit(8580);
              return observable;
            }
            // zip waits for both the questionnaire of the first article's projectId and the
            // section, then merges them into a single SectionMetaData.
            Observable<SectionMetaData> observable = Observable
                .zip(QuestionnaireApi.getInstance(ExamIntroActivity.this)
                    .fetchQuestionnaire(section.sectionArticles.get(0).projectId), Observable.just(section),
                    new Func2<Questionnaire, Section, SectionMetaData>() {
                      {
                        MethodTrace.enter(8576);
                        MethodTrace.exit(8576);
                      }

                      @Override
                      public SectionMetaData call(Questionnaire questionnaire, Section section) {
                        MethodTrace.enter(8577);
                        SectionMetaData sectionMetaData = new SectionMetaData(questionnaire, section);
                        MethodTrace.exit(8577);
                        return sectionMetaData;
                      }
                    });
            MethodTrace.exit(8580);
            return observable;
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new SBRespHandler<SectionMetaData>() {
              {
                MethodTrace.enter(8572);
                MethodTrace.exit(8572);
              }

              @Override
              public void onSuccess(SectionMetaData result) {
                MethodTrace.enter(8573);
                // The content state is shown even when the result is null, so an article-less
                // section leaves the loading state.
                showContent();
                if (result == null) {
                  MethodTrace.exit(8573);
                  return;
                }
                sectionMetaData = result;
                renderSection(result);
                MethodTrace.exit(8573);
              }

              @Override
              public void onFailure(RespException error) {
                MethodTrace.enter(8574);
                // The failure state offers retry, which calls loadSections again through the
                // listener set in onCreate.
                showError();
                MethodTrace.exit(8574);
              }
            }
        );
    MethodTrace.exit(8587);
  }

  public static Intent newIntent(Context context, PartMetaData partMetaData) {
    MethodTrace.enter(8588);
    Intent intent = null;
    switch (partMetaData.partType) {
      case 1:
        intent = new Intent(context, ExamIntroListeningActivity.class);
        break;
      case 2:
        intent = new Intent(context, ExamIntroReadingActivity.class);
        break;
      case 3:
        intent = new Intent(context, ExamIntroCompositionActivity.class);
        break;
      case 4:
        intent = new Intent(context, ExamIntroTranslationActivity.class);
        break;
    }
    // Uses the same key that onCreate reads, with the part stored as a JSON string.
    intent.putExtra("key_part_metadata", Model.toJson(partMetaData));
    MethodTrace.exit(8588);
    return intent;
  }


  protected void showLoading() {
    MethodTrace.enter(8589);
    if (indicatorWrapper != null) {
      indicatorWrapper.showLoading();
    }
    MethodTrace.exit(8589);
  }


  protected void showContent() {
    MethodTrace.enter(8590);
    if (indicatorWrapper != null) {
      indicatorWrapper.showContent();
    }
    MethodTrace.exit(8590);
  }


  protected void showError() {
    MethodTrace.enter(8591);
    if (indicatorWrapper != null) {
      indicatorWrapper.showFailure();
    }
    MethodTrace.exit(8591);
  }


  /**
   * Marks every brief and the part as not done, and removes the preference stored under examId +
   * partId. It then redraws the part.
   */
  public void onEventMainThread(ExamDataEvent event) {
    MethodTrace.enter(8592);
    for (SectionBrief brief : partMetaData.sectionBriefs) {
      brief.done = false;
    }
    partMetaData.isDone = false;
    PrefsHelper.remove(this, partMetaData.examId + partMetaData.partId);
    renderPart(partMetaData);
    MethodTrace.exit(8592);
  }

  /**
   * Sets done on each brief whose id is in the event, e.g. the single-id list that
   * ExamGradeActivity posts after a score is submitted.
   */
  public void onEventMainThread(SectionsDoneEvent event) {
    MethodTrace.enter(8593);
    for (final SectionBrief briefDone : partMetaData.sectionBriefs) {
      if (event.getSectionIds().contains(briefDone.id)) {
        briefDone.done = true;
      }
    }
    //需要判断是否全部完成
    if (partMetaData.checkAllSectionDone()) {
      partMetaData.isDone = true;
    }
    // Nothing changes between the two checks, so both give the same result. When every section is
    // done the list screen closes instead of re-rendering.
    if (partMetaData.checkAllSectionDone()) {
      //如果全部完成，直接关闭掉该分部的列表页
      finish();
    } else {
      //如果没有全部完成，则需要重新渲染，否则，不用重新渲染了，
      renderPart(partMetaData);
    }
    MethodTrace.exit(8593);
  }

  /**
   * Called from onCreate and again after ExamDataEvent, or after a SectionsDoneEvent that leaves
   * some sections undone.
   */
  protected abstract void renderPart(PartMetaData partMetaData);

  /**
   * Called only after a successful load whose result is not null, on the main thread.
   */
  protected abstract void renderSection(SectionMetaData sectionMetaData);

}
