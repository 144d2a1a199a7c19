/*
 * Checks in through the CheckinService taken from the component registry. checkIn fetches the
 * current status, turns it into an integer result code and passes that code to the CheckinCallback
 * given at construction. When the subscriber's onFailure runs, it calls onError. Each checkIn call
 * starts a new subscription.
 */
package app.checkin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.checkin.sdk.v3.CheckinLog;
import com.solvilix.biz.checkin.sdk.v3.CheckinStatus;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import registry.ComponentRegistryImpl;

import rx.Observable;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import rx.functions.Func1;

public class CheckinController {

  private final CheckinService checkinService;
  private final Context appContext;
  private final CheckinCallback callback;

  public interface CheckinCallback {

    void onError();

    void onAlreadyCheckedIn();

    void onCheckedIn();
  }

  public CheckinController(Context context, @NonNull CheckinCallback callback) {
    // Only the application context is kept, so the controller holds no reference to a
    // shorter-lived context such as an Activity; toasts and service calls all use it.
    appContext = context.getApplicationContext();
    this.callback = callback;
    checkinService = ComponentRegistryImpl.getInstance().get(CheckinService.class);
  }

  private void showToast(String msg) {
    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
  }

  public void checkIn() {
    // The fetch and any check-in request are subscribed on the io scheduler, and results are
    // observed on the scheduler that MainThreadScheduler.get() returns, where the callback methods
    // and the toast run.
    checkinService
        .fetchCheckinStatus(appContext)
        .flatMap(new Func1<CheckinStatus, Observable<Integer>>() {
          @Override
          public Observable<Integer> call(CheckinStatus checkinStatus) {
            if (TextUtils.equals(checkinStatus.status, "HAVE_CHECKIN")) {
              return Observable.just(1);
            } else if (TextUtils.equals(checkinStatus.status, "NOT_YET_CHECKIN")) {
              // A not-yet-checked-in status runs the check-in request and discards its log,
              // emitting 1 for each log it receives.
              return checkinService
                  .checkin(appContext)
                  .map(new Func1<CheckinLog, Integer>() {
                    @Override
                    public Integer call(CheckinLog checkinLog) {
                      return 1;
                    }
                  });
            }
            // Any other status string, including null, emits 2 without sending a check-in request.
            return Observable.just(2);
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.get())
        .subscribe(SubscriberFactory.create(appContext, new ResultCallback<Integer>() {

          @Override
          public boolean isEnabled() {
            return true;
          }

          @Override
          public void onSuccess(Integer result) {
            if (result.intValue() == 1) {
              callback.onCheckedIn();
            } else if (result.intValue() == 2) {
              callback.onAlreadyCheckedIn();
            } else {
              showToast("error checkin result: " + result);
            }
          }

          @Override
          public void onFailure(Throwable error) {
            callback.onError();
          }
        }));
  }
}
