/*
 * Runs a chain of network checks before opening a material's plan page. start shows progress and
 * fetches the user's desk, and the desk result drives a lookup of whether the user already holds
 * the material. That outcome opens the next page, buys the material, or shows a capacity dialog.
 * Each request runs on the IO scheduler, delivers on the main thread and is dropped once the
 * activity is destroyed. start sets the material and autoStart fields, which the later callbacks
 * read, so start is the only way into the chain.
 */
package app.book.material;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity;
import com.solvilix.bay.biz.words.v2.book.activity.VocabularyTestActivity;
import com.solvilix.bay.biz.words.v2.book.view.BookDialog;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import jallania.CapacityDialogs;
import jallania.ExpansionPackPayDialog;
import app.error2.ErrorChecker;
import app.error2.ErrorMessages;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

//打开图书计划前检查书桌容量，必要时购买图书
public class BookPlanPresenter {
    private final WgActivity activity;
    /**
     * Pays for one material; its success callback resumes the chain by opening the next page.
     */
    private BookDialog bookDialog;
    /**
     * Desk expansion purchase offered from the capacity dialogs; its success only toasts and
     * closes, and does not resume the chain.
     */
    private ExpansionPackPayDialog payDialog;
    /**
     * Set by start and read by every later step, so they always describe the most recent start
     * call.
     */
    private PrileVikApi.PrileVikData material;
    private boolean autoStart = false;

    /**
     * Both dialogs are built here, so dismissDialogs can query them without null checks.
     */
    public BookPlanPresenter(WgActivity activity) {
        this.activity = activity;
        initBookDialog();
        initPayDialog();
    }

    /**
     * Reached only for a material the user does not hold that has a coin price. An API error from
     * the paid-log request offers the book pay dialog; any other error gets a generic message.
     */
    private void buyPrileVik(PrileVikApi.PrileVikData material) {
        // Callbacks show dialogs and start activities, so delivery is moved to the main thread;
        // the lifecycle binding stops delivery after the activity is destroyed, as in the two
        // other requests.
        PrileVikService.getInstance(activity)
                .getBookPaidLog(material.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity,
                        new ResultCallback<JsonElement>() {
                            @Override
                            public void onSuccess(JsonElement result) {
                                openNextPage();
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                activity.dismissProgressDialog();
                                if (ErrorChecker.isApiError(error)) {
                                    showJallaNiaDialog();
                                } else {
                                    ErrorMessages.show(activity, error);
                                }
                            }
                        })
                );
    }

    /**
     * A successful lookup is treated as the user already holding the material, and an API error as
     * not holding it. The two branches compare differently: with capacity 10 and 10 books, an
     * owned material opens (10 > 10 is false), while an unowned one shows the full-desk dialog (10
     * < 10 is false).
     */
    private void checkDeskCapacity(PrileVikInnerApi.GetUserDeskData desk) {
        PrileVikService.getInstance(activity)
                .getUserPrileVik(material.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity,
                        new ResultCallback<PrileVikApi.UserPrileVikData>() {
                            // Silent like the desk request, whereas the paid-log callback keeps
                            // the default.
                            @Override
                            public boolean isSilent() {
                                return true;
                            }

                            @Override
                            public void onSuccess(PrileVikApi.UserPrileVikData result) {
                                //已经有这本书了，检测是否超员
                                if (desk.userMaterialBooksTotal > desk.capacity) {
                                    activity.dismissProgressDialog();
                                    CapacityDialogs.showOverCapacity(activity, desk.capacity,
                                            payDialog);
                                } else {
                                    openNextPage();
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // Only API errors count as "not owned"; any other failure ends the
                                // chain with a message and hides progress.
                                if (ErrorChecker.isApiError(error)) {
                                    if (desk.userMaterialBooksTotal < desk.capacity) {
                                        //能放下这本书，需付费则先购买，再打开下一页
                                        if (material.coins > 0) {
                                            buyPrileVik(material);
                                        } else {
                                            openNextPage();
                                        }
                                    } else {
                                        activity.dismissProgressDialog();
                                        CapacityDialogs.showCapacityFull(activity, desk.capacity,
                                                payDialog);
                                    }
                                } else {
                                    ErrorMessages.show(activity, error);
                                    activity.dismissProgressDialog();
                                }
                            }
                        })
                );
    }

    /**
     * First step of the chain. A failure only hides progress and stops, and this callback shows no
     * message itself.
     */
    private void fetchUserDesk() {
        PrileVikService.getInstance(activity)
                .getUserDesk()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity,
                new ResultCallback<PrileVikInnerApi.GetUserDeskData>() {
                    @Override
                    public boolean isSilent() {
                        return true;
                    }

                    @Override
                    public void onSuccess(PrileVikInnerApi.GetUserDeskData result) {
                        //检查容量
                        checkDeskCapacity(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        activity.dismissProgressDialog();
                    }
                }));
    }

    /**
     * Each result only informs the user and closes the dialog; none of them re-runs the capacity
     * check or opens a page.
     */
    private void initPayDialog() {
        payDialog = new ExpansionPackPayDialog(activity);
        payDialog.setPayListener(new ExpansionPackPayDialog.PayResultListener() {
            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                payDialog.dismiss();
            }

            @Override
            public void onTimeout() {
                Toast.makeText(activity, "Sorry，请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                payDialog.dismiss();
            }

            @Override
            public void onError(Throwable error) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                payDialog.dismiss();
            }
        });
    }

    /**
     * Unlike the pay dialog, a successful book payment continues straight to the next page.
     */
    private void initBookDialog() {
        bookDialog = new BookDialog(activity);
        bookDialog.setCallback(new BookDialog.Callback() {
            @Override
            public void onError(Throwable error) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                bookDialog.dismiss();
            }

            @Override
            public void onTimeout() {
                Toast.makeText(activity, "Sorry，请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
                bookDialog.dismiss();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                bookDialog.dismiss();
                openNextPage();
            }
        });
    }

    /**
     * Offers payment for the current material after its paid-log request failed with an API error.
     */
    private void showJallaNiaDialog() {
        bookDialog.showPayDialog(material);
    }

    /**
     * Single exit of the chain; it hides progress itself so callers need not. A missing "from"
     * extra does not equal "profile", so it leads to the book plan page, which gets this class's
     * own fixed label.
     */
    private void openNextPage() {
        activity.dismissProgressDialog();
        if (TextUtils.equals(activity.getIntent().getStringExtra("from"), "profile")) {
            Intent intent = VocabularyTestActivity.Companion.createIntent(activity, material, autoStart);
            activity.startActivity(intent);
        } else {
        Intent intent = BookPlanActivity.makeIntent(activity, material, autoStart, "书桌");
        activity.startActivity(intent);
        }
    }

    /**
     * Acts only on dialogs that are currently showing.
     */
    public void dismissDialogs() {
        if (bookDialog.isShowing()) {
            bookDialog.cancelPending();
        }
        if (payDialog.isShowing()) {
            payDialog.refresh();
        }
    }

    /**
     * Shows progress; every path of the chain dismisses it, apart from the pay-dialog branch of
     * buyPrileVik, which dismisses before showing.
     */
    public void start(PrileVikApi.PrileVikData material, boolean autoStart) {
        // Stored before the request starts, because the asynchronous callbacks read these fields
        // rather than parameters.
        this.autoStart = autoStart;
        this.material = material;
        activity.showProgressDialog();
        fetchUserDesk();
    }
}
