/*
 * Stops note publishing while the server switch disallows it. load stores the switch from
 * CasManager, and execute passes on only if allowPublish is true; otherwise it shows a short toast
 * and stops the chain. A null switch, as before load succeeds, counts as allowed.
 */
package app.ugc;

import android.content.Context;
import android.widget.Toast;

import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.cas.CasManager;

import java.text.ParseException;

import util.common.DateUtils;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.SubscriberFactory;
import subscriber.ResultCallback;

/**
 * 笔记UGC开关校验，关闭发布时无法使用笔记。
 **/
public class UgcSwitchCheck extends CheckHandler {

  private CasApi.UgcSwitch ugcSwitch;

  public UgcSwitchCheck(Context context) {
    super(context);
  }

  /**
   * Called only when ugcSwitch is non-null. With a deny period, the toast names the period's end
   * time as month, day and time. When the period is missing or its end time fails to parse, the
   * generic message is used instead.
   */
  private String getDenyMessage() {
    CasApi.TimePeriod timePeriod = ugcSwitch.adviseDenyTimePeriod;
    if (timePeriod != null) {
      try {
        return "系统升级，预计" + DateUtils.convertDateFormat(timePeriod.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm") + "开放";
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    return "系统升级，暂不支持使用";
  }

  private boolean isPublishAllowed() {
    if (ugcSwitch == null) {
      return true;
    }
    return ugcSwitch.allowPublish;
  }

  @Override
  public int getOrder() {
    return 1;
  }

  @Override
  public void execute() {
    if (!isPublishAllowed()) {
      Toast.makeText(getContext(), getDenyMessage(), Toast.LENGTH_SHORT).show();
    } else {
      passOn();
    }
  }

  @Override
  public void load() {
    CasManager.getInstance(getContext())
        .getNoteSwitch()
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<CasApi.UgcSwitch>() {
          @Override
          public void onSuccess(CasApi.UgcSwitch response) {
            ugcSwitch = response;
          }
        }));
  }
}
