/*
 * A FrameLayout that lets the user pick a study count from a horizontally scrolling list and
 * submits the choice to the favorites API. setUp must be called after construction. It installs
 * the adapter and a CountViewLayoutManager, whose center-position callback keeps selectedCount and
 * the adapter highlight in step with scrolling. It then loads the choice list, fetches the saved
 * count and scrolls to that count. The confirm button submits selectedCount only after the choices
 * have loaded, and a successful submit calls the listener's onConfirmed. release cancels both
 * requests.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.view.countchoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;
import com.solvilix.bay.biz.words.v2.base.utils.MainThreadHelper;

import java.util.ArrayList;
import java.util.List;

import lexicon.CenterSnapHelper;
import lexicon.CountItemFactory;
import lexicon.FavoritesCountAdapter;
import lexicon.ItemSpacingDecoration;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import rx.functions.Func1;

/**
 * 收藏学习数量选择 view
 */
public class CountChooseView extends FrameLayout {

    /**
     * Saved in initView. The adapter and the second API call in setUp use this field, while the
     * other API calls use setUp's own context argument.
     */
    private Context context;
    private OnCountConfirmListener listener;

    /**
     * Holds 0 until the choice list has loaded, and confirm submits this value only once it has.
     */
    private int selectedCount;

    private TextView confirmView;

    private RecyclerView countList;
    private FavoritesCountAdapter countAdapter;
    /**
     * Starts empty and is replaced as a whole by the server's list on the main thread. The confirm
     * click checks whether it is empty to tell whether loading has finished.
     */
    private List<Integer> countChoices = new ArrayList<>();

    private Subscription loadSubscription;
    private Subscription submitSubscription;

    public CountChooseView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CountChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CountChooseView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        LayoutInflater.from(context).inflate(LexiconLayoutIds.biz_words_lexicon_view_favorites_count_choose, this);
        confirmView = findViewById(ViewIds.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!countChoices.isEmpty()) {
                    submitCount(selectedCount);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        countList = findViewById(ViewIds.rv_count);
        countList.addItemDecoration(new ItemSpacingDecoration());
        // Posted so that it runs after layout, when the list has a measured width. Each item is
        // one fifth of that width (a 1000 px list gives 200 px items), the same value that
        // scrollToCount uses.
        countList.post(new Runnable() {
            @Override
            public void run() {
                int itemWidth = countList.getMeasuredWidth() / 5;
                CenterSnapHelper centerSnapHelper = new CenterSnapHelper(itemWidth);
                centerSnapHelper.attachToRecyclerView(countList);
            }
        });
    }

    private void submitCount(int count) {
        // ignoreError returns true, so a failed submit leaves the view as it is and onConfirmed is
        // not called. onSuccess calls the listener without a null check, so setUp must have set it
        // before the first tap.
        submitSubscription = FavoriteApiService.getInstance(context)
                .updateFavoritesStudyCount(count)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<FavoriteApi.CountBody>() {
                    @Override
                    public boolean ignoreError() {
                        return true;
                    }

                    @Override
                    public void onSuccess(FavoriteApi.CountBody body) {
                        listener.onConfirmed();
                    }
                }));
    }

    /**
     * Call this once after construction. The position callback uses each adapter position as an
     * index into countChoices and stores that entry as the current selection.
     */
    public void setUp(final Context context, OnCountConfirmListener listener) {
        this.listener = listener;
        countAdapter = new FavoritesCountAdapter(this.context);
        countList.setAdapter(countAdapter);
        final CountViewLayoutManager layoutManager = new CountViewLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        countList.setLayoutManager(layoutManager);
        layoutManager.setOnPositionChangeListener(new CountViewLayoutManager.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                selectedCount = countChoices.get(position);
                countAdapter.selectPosition(position);
            }
        });

        // 获取列表数据
        loadSubscription = FavoriteApiService.getInstance(context).fetchFavoritesStudyCountList()
                .flatMap(new Func1<FavoriteApi.CountListResp, Observable<FavoriteApi.CountBody>>() {
                    @Override
                    public Observable<FavoriteApi.CountBody> call(final FavoriteApi.CountListResp resp) {
                        // flatMap runs on an io thread, so the list, the default selection and the
                        // adapter items are handed to the main thread. The first choice is the
                        // default selection until the saved count is applied.
                        MainThreadHelper.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                countChoices = resp.countChoices;
                                selectedCount = countChoices.get(0);
                                countAdapter.setItems(CountItemFactory.toCountItems(countChoices));
                            }
                        });
                        return FavoriteApiService.getInstance(CountChooseView.this.context)
                                .fetchFavoritesStudyCount();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(context, new ResultCallback<FavoriteApi.CountBody>() {
                            @Override
                            public boolean ignoreError() {
                                return true;
                            }

                            @Override
                            public void onSuccess(final FavoriteApi.CountBody body) {
                                // Runs 500 ms later on the list's thread. indexOf returns -1 when
                                // the saved value is not among the choices, and that index is
                                // passed on as it is. Example: with 200 px items, the center at
                                // index 0 and the saved count at index 3, the list scrolls 600 px.
                                countList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int indexOf = countChoices.indexOf(body.value);
                                        layoutManager.scrollToCount(indexOf);
                                        countAdapter.selectPosition(indexOf);
                                    }
                                }, 500);
                            }
                        }
                ));
    }

    /**
     * Requires setUp to have run first, because loadSubscription is dereferenced without a null
     * check. submitSubscription stays null until the first confirm.
     */
    public void release() {
        if (!loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }

    public interface OnCountConfirmListener {
        void onConfirmed();
    }
}
