/*
 * Shows a full-width dialog at the bottom of the screen where the user buys an expansion pack with
 * a coin balance. Showing it loads the pack list and the user's account together. The pay button
 * then creates an order for the selected pack. An order that is not finished at once is handed to
 * pollOrder, which queries it on a timer until it finishes, fails or times out, and the outcome
 * goes to the PayResultListener. The fields pendingOrderId and paying are shared by the adapter
 * callbacks, pay and the poll, and keep a second payment from starting while one runs. Every
 * request runs on the io scheduler, delivers on the main thread and is bound to the activity's
 * destroy event.
 */
package jallania;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.BookStyleIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.widget.pay.exception.PayTimeoutException;
import com.solvilix.biz.account.user.sdk.coins.UserAccount;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import account.user.api.UserAccountService;
import decor.DividerItemDecoration;
import expansion.ExpansionPackAdapter;
import functions.BiFunction;
import rx.functions.Func1;
import payservice.NavigationService;
import registry.ComponentRegistryImpl;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.res.WgColorRes;
import words.widget.res.WordsWidgetDrawables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpansionPackPayDialog extends Dialog implements View.OnClickListener {

    /**
     * Hosts progress dialogs, toasts, navigation and lifecycle binding; each request composes
     * bindUntilEvent(DESTROY) on it, so callbacks stop once the activity is destroyed.
     */
    private final WgActivity activity;

    /**
     * Starts INVISIBLE in initViews and becomes visible only after loadPacks succeeds, so the user
     * never sees an empty list or a missing balance.
     */
    private View rootView;
    private RecyclerView packList;
    private TextView balanceText;
    private TextView buyCoinsText;
    private TextView payText;
    private ImageView vipSoupView;

    private ExpansionPackAdapter packAdapter;
    private PayResultListener payListener;
    /**
     * Kept so the poll's own callbacks can unsubscribe the interval when a final result arrives;
     * without that the timer would keep firing.
     */
    private Subscription pollSubscription;

    /**
     * Holds the pack id the adapter last reported as selected; empty means nothing is selected and
     * pay() returns without doing anything.
     */
    private String pendingOrderId = "";
    private boolean paying = false;
    /**
     * Counts interval ticks of the current poll and is shared with the flatMap that decides when
     * to time out.
     */
    private int pollCount;

    public ExpansionPackPayDialog(@NonNull WgActivity activity) {
        super(activity, BookStyleIds.JallaNiaDialog);
        this.activity = activity;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(null);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentView(BookLayoutIds.biz_words_book_dialog_expansion_pack_pay);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window dialogWindow = getWindow();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starting from a copy of the current window attributes keeps the theme's settings, and
        // only width and height are overridden, so the panel spans the width and fits its content.
        params.copyFrom(dialogWindow.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        initViews();
    }

    /**
     * Zips the pack list and the user account into one Pair, so onSuccess runs only once both have
     * arrived. If either fails, onFailure shows a toast and closes the dialog. A progress dialog
     * covers the wait either way.
     */
    private void loadPacks() {
        activity.showProgressDialog();
        ComponentRegistryImpl registry = ComponentRegistryImpl.getInstance();
        Observable.zip(
                PrileVikService.getInstance(activity).getAllExpansionPacks(),
                registry.get(UserAccountService.class).getUserAccount(activity),
                new BiFunction<PrileVikInnerApi.GetExpansionPacksData, UserAccount, Pair<PrileVikInnerApi.GetExpansionPacksData, UserAccount>>() {
                    @Override
                    public Pair<PrileVikInnerApi.GetExpansionPacksData, UserAccount> apply(PrileVikInnerApi.GetExpansionPacksData expansionPacksData, UserAccount userAccount) {
                        return new Pair<>(expansionPacksData, userAccount);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(SubscriberFactory.create(activity, new ResultCallback<Pair<PrileVikInnerApi.GetExpansionPacksData, UserAccount>>() {
            @Override
            public void onSuccess(Pair<PrileVikInnerApi.GetExpansionPacksData, UserAccount> result) {
                activity.dismissProgressDialog();
                // Selection is reset before a new adapter is built, so a pack id from an earlier
                // load cannot be paid after refresh().
                pendingOrderId = "";
                // The adapter gets the balance and answers through the listener, whose two
                // callbacks set the id and the button together: empty with a gray button, or the
                // pack id with a green one.
                packAdapter = new ExpansionPackAdapter(
                        activity,
                        convertPacks(result.first.objects),
                        result.second.balance,
                        new ExpansionPackAdapter.ExpansionListener() {
                            @Override
                            public void onNoAffordablePack() {
                                pendingOrderId = "";
                                updatePayButton(false);
                            }

                            @Override
                            public void onPackSelected(String packId) {
                                pendingOrderId = packId;
                                updatePayButton(true);
                            }
                        });
                // Built from the same account that went to the adapter, so the shown balance
                // matches the one used for the packs.
                balanceText.setText("你的余额：" + result.second.balance + "贝壳");
                packList.setAdapter(packAdapter);
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable e) {
                activity.dismissProgressDialog();
                Toast.makeText(activity, "获取商品数据失败", Toast.LENGTH_SHORT).show();
                // Closing here avoids leaving an open dialog whose content is still invisible.
                dismiss();
            }
        }));
    }

    /**
     * Maps each server pack to the adapter model in the same order, keeping id and coins and
     * building the label from increment plus a fixed suffix; for example increment 5 gives the
     * label "5本 /". An empty input gives an empty list.
     */
    private static List<ExpansionPackAdapter.ExpansionPack> convertPacks(List<PrileVikInnerApi.ExpansionPackData> packs) {
        List<ExpansionPackAdapter.ExpansionPack> result = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            result.add(new ExpansionPackAdapter.ExpansionPack(
                    packs.get(i).id,
                    packs.get(i).coins,
                    packs.get(i).increment + "本 /"));
        }
        return result;
    }

    // polls the order status every 500 ms and gives up after 30 tries
    private void pollOrder(final String orderId) {
        // Reset before the interval starts, so every poll begins counting from zero.
        pollCount = 0;
        // The initial delay equals the period, so the first query happens after 500 ms, not at
        // once.
        pollSubscription = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .flatMap(
                        new Func1<Long, Observable<?>>() {
                            @Override
                            public Observable<?> call(Long aLong) {
                                // On the 30th tick, about 15 seconds after the start, the chain
                                // emits a PayTimeoutException error instead of another query,
                                // which ends the stream.
                                pollCount = pollCount + 1;
                                if (pollCount >= 30) {
                                    return Observable.error(
                                            new PayTimeoutException("expansion pay time out"));
                                }
                                // This item only passes the tick on to the next flatMap, which
                                // fetches the order.
                                return Observable.just(null);
                            }
                        })
                .flatMap(new Func1<Object, Observable<PrileVikInnerApi.GetExpansionOrderData>>() {
                    @Override
                    public Observable<PrileVikInnerApi.GetExpansionOrderData> call(Object o) {
                        return PrileVikService.getInstance(activity)
                                .getExpansionPackOrder(orderId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity, new ResultCallback<PrileVikInnerApi.GetExpansionOrderData>() {
                    @Override
                    public void onSuccess(PrileVikInnerApi.GetExpansionOrderData getExpansionOrderData) {
                        // A status of 10 is the only one that ends the poll with success; any
                        // other status is ignored and the next tick queries again.
                        if (getExpansionOrderData.status == 10) {
                            activity.dismissProgressDialog();
                            if (payListener != null) {
                                payListener.onSuccess();
                            }
                            paying = false;
                            // The interval would go on firing after success, so the stored
                            // subscription is cancelled here.
                            if (pollSubscription != null
                                    && !pollSubscription.isUnsubscribed()) {
                                pollSubscription.unsubscribe();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.dismissProgressDialog();
                        if (payListener != null) {
                            // The timeout is recognised as the cause of the received error and
                            // reported through onTimeout; any other failure goes to onError.
                            if (e.getCause() instanceof PayTimeoutException) {
                                payListener.onTimeout();
                            } else {
                                payListener.onError(e);
                            }
                        }
                        // paying is cleared on each final outcome, so the pay button works again.
                        paying = false;
                        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
                            pollSubscription.unsubscribe();
                        }
                    }
                }));
    }

    /**
     * Opens the charge screen from the NavigationService in the component registry; the dialog
     * stays open underneath, and refresh() reloads the balance.
     */
    private void openRecharge() {
        ComponentRegistryImpl registry = ComponentRegistryImpl.getInstance();
        activity.startActivity(registry.get(NavigationService.class).createChargeIntent(activity));
    }

    private void openVipPage() {
        activity.startActivity((new WebIntentBuilder(activity))
                .url("https://web.vocab.example/words/app/vip?utm_term=amplify&utm_campaign=wordsapp_wordsvip&utm_medium=WordBook&_channel_track_key=mi9X0kEc&utm_source=Desk&utm_content=wordsvip")
                .listener(DefaultWebViewListener.class)
                .build());
    }

    /**
     * Wires the three click targets and the list; the pay button starts in its gray state until
     * the adapter reports a selection.
     */
    private void initViews() {
        rootView = findViewById(WordBookViewIds.root_view);
        packList = (RecyclerView) findViewById(WordBookViewIds.rv_expansion_packs);
        balanceText = (TextView) findViewById(WordBookViewIds.tv_balance);
        buyCoinsText = (TextView) findViewById(WordBookViewIds.tv_buy_coins);
        payText = (TextView) findViewById(WordBookViewIds.tv_pay);
        vipSoupView = (ImageView) findViewById(WordBookViewIds.iv_vip_soup);
        buyCoinsText.setOnClickListener(this);
        payText.setOnClickListener(this);
        vipSoupView.setOnClickListener(this);
        packList.setLayoutManager(new LinearLayoutManager(getContext()));
        packList.addItemDecoration(new DividerItemDecoration(getContext()));
        rootView.setVisibility(View.INVISIBLE);
        updatePayButton(false);
    }

    /**
     * Creates an order for the selected pack. A result with status 10 finishes at once; any other
     * status passes the returned order id to pollOrder, which then takes over clearing paying and
     * the progress dialog.
     */
    private void pay() {
        // A payment already in progress, or no selected pack, turns a tap into a no-op.
        if (paying) {
            return;
        }
        if (TextUtils.isEmpty(pendingOrderId)) {
            return;
        }
        // set dialog status to prevent pay twice
        paying = true;
        activity.showProgressDialog();
        PrileVikService.getInstance(activity)
                .createExpansionPackOrder(pendingOrderId).subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(activity, new ResultCallback<PrileVikInnerApi.GetExpansionOrderData>() {
                    @Override
                    public void onSuccess(PrileVikInnerApi.GetExpansionOrderData getExpansionOrderData) {
                        if (getExpansionOrderData.status == 10) {
                            activity.dismissProgressDialog();
                            if (payListener != null) {
                                payListener.onSuccess();
                            }
                            paying = false;
                        } else {
                            // paying stays true and the progress dialog stays up while polling, so
                            // further taps are ignored until the poll ends.
                            pollOrder(getExpansionOrderData.id);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        activity.dismissProgressDialog();
                        if (payListener != null) {
                            // A failure while creating the order always goes to onError, never to
                            // onTimeout.
                            payListener.onError(e);
                        }
                        paying = false;
                    }
                }));
    }

    /**
     * Changes only colors and background; the view stays clickable, and pay() relies on its
     * empty-id check rather than on this state.
     */
    private void updatePayButton(boolean enable) {
        if (enable) {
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
        // Pairs with the addDialog call in show(), so the theme helper drops the dialog whenever
        // it closes.
        activity.getThemeHelper().removeDialog(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each id is checked on its own, so only the action matching the tapped view runs, and the
        // tracking call below runs for every click.
        if (view.getId() == WordBookViewIds.tv_pay) {
            pay();
        }
        if (view.getId() == WordBookViewIds.tv_buy_coins) {
            openRecharge();
        }
        if (view.getId() == WordBookViewIds.iv_vip_soup) {
            // The dialog closes before the VIP page opens.
            dismiss();
            openVipPage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        // Data loads on every show, so reopening the dialog fetches a fresh list and balance.
        super.show();
        loadPacks();
        activity.getThemeHelper().addDialog(this);
        this.setOwnerActivity(activity);
    }

    public void refresh() {
        // Reloads packs and balance and resets the current selection.
        loadPacks();
    }

    public void setPayListener(PayResultListener payListener) {
        // May be null; every outcome checks it before calling.
        this.payListener = payListener;
    }

    /**
     * Receives the outcome of a payment attempt: onError for a failed request, onTimeout when
     * polling runs out, onSuccess when the order reaches status 10.
     */
    public interface PayResultListener {
        void onError(Throwable e);

        void onTimeout();

        void onSuccess();
    }

}
