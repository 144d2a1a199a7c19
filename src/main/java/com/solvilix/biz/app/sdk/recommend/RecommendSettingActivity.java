/*
 * Lets the user switch personalized recommendations on or off. onCreate builds a single switch
 * row, then loads the current option and shows loading, content or a retryable failure. Toggling
 * the switch saves the new value behind a progress dialog. The ignoreCheckChange flag is shared
 * between the load callback and the switch listener, so that syncing the switch to the server
 * value is not saved back. Both requests run on the io scheduler, deliver on the main thread and
 * end when the activity is destroyed.
 */
package com.solvilix.biz.app.sdk.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.constant.SBComm;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import scheduler.MainThreadScheduler;
import com.solvilix.kaoyan.R;
import failurehandling.OnHandleFailureListener;
import app.view3.ViewProvider;
import rx.schedulers.Schedulers;
import switchitem.SwitchItem;

public class RecommendSettingActivity extends BizActivity {

  private IndicatorWrapper indicator;
  private SwitchItem recommendToggle;
  /**
   * Set when a server value is about to flip the switch; the next checked-change event clears it
   * instead of saving.
   */
  private boolean ignoreCheckChange = false;

  private void loadRecommendSetting() {
    indicator.showLoading();
    SBRespHandler<PersonalSettingApi.PersonalSetting> handler =
        new SBRespHandler<PersonalSettingApi.PersonalSetting>() {
          @Override
          public void onSuccess(PersonalSettingApi.PersonalSetting personalSetting) {
            indicator.showContent();
            // Arms the flag only when the server value differs from the switch's current state,
            // for example switch unchecked and recommendOption true; the listener clears it on the
            // next change event.
            if (personalSetting.recommendOption != recommendToggle.getSwitchView().isChecked()) {
              ignoreCheckChange = true;
            }
            recommendToggle.setModel(new SwitchItem.Model(
                "接收个性化推荐内容",
                personalSetting.recommendOption
            ));
          }

          @Override
          public void onFailure(RespException e) {
            // The failure view's listener set in onCreate reloads when the user retries.
            indicator.showFailure();
            showToast(e.getMessage());
          }
        };
    // bindUntilEvent ends the subscription at DESTROY, so the callbacks do not run after the
    // activity is gone.
    RecommendSettingRepository.getInstance(this)
        .getPersonalSetting()
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(handler);
  }

  private void saveRecommendOption(boolean on) {
    showProgressDialog();
    SBRespHandler<JsonElement> handler = new SBRespHandler<JsonElement>() {

      @Override
      public void onSuccess(JsonElement jsonElement) {
        dismissProgressDialog();
      }

      @Override
      public void onFailure(RespException e) {
        // On failure only the dialog closes and the message is shown; the switch keeps the state
        // the user set.
        dismissProgressDialog();
        showToast(e.getMessage());
      }
    };
    RecommendSettingRepository.getInstance(this)
        .updateRecommendOption(on)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(handler);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.biz_app_sdk_activity_recommend_setting);

    indicator = (IndicatorWrapper) findViewById(R.id.indicator);
    indicator.setOnHandleFailureListener(new OnHandleFailureListener() {
      @Override
      public void onHandleFailure() {
        loadRecommendSetting();
      }
    });

    ViewGroup container = (ViewGroup) findViewById(R.id.layout_recommend_container);
    TextView label = (TextView) findViewById(R.id.recommend_label);
    String pack = SBComm.getAppName(getPackageName());
    // For the listen and news apps, the label text says a restart is needed for the change to
    // apply.
    if (TextUtils.equals(pack, "listen") || TextUtils.equals(pack, "news")) {
      label.setText("关闭后，将不会根据你的学习目标为你推荐个性化内容，重启 App 生效");
    }

    List<ViewProvider> items = new ArrayList<>();

    recommendToggle = new SwitchItem(this);
    recommendToggle.setOnCheckedChangedListener(new SwitchItem.OnCheckedChangedListener() {
      @Override
      public void onCheckedChanged(boolean isOn) {
        // 由服务端结果同步开关状态时不重复提交
        if (ignoreCheckChange) {
          ignoreCheckChange = false;
        } else {
          saveRecommendOption(isOn);
        }

      }
    });
    items.add(recommendToggle);

    // Skips null providers and adds each remaining view to the container in list order.
    for (ViewProvider item : items) {
      if (item == null) {
        continue;
      }
      container.addView(item.getView());
    }

    // Loading comes last, so the toggle and indicator exist before the callbacks touch them.
    loadRecommendSetting();
  }
}
