/*
 * Shows the privacy-and-services menu. Each row is bound from a PrivacySettingsItem to a layout
 * view and hidden unless the shared configuration enables it. Clicks go through handleItemClick,
 * which opens a web page, a URL handler or the teenager-mode screen. The configuration from
 * PrivacyConfigHolder and the teenager-mode flag are read in onCreate before any row is bound,
 * since both binding and clicks depend on them. The caller-supplied pending intent opens teenager
 * mode for a result, and on return the status label is refreshed from TeenagerModeHelper.
 */
package com.solvilix.biz.app.sdk.home.user.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.UrlHandlerRegistry;
import com.solvilix.biz.privacy.web.PrivacyWebViewListener;
import com.solvilix.biz.teenager.TeenagerModeHelper;
import com.solvilix.biz.web.WebIntentBuilder;

import com.solvilix.kaoyan.R;
import app.resid.TabClickTracker;
import app.privacy.PrivacyConfigHolder;
import privacylinks.PrivacyLinkGenerator;
import app.init.ServiceUrls;

/**
 * 隐私与服务
 */
public class PrivacySettingsActivity extends BizActivity implements View.OnClickListener {

  /**
   * Status label inside the teenager-mode row; it is assigned only when that row is visible, so it
   * may be read only while teenagerMode is true.
   */
  private TextView youngStatusView;
  /**
   * True when the caller allowed teenager mode, or passed no flag, and the configuration enables
   * that item.
   */
  private boolean teenagerMode;
  private PrivacySettings settings;
  /**
   * Intent supplied by the caller to open teenager mode; without it, a click on the teenager-mode
   * row only records tracking.
   */
  private Intent pendingIntent;

  /**
   * Lets onActivityResult recognise the return from the teenager-mode screen.
   */
  private static final int REQUEST_CODE_TEENAGER_MODE = 1317;


  /**
   * Always sets the "young" extra, so this path never uses the absent-extra default in onCreate;
   * the pending intent is added only when non-null.
   */
  public static Intent createIntent(Context context, boolean isYoung, Intent pending) {
    Intent intent = new Intent(context, PrivacySettingsActivity.class);
    intent.putExtra("young", isYoung);
    if (pending != null) {
      intent.putExtra("pending", pending);
    }
    return intent;
  }

  private void openChildPrivacyPolicy() {
    startActivity(new WebIntentBuilder(this)
        .url(PrivacyLinkGenerator.childPrivacyPolicyUrl())
        .listener(PrivacyWebViewListener.class)
        .build());
  }

  private void openForumRegulation() {
    UrlHandlerRegistry.handle(this, "https://web.learning.example/cms/regulation");
  }

  private void openPersonalInfoList() {
    UrlHandlerRegistry.handle(this, "https://web.learning.example/web/about/personalinforequestlist");
  }

  private void openPrivacyPolicy() {
    startActivity(new WebIntentBuilder(this)
        .url(PrivacyLinkGenerator.privacyPolicyUrl(this))
        .listener(PrivacyWebViewListener.class)
        .build());
  }

  private void openUserAgreement() {
    UrlHandlerRegistry.handle(this, ServiceUrls.getServicesAgreementUrl());
  }

  private void openThirdPartyList() {
    startActivity(new WebIntentBuilder(this)
        .url(PrivacyLinkGenerator.thirdPartySharingUrl(this))
        .listener(PrivacyWebViewListener.class)
        .build());
  }

  private void openTeenagerMode() {
    // Returns silently when no pending intent was passed at launch.
    if (pendingIntent == null) {
      return;
    }
    startActivityForResult(pendingIntent, REQUEST_CODE_TEENAGER_MODE);
  }

  /**
   * Runs the handler only when the settings do not allow opening directly, then records the click
   * with its title and the user agent in either case.
   */
  private void handleItemClick(PrivacySettingsItem item, String title, Runnable handler) {
    if (!settings.canOpenDirectly(this, item)) {
      handler.run();
    }
    TabClickTracker.trackMineTabItemClick(title, SolvilixUserAgent.get());
  }

  /**
   * Hides the row when it is not visible. The teenager row follows teenagerMode instead of
   * isEnabled, and teenagerMode already requires that item to be enabled. Visible rows get this
   * activity as their click listener, plus a title and an icon, and the teenager row also supplies
   * its amount view as the status label.
   */
  private void bindMenuItem(PrivacySettingsItem item, @IdRes int id, String title, @DrawableRes int icon) {
    View view = findViewById(id);
    boolean visible;
    if (item == PrivacySettingsItem.TEENAGER_MODE) {
      visible = teenagerMode;
    } else {
      visible = settings.isEnabled(item);
    }
    if (!visible) {
      view.setVisibility(View.GONE);
      return;
    }

    view.setOnClickListener(this);
    TextView titleView = view.findViewById(R.id.title);
    titleView.setText(title);
    ImageView iconView = view.findViewById(R.id.icon);
    iconView.setImageResource(icon);
    if (id == R.id.menu_young) {
      youngStatusView = view.findViewById(R.id.amount);
      youngStatusView.setTextColor(
          ResourcesCompat.getColor(getResources(), com.solvilix.kaoyan.R.color.color_base_text5, null));
    }
  }

