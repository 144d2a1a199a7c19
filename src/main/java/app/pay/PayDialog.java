/*
 * Abstract bottom dialog that loads purchasable packs together with the user's balance, lets the
 * user pick one, pays for it and reports the outcome to a PayResultListener. show() starts
 * loadGoods, whose adapter callbacks fill payToken and restyle the pay button. A pay tap runs
 * submitPay, which either finishes at once or passes the token returned by createPayRequest to
 * startPolling. The paying flag, payToken and the polling subscription are shared across these
 * steps, and every Rx result arrives on the main thread. Subclasses supply the title, icon, pack
 * source, payment request, status query and detail intent.
 */
package app.pay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.widget.pay.exception.PayTimeoutException;
import com.solvilix.biz.account.user.sdk.coins.UserAccount;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import account.user.api.UserAccountService;

import app.res.WgColorRes;

import decor.DividerItemDecoration;

import expansion.ExpansionPackAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources.StyleResources;

import subscriber.ResultCallback;

import subscriber.SubscriberFactory;

import registry.ComponentRegistryImpl;

import payservice.NavigationService;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import functions.BiFunction;
import rx.functions.Func1;

import words.widget.res.WordsWidgetDrawables;
import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

/**
 * 底部弹出的付费对话框：展示商品列表与余额，并发起支付。
 */
