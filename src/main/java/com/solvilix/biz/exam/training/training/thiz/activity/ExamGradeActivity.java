/*
 * Collects a self-assessed score for one section and submits it to the server. newIntent packs a
 * title and a JSON-serialized SectionMetaData into the intent, and onCreate decodes them, binds
 * the views and adds a watcher that limits input to two decimal places. Tapping the standard link
 * opens the section's standardUrl in a web page. Tapping submit checks that the score is between 0
 * and 15 and sends it through SectionApi; on success a SectionsDoneEvent naming this section is
 * posted on the EventBus and the screen closes.
 */
package com.solvilix.biz.exam.training.training.thiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamGradeActivity extends BizActivity implements View.OnClickListener {

  /**
   * Decoded from the intent in onCreate; both the standard-link path and submitScore check it and
   * its section for null before reading any field.
   */
  private SectionMetaData sectionMetaData;//自评的小节信息

  private EditText gradeInput; //自评窗口
  private TextView gradeStandardView; //评分标准
  private Button submitButton; //提交按钮

  public ExamGradeActivity() {
    MethodTrace.enter(8560);
    MethodTrace.exit(8560);
  }

  @Override
  protected Toolbar findToolbarById() {
    MethodTrace.enter(8561);
    Toolbar toolbar = findViewById(R.id.toolbar_white);
    MethodTrace.exit(8561);
    return toolbar;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    MethodTrace.enter(8562);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.biz_exam_training_layout_check_grade);
    // The title is the part title from the intent followed by the suffix "估分"; String.format
    // writes "null" in its place if the extra is absent.
    setTitle(String.format(Locale.US, "%s估分", getIntent().getStringExtra("key_part_title")));
    // These extra keys must match the ones written by newIntent at the bottom of this class.
    sectionMetaData = Model.fromJson(getIntent().getStringExtra("key_section_meta_data"),
        SectionMetaData.class);
    bindViews();
    // Must run after bindViews, because gradeInput is only assigned there.
    addDecimalLimitWatcher();
    MethodTrace.exit(8562);
  }

  private void addDecimalLimitWatcher() {
    MethodTrace.enter(8563);
    gradeInput.addTextChangedListener(new TextWatcher() {
      {
        MethodTrace.enter(8552);
        MethodTrace.exit(8552);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        MethodTrace.enter(8553);
        MethodTrace.exit(8553);

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        MethodTrace.enter(8554);
        MethodTrace.exit(8554);

      }

      @Override
      public void afterTextChanged(Editable s) {
        MethodTrace.enter(8555);
        String contents = s.toString();
        // A pos of -1 (no dot) or 0 (leading dot) leaves the text alone; a leading dot is rejected
        // later by submitGrade.
        int pos = contents.indexOf(".");
        if (pos <= 0) {
          MethodTrace.exit(8555);
          return;
        }
        // Counts the digits after the dot, e.g. "12.345" gives pos 2 and len 3, so the character
        // at index 5 is deleted and "12.34" remains.
        int len = contents.length() - pos - 1;
        if (len > 2) {
          // Only one character is removed per call, but changing the Editable fires
          // afterTextChanged again, so a longer pasted tail is cut down until len is 2.
          s.delete(pos + 3, pos + 4);
        }
        MethodTrace.exit(8555);
      }
    });
    MethodTrace.exit(8563);
  }

  private void bindViews() {
    MethodTrace.enter(8564);
    gradeInput = findViewById(R.id.check_grade_et_grade_input);
    gradeStandardView = findViewById(R.id.check_grade_tv_grade_standard);
    // The standard link and the submit button share this activity as click listener, and onClick
    // tells them apart by view id.
    gradeStandardView.setOnClickListener(this);
    submitButton = findViewById(R.id.check_grade_btn_submit);
    submitButton.setOnClickListener(this);
    MethodTrace.exit(8564);
  }

  @Override
  public void onClick(View v) {
    MethodTrace.enter(8565);
    int id = v.getId();
    if (id == R.id.check_grade_btn_submit) {
      submitGrade();

    } else if (id == R.id.check_grade_tv_grade_standard) {
      // With no usable standardUrl the link hides itself on the first tap instead of opening a
      // page.
      if (sectionMetaData == null || sectionMetaData.section == null ||
          StringUtils.isBlank(sectionMetaData.section.standardUrl)) {
        //说明sectionMetaData还有问题，这个时候不继续处理了
        gradeStandardView.setVisibility(View.GONE);
        // This early return still reports the click to the analytics helper, just like the normal
        // path at the end.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodTrace.exit(8565);
        return;
      }
      gradeStandardView.setVisibility(View.VISIBLE);
      startActivity(new WebIntentBuilder(this)
          .url(sectionMetaData.section.standardUrl)
          .listener(DefaultWebViewListener.class)
          .build());
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    MethodTrace.exit(8565);
  }

  private void submitGrade() {
    MethodTrace.enter(8566);
    String score = gradeInput.getText().toString().trim();
    // Blank text or text starting with "." shows the same toast as an out-of-range value.
    if (StringUtils.isBlank(score) || StringUtils.startsWith(score, ".")) {
      showToast("请输入正确分数");
      MethodTrace.exit(8566);
      return;
    }
    float scoreNumber = Float.valueOf(score);
    // The accepted range is 0 to 15 inclusive, e.g. "15" is submitted while "15.5" only shows the
    // toast.
    if (scoreNumber < 0 || scoreNumber > 15) {
      showToast("请输入正确分数");
      MethodTrace.exit(8566);
      return;
    }
    submitScore(Float.valueOf(score));
    MethodTrace.exit(8566);
  }

  private void submitScore(float score) {
    MethodTrace.enter(8567);
    // Without metadata no request is made and no progress dialog is shown.
    if (sectionMetaData == null || sectionMetaData.section == null) {
      MethodTrace.exit(8567);
      return;
    }
    showProgressDialog();
    Map<String, Float> param = new HashMap<>();
    param.put("score", score);
    // The request runs on the io scheduler, delivers on the main thread and is unsubscribed when
    // the activity reaches DESTROY.
    SectionApi.getInstance(this)
        .submitScore(sectionMetaData.section.id, param)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SBRespHandler<JsonElement>() {
          {
            MethodTrace.enter(8556);
            MethodTrace.exit(8556);
          }

          @Override
          public void onSuccess(JsonElement result) {
            MethodTrace.enter(8557);
            dismissProgressDialog();
            List<String> doneList = new ArrayList<>();
            doneList.add(sectionMetaData.section.id);
            // ExamIntroActivity listens for this event and marks the brief with this section id as
            // done.
            EventBus.post(new SectionsDoneEvent(doneList));
            finish();
            MethodTrace.exit(8557);
          }

          @Override
          public void onFailure(RespException error) {
            MethodTrace.enter(8558);
            dismissProgressDialog();
            // The toast is shown only when ErrorHandler.handle returns false for the error.
            if (!ErrorHandler.handle(error)) {
              showToast(error.getMessage());
            }
            MethodTrace.exit(8558);
          }
        });
    MethodTrace.exit(8567);
  }

  /**
   * Serializes the metadata to JSON so it travels as a String extra, and onCreate turns it back
   * into a SectionMetaData.
   */
  public static Intent newIntent(Context context, String title, SectionMetaData metaData) {
    MethodTrace.enter(8568);
    Intent intent = new Intent(context, ExamGradeActivity.class);
    intent.putExtra("key_part_title", title);
    intent.putExtra("key_section_meta_data", Model.toJson(metaData));
    MethodTrace.exit(8568);
    return intent;
  }
}
