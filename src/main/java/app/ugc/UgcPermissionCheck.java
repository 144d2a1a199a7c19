/*
 * Stops note publishing while the user is muted. load stores the note UGC permission from
 * CasManager, and execute either passes on or shows a ForbiddenNoteDialog. buildMessage assembles
 * the dialog text from the reason, the mute length and end time, and a link to the user agreement.
 * A null permission, as before load succeeds, counts as permitted.
 */
package app.ugc;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasManager;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import java.text.ParseException;

import app.res.WgColorRes;
import app.dialog2.ForbiddenNoteDialog;
import util.common.DateUtils;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.SubscriberFactory;
import subscriber.ResultCallback;

/**
 * 笔记UGC权限校验，被禁言时不可使用笔记。
 **/
public class UgcPermissionCheck extends CheckHandler {

  private ForbiddenNoteDialog dialog;

  /**
   * Null until load succeeds; isPermitted treats null as permitted.
   */
  private CasApi.UserUgcPermission permission;

  public UgcPermissionCheck(Context context) {
    super(context);
  }

  private boolean isPermitted() {
    if (permission == null) {
      return true;
    }
    return !permission.isForbidden;
  }


  private CharSequence buildMessage(CasApi.UserUgcPermission permission) {
    String reason = permission.reason;
    String lengthDesc = "";
    // A forbiddenDays value above zero means a timed mute and -1 a permanent one; any other value
    // leaves lengthDesc empty, so no length clause is appended.
    if (permission.forbiddenDays > 0) {
      String endTimeDesc = "";
      // The end time is reformatted from an offset timestamp. On a ParseException endTimeDesc
      // stays empty and the date clause is dropped; for example, 7 days with an unparseable end
      // time yields only the day count.
      try {
        endTimeDesc = DateUtils.convertDateFormat(permission.forbiddenPeriod.endTime,
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "yyyy年MM月dd日HH:mm");
      } catch (ParseException e) {
        e.printStackTrace();
      }
      lengthDesc = "你的「单词笔记」功能被禁言" + permission.forbiddenDays + "天";

      if (!TextUtils.isEmpty(endTimeDesc)) {
        lengthDesc = lengthDesc + "，" + endTimeDesc + "解除禁言";
      }

      lengthDesc += "。";
    } else if (permission.forbiddenDays == -1) {
      lengthDesc = "你的「单词笔记」功能被永久禁言。";
    }

    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append("根据第三方检测，你发布的内容被判定为")
        .append(reason)
        .append("，触犯了相关规定");
    if (!TextUtils.isEmpty(lengthDesc)) {
      builder.append("，").append(lengthDesc);
    }

    builder.append("\n\n如有疑问，请至「APP - 我的 - 帮助与客服 」与我们联系。")
        .append("\n\n请与青木一同维护良好的学习与社会环境～")
        .append("\n\n戳此查看 >> ");

    // Only the agreement title carries the span. The span opens the agreement web page and is
    // drawn tinted and without an underline. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
    // either edge out of the span.
    builder.append("青木用户使用协议",
        new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            Intent intent = new WebIntentBuilder(getContext())
                .url("https://web.lexicon.example/web/app/servicesagreement")
                .listener(DefaultWebViewListener.class)
                .build();
            getContext().startActivity(intent);
          }

          @Override
          public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(
                ContextCompat.getColor(getContext(), WgColorRes.biz_wg_color_28bea0)
            );
            ds.setUnderlineText(false);
          }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  @Override
  public int getOrder() {
    // Order 0, so this check runs first in CheckChain.
    return 0;
  }

  @Override
  public void execute() {
    if (!isPermitted()) {
      if (dialog == null) {
        dialog = new ForbiddenNoteDialog(getContext());
      }
      // The message is rebuilt on each blocked attempt, so the reused dialog shows the most
      // recently loaded permission.
      dialog.setContent(buildMessage(permission));
      dialog.show();
    } else {
      passOn();
    }
  }

  @Override
  public void load() {
    CasManager.getInstance(getContext())
        .getNoteUgcPermission()
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<CasApi.UserUgcPermission>() {
          @Override
          public void onSuccess(CasApi.UserUgcPermission response) {
            permission = response;
          }
        }));
  }
}