public abstract class PayDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept INVISIBLE from initViews until loadGoods succeeds, so the sheet never shows before its
     * data arrives.
     */
    private View rootView;
    private RecyclerView packList;
    private TextView balanceText;   // 显示余额
    private TextView buyCoinsText;   // 购买贝壳
    private TextView payText;        // 支付按钮
    private TextView titleText;     // 标题
    private ImageView vipIcon;       // 商品图片，点击进入详情

    /**
     * Host activity that supplies the progress dialog, theme helper registration, lifecycle
     * binding for each Rx chain, and the context for starting other screens.
     */
    private final WgActivity activity;
    private ExpansionPackAdapter adapter;
    /**
     * Token of the selected pack. Empty means nothing payable is selected, and submitPay then does
     * nothing. Only the adapter callbacks write it, and it is cleared on each load.
     */
    private String payToken = "";
    /**
     * True from submitPay until the request or the polling reaches a result, so repeated taps on
     * the pay button start no second payment.
     */
    private boolean paying = false;
    /**
     * May be null; each call site checks it, so results are then dropped, though the progress
     * dialog is still dismissed.
     */
    private PayResultListener listener;

    /**
     * Ticks seen by the current polling run; the 30th tick ends the run with a timeout.
     */
    private int pollCount;
    /**
     * Holds only the polling subscription, so either polling callback can stop the interval once a
     * result arrives.
     */
    private Subscription subscription;

    public PayDialog(@NonNull WgActivity activity) {
        super(activity, StyleResources.SolvilixBase_Dialog_NoTitle);
        this.activity = activity;
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(WordsWidgetLayoutIds.biz_words_dialog_pay);
        // Copy the current window attributes first so that only width and height change: full
        // width, with height fitted to the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // initViews calls getGoodsTitle and getVipIconRes here, before the subclass constructor
        // body has run, so their implementations must not read the subclass's own instance fields.
        initViews();
    }

    /**
     * Only restyles the button. Taps still reach submitPay, and the empty-token check there is
     * what blocks payment.
     */
    private void setPayButtonState(boolean enableTry) {
        if (enableTry){
            payText.setTextColor(activity.getResources().getColor(WgColorRes.biz_wg_color_ffffff));
            payText.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_bg_green_15);
        } else {
            payText.setTextColor(activity.getResources().getColor(WgColorRes.biz_wg_color_999999));
            payText.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_bg_gray_8);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the addDialog registration made in show().
        activity.getThemeHelper().removeDialog(this);
    }

    private void loadGoods(){
        activity.showProgressDialog();
        final ComponentRegistryImpl registry = ComponentRegistryImpl.getInstance();

        // Fetches packs and account in parallel. zip emits one pair only after both sources have
        // emitted, and an error from either goes to onFailure. Binding to DESTROY drops the result
        // if the activity is destroyed first.
        Observable.zip(fetchExpansionPacks(),
                registry.get(UserAccountService.class)
                        .getUserAccount(activity),
                new BiFunction<List<ExpansionPackAdapter.ExpansionPack>, UserAccount, Pair<List<ExpansionPackAdapter.ExpansionPack>, UserAccount>>() {
                    @Override
                    public Pair<List<ExpansionPackAdapter.ExpansionPack>, UserAccount> apply(List<ExpansionPackAdapter.ExpansionPack> packs, UserAccount account) {
                        return new Pair<>(packs, account);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this.activity, new ResultCallback<Pair<List<ExpansionPackAdapter.ExpansionPack>, UserAccount>>() {
            @Override
            public void onSuccess(Pair<List<ExpansionPackAdapter.ExpansionPack>, UserAccount> packAccountPair) {
                activity.dismissProgressDialog();
                // A new adapter starts with no selection, so a token from an earlier show is
                // discarded before it can be paid.
                payToken = "";
                // The adapter gets the balance and reports back. onNoAffordablePack clears the
                // token and greys the button; onPackSelected stores the pack's token and gives the
                // button its enabled look.
                adapter = new ExpansionPackAdapter(
                        activity,
                        packAccountPair.first,
                        packAccountPair.second.balance,
                        new ExpansionPackAdapter.ExpansionListener() {
                            @Override
                            public void onNoAffordablePack() {
                                payToken = "";
                                setPayButtonState(false);
                            }
                            @Override
                            public void onPackSelected(String s) {
                                payToken = s;
                                setPayButtonState(true);
                            }
                        });
                balanceText.setText("你的余额：" + packAccountPair.second.balance + "贝壳");
                packList.setAdapter(adapter);
                // Revealed only now that the list and the balance are set.
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable e) {
                activity.dismissProgressDialog();
                Toast.makeText(activity, "获取商品数据失败", Toast.LENGTH_SHORT).show();
                // Closing here also unregisters the dialog from the theme helper, through
                // dismiss().
                PayDialog.this.dismiss();
            }
        }));
    }

    /**
     * Contract used by submitPay: first true means the payment is already complete; first false
     * means second is the token to poll with queryPayStatus.
     */
    protected abstract Observable<Pair<Boolean, String>> createPayRequest(String payToken);

    /**
     * Return -1 to hide the icon; any other value is loaded into it with Glide. Called during
     * construction.
     */
    protected abstract int getVipIconRes();

    /**
     * Must emit the pack list. loadGoods zips it with the user account, so an error here fails the
     * whole load.
     */
    protected abstract Observable<List<ExpansionPackAdapter.ExpansionPack>> fetchExpansionPacks();

    protected abstract String getGoodsTitle();

    // 每 500ms 查询一次支付状态，累计 30 次后按超时处理
    private void startPolling(final String payToken) {
        // Reset so each polling run gets the full budget. Ticks fire at 500 ms, 1000 ms and so on;
        // ticks 1 to 29 each query the status, and tick 30 at 15000 ms errors out, allowing at
        // most 29 queries.
        pollCount = 0;
        // flatMap does not wait for the previous query, so a status call slower than 500 ms can
        // overlap with the next one.
        subscription = Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<?>>() {
                    @Override
                    public Observable<?> call(Long aLong) {
                        pollCount++;
                        if (pollCount >= 30) {
                            return Observable.error(new PayTimeoutException("pay time out"));
                        }
                        // The null item is only a tick marker; the next flatMap ignores it.
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Object o) {
                        return queryPayStatus(payToken);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .compose(PayDialog.this.activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity, new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false status is ignored, and polling goes on until a later true, an
                        // error or the timeout.
                        if (aBoolean) {
                            activity.dismissProgressDialog();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            paying = false;
                            if (subscription != null && !subscription.isUnsubscribed()) {
                                subscription.unsubscribe();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.dismissProgressDialog();
                        if (listener != null) {
                            // A timeout is recognised by the error's cause; every other failure
                            // reaches onError.
                            if (e.getCause() instanceof PayTimeoutException) {
                                listener.onTimeout();
                            } else {
                                listener.onError(e);
                            }
                        }
                        // Cleared on every outcome so the user can try paying again.
                        paying = false;
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                    }
                }));
    }

    /**
     * Polled by startPolling: true completes the payment, false keeps polling, and an error ends
     * polling.
     */
    protected abstract Observable<Boolean> queryPayStatus(String payToken);

    private void openBuyCoins() {
        // NavigationService is looked up from the component registry on each tap and supplies the
        // intent for the charge screen.
        NavigationService navigationService = ComponentRegistryImpl.getInstance().get(NavigationService.class);
        activity.startActivity(navigationService.createChargeIntent(activity));
    }

    private void openGoodsDetail() {
        // The destination comes from the subclass's buildDetailIntent.
        activity.startActivity(buildDetailIntent(this.activity));
    }

    private void initViews() {
        rootView = findViewById(WordsWidgetViewIds.root_view);
        packList = findViewById(WordsWidgetViewIds.rv_expansion_packs);
        balanceText = findViewById(WordsWidgetViewIds.tv_balance);
        buyCoinsText = findViewById(WordsWidgetViewIds.tv_buy_coins);
        payText = findViewById(WordsWidgetViewIds.tv_pay);
        titleText = findViewById(WordsWidgetViewIds.tv_good_title);
        titleText.setText(getGoodsTitle());
        vipIcon = findViewById(WordsWidgetViewIds.iv_vip_soup);

        // -1 hides the icon. The icon still gets the click listener below, but a GONE view
        // receives no taps.
        if (getVipIconRes() != -1) {
            vipIcon.setVisibility(View.VISIBLE);
            GlideHelper.wrap(Glide.with(getContext())).load(getVipIconRes()).into(vipIcon).start();
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        buyCoinsText.setOnClickListener(this);
        payText.setOnClickListener(this);
        vipIcon.setOnClickListener(this);
        packList.setLayoutManager(new LinearLayoutManager(getContext()));
        packList.addItemDecoration(new DividerItemDecoration(getContext()));
        rootView.setVisibility(View.INVISIBLE);
        // No token exists yet, so the button starts greyed.
        setPayButtonState(false);
    }

    @Override
    public void show() {
        // Goods are reloaded on each show, so reopening the dialog refreshes the list, the balance
        // and the selection.
        super.show();
        loadGoods();
        // Registered with the theme helper while shown; dismiss() removes it again.
        activity.getThemeHelper().addDialog(this);
        setOwnerActivity(activity);
    }

    /**
     * Intent opened when the product icon is tapped, after the dialog is dismissed.
     */
    protected abstract Intent buildDetailIntent(Context context);

    private void submitPay() {
        // Ignore taps while a payment is in flight or while nothing is selected.
        if (paying) {
            return;
        }
        if (TextUtils.isEmpty(payToken)) {
            return;
        }

        // Set before the asynchronous call so that a second tap during the request is ignored.
        paying = true;
        activity.showProgressDialog();

        createPayRequest(payToken)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .compose(PayDialog.this.activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(SubscriberFactory.create(activity, new ResultCallback<Pair<Boolean, String>>() {
            @Override
            public void onSuccess(Pair<Boolean, String> pair) {
                // An immediate success ends here. Otherwise paying stays true and the progress
                // dialog stays up while startPolling takes over with the returned token.
                if (pair.first) {
                    activity.dismissProgressDialog();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    paying = false;
                } else {
                    startPolling(pair.second);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request never starts polling; the error goes straight to the listener.
                activity.dismissProgressDialog();
                if (listener != null) {
                    listener.onError(e);
                }
                paying = false;
            }
        }));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // These are separate ifs, not else-if, and the tracking call at the end runs for every
        // click.
        if (v.getId() == WordsWidgetViewIds.tv_pay) {
            submitPay();
        }
        if (v.getId() == WordsWidgetViewIds.tv_buy_coins) {
            openBuyCoins();
        }
        if (v.getId() == WordsWidgetViewIds.iv_vip_soup) {
            // Dismiss first so the dialog is closed before the detail screen starts.
            dismiss();
            openGoodsDetail();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(PayResultListener listener) {
        // The field is read when a result arrives, not when payment starts, so whichever listener
        // is set at that moment receives it.
        this.listener = listener;
    }

    /**
     * onSuccess and onError can come from the payment request or from polling; onTimeout comes
     * only from polling.
     */
    public interface PayResultListener {
        void onSuccess();
        void onError(Throwable e);
        void onTimeout();
    }
}
