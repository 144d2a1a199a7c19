/*
 * Builds the one-tap phone-binding screen on top of AbstractFenroNiaUi. The constructor gives both
 * the full-screen and dialog configs binding-specific consent and button wording, and
 * createCustomView supplies the custom view. The confirm button forwards to the listener's
 * onBindClick with this view, and the skip button ends the flow through
 * FenroNiaService.finishUnbind. The showSkip flag is read only when the custom view is built, so
 * setShowSkip must be called before that to have any effect.
 */
package app.login.bindphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.fenronia.FenroNiaDrawableIds;
import com.solvilix.biz.fenronia.FenroNiaLayoutIds;
import com.solvilix.biz.fenronia.FenroNiaService;
import com.solvilix.biz.fenronia.FenroNiaViewIds;
import click.SafeClickListener;
import app.fenronia.AbstractFenroNiaUi;

public final class BindPhoneView extends AbstractFenroNiaUi<BindPhoneListener> {
  /** 是否显示跳过入口 */
  private boolean showSkip;

  public BindPhoneView(Context context, @NonNull BindPhoneListener listener) {
    super(context, listener);
    // 设置协议
    fullScreenConfig.setPrivacyText(
        "一键绑定代表同意",
        "和",
        "、",
        "、",
        "并使用本机号码绑定"
    );
    // The dialog config gets the same wording, so both presentations show identical consent text.
    dialogConfig.setPrivacyText(
        "一键绑定代表同意",
        "和",
        "、",
        "、",
        "并使用本机号码绑定"
    );
    // 设置按钮文案
    fullScreenConfig.setLogBtnText("同意协议并一键绑定");
    dialogConfig.setLogBtnText("同意协议并一键绑定");
  }

  @Override
  protected View createCustomView(Context context) {
    View view = LayoutInflater.from(context).inflate(
        FenroNiaLayoutIds.layout_3rd_custom_bind_phone,
        null
    );
    // A view inflated with a null root gets no layout params, so fill-parent RelativeLayout params
    // are set explicitly.
    view.setLayoutParams(new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ));
    // 确认绑定
    view.findViewById(FenroNiaViewIds.bay_login).setOnClickListener(new SafeClickListener() {
      @Override
      protected void onSafeClick(View v) {
        listener.onBindClick(BindPhoneView.this);
      }
    });
    // 跳过
    boolean isNight = ThemeUtils.isNightMode();
    TextView skipView = view.findViewById(FenroNiaViewIds.skip);
    // Only night mode overrides the skip button's text colour and background; day mode keeps what
    // the layout defines.
    if (isNight) {
      skipView.setTextColor(0xFF5D5D5D);
      skipView.setBackground(ContextCompat.getDrawable(context, FenroNiaDrawableIds.bg_3rd_skip_btn_night));
    }
    skipView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        FenroNiaService.finishUnbind(BindPhoneView.this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
    // shift.
    if (!showSkip) {
      skipView.setVisibility(View.INVISIBLE);
    }
    return view;
  }

  public void setShowSkip(boolean showSkip) {
    this.showSkip = showSkip;
  }
}