  /**
   * Requires youngStatusView, which exists only after the teenager row was bound visible.
   */
  private void refreshTeenagerStatus() {
    boolean status = TeenagerModeHelper.isTeenagerModeEnabled(this);
    youngStatusView.setText(status ? "已开启" : "未开启");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (requestCode == REQUEST_CODE_TEENAGER_MODE) {
      // 返回时刷新青少年模式状态
      if (teenagerMode) {
        // The guard is needed because youngStatusView stays null when the teenager row is hidden.
        refreshTeenagerStatus();
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Each row id maps to its item, tracking title and opening action; unknown ids match no
    // branch, so only the auto-track call runs.
    if (v.getId() == R.id.menu_child_privacy_policy) {
      handleItemClick(PrivacySettingsItem.CHILD_PRIVACY_POLICY, "儿童隐私政策", this::openChildPrivacyPolicy);
    } else if (v.getId() == R.id.menu_privacy_policy) {
      handleItemClick(PrivacySettingsItem.PRIVACY_POLICY, "隐私政策", this::openPrivacyPolicy);
    } else if (v.getId() == R.id.menu_service_policy) {
      handleItemClick(PrivacySettingsItem.USER_AGREEMENT, "用户使用协议", this::openUserAgreement);
    } else if (v.getId() == R.id.menu_young) {
      handleItemClick(PrivacySettingsItem.TEENAGER_MODE, "青少年模式", this::openTeenagerMode);
    } else if (v.getId() == R.id.menu_personal_info) {
      handleItemClick(PrivacySettingsItem.PERSONAL_INFORMATION_COLLECTION, "个人信息收集清单", this::openPersonalInfoList);
    } else if (v.getId() == R.id.menu_third_party) {
      handleItemClick(PrivacySettingsItem.THIRD_PARTY_INFORMATION_SHARING, "第三方信息共享清单", this::openThirdPartyList);
    } else if (v.getId() == R.id.menu_forum_regulation) {
      handleItemClick(PrivacySettingsItem.FORUM_REGULATION, "论坛社区跟帖评论服务管理规定", this::openForumRegulation);
    }
    // Reports every click to the Sensors auto-tracker, whichever branch ran.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.biz_app_sdk_activity_privacy_settings);

    Intent intent = getIntent();
    // Finishes without binding any rows when there is no launch intent.
    if (intent == null) {
      finish();
      return;
    }

    settings = PrivacyConfigHolder.INSTANCE.getConfig();
    // A missing "young" extra counts as true. For example, young=false gives false whatever the
    // config says, while no extra with TEENAGER_MODE enabled gives true.
    teenagerMode = (!intent.hasExtra("young") || intent.getBooleanExtra("young", false))
        && settings.isEnabled(PrivacySettingsItem.TEENAGER_MODE);
    // May be null, in which case openTeenagerMode does nothing.
    pendingIntent = intent.getParcelableExtra("pending");
    // Several rows share the service-policy icon; the titles passed here are also the tracking
    // titles used in onClick.
    bindMenuItem(PrivacySettingsItem.PRIVACY_POLICY, R.id.menu_privacy_policy, "隐私政策", R.drawable.biz_app_sdk_icon_privacy_policy);
    bindMenuItem(PrivacySettingsItem.CHILD_PRIVACY_POLICY, R.id.menu_child_privacy_policy, "儿童隐私政策", R.drawable.biz_app_sdk_icon_child_privacy_policy);
    bindMenuItem(PrivacySettingsItem.USER_AGREEMENT, R.id.menu_service_policy, "用户使用协议", R.drawable.biz_app_sdk_icon_service_policy);
    bindMenuItem(PrivacySettingsItem.FORUM_REGULATION, R.id.menu_forum_regulation, "论坛社区跟帖评论服务管理规定", R.drawable.biz_app_sdk_icon_service_policy);
    bindMenuItem(PrivacySettingsItem.PERSONAL_INFORMATION_COLLECTION, R.id.menu_personal_info, "个人信息收集清单", R.drawable.biz_app_sdk_icon_service_policy);
    bindMenuItem(PrivacySettingsItem.THIRD_PARTY_INFORMATION_SHARING, R.id.menu_third_party, "第三方信息共享清单", R.drawable.biz_app_sdk_icon_service_policy);
    bindMenuItem(PrivacySettingsItem.TEENAGER_MODE, R.id.menu_young, "青少年模式", R.drawable.biz_app_sdk_icon_young);
    // Fills the status label only when the teenager row was made visible.
    if (teenagerMode) {
      refreshTeenagerStatus();
    }
  }

  @Override
  public Activity getActivity() {
    return this;
  }
}
