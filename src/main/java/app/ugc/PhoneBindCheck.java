/*
 * Blocks note use until the account has a phone binding. load fetches the user detail through
 * UserAccountService into userDetail. execute passes on only when a social entry has the provider
 * name "phone"; otherwise it shows a dialog whose confirm button opens the phone-binding web page.
 * Until load succeeds, userDetail stays null and the check passes.
 */
package app.ugc;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvilix.biz.account.user.sdk.v3bay.UserDetail;
import com.solvilix.biz.account.user.sdk.v3bay.UserSocial;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.res.WgColorRes;
import app.resources.DimenRes;
import account.user.api.UserAccountService;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.SubscriberFactory;
import subscriber.ResultCallback;
import ui.dialog.ConfirmDialog;

/**
 * 绑定手机号校验，未绑定手机号无法使用笔记，
 **/
public class PhoneBindCheck extends CheckHandler {

  private ConfirmDialog dialog;

  private final UserAccountService api;
  /**
   * Null until load succeeds; while it is null, hasPhoneBound reports true, so missing data never
   * blocks the chain.
   */
  private UserDetail userDetail;

  public PhoneBindCheck(Context context) {
    super(context);
    api = ComponentRegistryImpl.getInstance().get(UserAccountService.class);
  }

  /**
   * Built once and kept in dialog so that later failed checks reuse it. Neither button calls
   * passOn, so the chain stops here whichever one is pressed.
   */
  private void showBindDialog() {
    final TextView textView = new TextView(getContext());
    textView.setText("根据相关法律法规，你需要完成手机号实名验证后可使用记笔记等功能，" +
        "感谢你的理解和支持。");

    textView.setPadding(
        getContext().getResources().getDimensionPixelOffset(DimenRes.padding8), 0,
        getContext().getResources().getDimensionPixelOffset(DimenRes.padding8), 0
    );
    textView.setTextColor(ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_333333));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(DimenRes.textsize17));

    dialog = new ConfirmDialog(getContext(), textView, "取消", "绑定手机");
    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void onRightClick() {
        dialog.dismiss();
        getContext().startActivity(new WebIntentBuilder(getContext())
            .url("https://web.lexicon.example/account/settings/phone-bind")
            .listener(DefaultWebViewListener.class)
            .build());
      }

      @Override
      public void onLeftClick() {
        dialog.dismiss();
      }
    });
  }

  private boolean hasPhoneBound() {
    if (userDetail == null) {
      return true;
    }
    for (UserSocial userSocial : userDetail.socials) {
      if (TextUtils.equals(userSocial.providerName, "phone")) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int getOrder() {
    // Runs last, after the permission check (0) and the switch check (1).
    return 2;
  }

  @Override
  public void execute() {
    if (!hasPhoneBound()) {
      // Because creation is lazy, the text view and listener are set up only on the first failed
      // check.
      if (dialog == null) {
       showBindDialog();
      }
      dialog.show();
    } else {
      passOn();
    }
  }

  @Override
  public void load() {
    // The request runs on the io scheduler and delivers on the main thread. The cast requires the
    // context to be a BizActivity so the request is bound to its lifecycle. Only onSuccess assigns
    // userDetail.
    api.getUserDetail(getContext())
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .compose(
            ((BizActivity) getContext()).bindToLifecycle()
        )
        .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<UserDetail>() {
          @Override
          public void onSuccess(UserDetail response) {
            userDetail = response;
          }
        }));
  }
}
