/*
 * A store page view that shows one tag's book list with paging, an empty prompt for creating a
 * custom word book, and recommended books. The PagedLoader field drives the list: it asks the
 * event listener for 20 books per page, replaces the list on the first page and appends on later
 * ones, keeping books in step with the adapter so a clicked position maps to a book. Loader
 * subscriptions go into one list that the host releases through releaseSubscriptions. The host
 * must set the event listener, and the tag id used for recommendations, before loading starts.
 */
package com.solvilix.bay.biz.words.v2.book.bookstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.activity.CustomWordBookActivity;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService;
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus;
import com.solvilix.bay.biz.words.v2.book.bookstore.utils.RecommendBooks;
import com.solvilix.bay.biz.words.v2.book.view.MarqueeTextView;
import com.solvilix.bay.biz.words.v2.book.view.MaintenanceDialog;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.paging2.PagedLoader;

import subscriber.SubscriberFactory;

import rx.Observable;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import feature.CustomWordBookAbTest;

import bookstore.BookGridAdapter;

import daldetia.display.BookItemFactory;

import loading.LoadingListener;

import subscriber.ResultCallback;

public class BookStoreContentItemView extends FrameLayout {

    private View notificationContainer;
    private MarqueeTextView notificationText;
    private ImageView bannerImage;
    private LoadingRecyclerView booksRecycler;
    private BookGridAdapter adapter;
    /**
     * Same order as the adapter's items, so the item click handler can look a book up by adapter
     * position.
     */
    private final List<PrileVikApi.PrileVikData> books = new ArrayList<>();
    /**
     * Starts empty and is handed to the adapter both at setup and on each update.
     */
    private Map<String, BookLibraryStatus> libraryStatuses = Collections.emptyMap();
    private final SubscriptionList subscriptions = new SubscriptionList();
    private BookEventListener eventListener;
    private TextView emptyText;
    private TextView emptyTipText;
    private String currentTagId = "";
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the view's context here; the callbacks below use adapter and the empty texts, which init()
     * sets before the loader is attached to the list.
     */
    private final LoadingListener loader = new PagedLoader<PrileVikInnerApi.GetAllMaterialBooksData>(getContext()) {
        @Override
        public void subscribeTo(Subscription subscription) {
            subscriptions.add(subscription);
        }

        @Override
        public void onLoadFinished() {
            // Shows the create prompt, its tip and the footer; onPageReady hides them again when a
            // first page arrives.
            emptyText.setVisibility(View.VISIBLE);
            emptyTipText.setVisibility(View.VISIBLE);
            adapter.showFooter();
        }

        @Override
        public Observable<PrileVikInnerApi.GetAllMaterialBooksData> createObservable(int page) {
            // Requests 20 books per page and dereferences eventListener, so it must be set before
            // the list loads.
            return eventListener.loadBooks(20, page);
        }

        @Override
        public int countItems(PrileVikInnerApi.GetAllMaterialBooksData resultPage) {
            return resultPage.objects.size();
        }

        @Override
        public int totalPagesOf(PrileVikInnerApi.GetAllMaterialBooksData resultPage) {
            return resultPage.total;
        }

        @Override
        public void onItemsLoaded(PrileVikInnerApi.GetAllMaterialBooksData result) {
            // Later pages append to both books and the adapter. The footer appears once the
            // collected count reaches total, e.g. total 45: pages of 20, 20 and 5 give 20, 40,
            // then 45, and only the last shows it.
            books.addAll(result.objects);
            adapter.addData(BookItemFactory.buildBookItems(getContext(), result.objects));
            if (books.size() >= result.total) {
                adapter.showFooter();
            }
        }

        @Override
        public void onPageReady(PrileVikInnerApi.GetAllMaterialBooksData result) {
            adapter.hideFooter();
            emptyText.setVisibility(View.GONE);
            emptyTipText.setVisibility(View.GONE);
            // A first page replaces the earlier list rather than appending, so a reload starts
            // from scratch.
            books.clear();
            books.addAll(result.objects);

            adapter.setData(BookItemFactory.buildBookItems(getContext(), result.objects));
            // Recommendations load separately for the current tag id and are set on the adapter
            // whenever their callback fires, after the books are already shown.
            RecommendBooks.INSTANCE.request(getContext(), currentTagId,
                    new kotlin.jvm.functions.Function1<List<BookFissionApi.RecommendBook>, Unit>() {
                @Override
                public Unit invoke(List<BookFissionApi.RecommendBook> recommendBooks) {
                    adapter.setRecommendBooks(recommendBooks);
                    return Unit.INSTANCE;
                }
            });
            // Scrolls back to the top so the replaced list is shown from its start.
            booksRecycler.getLayoutManager().scrollToPosition(0);
        }
    };

    public BookStoreContentItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public BookStoreContentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void bindViews() {
        notificationContainer = findViewById(WordBookViewIds.container_notification);
        notificationText = findViewById(WordBookViewIds.tv_notification);
        bannerImage = findViewById(WordBookViewIds.iv_banner);
        booksRecycler = findViewById(WordBookViewIds.rv_books);
        emptyText = findViewById(WordBookViewIds.tv_book_not_found);
        emptyTipText = findViewById(WordBookViewIds.tv_book_not_found_tip);
    }

    /**
     * Checks a server switch for custom word books: status 0 opens the custom word book screen,
     * any other status shows a maintenance dialog with the advised end time, or null when the
     * response has no deny period.
     */
    private void openCustomWordBook() {
        BookFissionApiService.Companion.getInstance(getContext())
                .fetchUgcSwitch("words_customwordbook")
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<BookFissionApi.UgcSwitch>() {
                    @Override
                    public void onSuccess(BookFissionApi.UgcSwitch ugcSwitch) {
                        if (ugcSwitch.getStatus() == 0) {
                            getContext().startActivity(CustomWordBookActivity.FACTORY.createIntent(getContext()));
                        } else {
                            String endTime = ugcSwitch.getAdviseDenyTimePeriod() != null
                                    ? ugcSwitch.getAdviseDenyTimePeriod().getEndTime() : null;
                            MaintenanceDialog dialog = new MaintenanceDialog(getContext(), endTime);
                            dialog.show();
                        }
                    }
                }));
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(BookLayoutIds.biz_words_book_item_book_store_content, this, true);
        bindViews();
        setupCreateButton();
        setupBookGrid();
    }

    private void setupCreateButton() {
        // The label follows the A/B flag read at setup; the click handler reads the flag again, so
        // the action follows its value at click time.
        if (CustomWordBookAbTest.INSTANCE.isVisible(getContext())) {
            emptyText.setText("创建自定义单词书");
        } else {
            emptyText.setText("了解如何自制单词书");
        }
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (CustomWordBookAbTest.INSTANCE.isVisible(getContext())) {
                    openCustomWordBook();

                } else {
                    Intent intent = new WebIntentBuilder(getContext())
                            .setListener(DefaultWebViewListener.class)
                            .setUrl("https://web.vocab-app.example/op/articles/pc/ewitu?app_immersive_mode=true")
                            .build();
                    getContext().startActivity(intent);
                }
                // Reports the click to the analytics helper after the action has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setupBookGrid() {
        adapter = new BookGridAdapter(getContext(), BookLayoutIds.biz_words_book_grid_item_book_v2);
        adapter.setStatuses(libraryStatuses);
        adapter.setItemClickListener(new BookGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PrileVikApi.PrileVikData storeBook = books.get(position);
                // Clicks are ignored until an event listener is set, or when the list holds null
                // at that position.
                if (eventListener != null && storeBook != null) {
                    eventListener.onBookClicked(storeBook);
                }
            }
        });
        booksRecycler.setAdapter(adapter);
        // Pull-to-refresh is off; paging goes through the loader set below.
        booksRecycler.setRefreshEnabled(false);
        booksRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        booksRecycler.setListener(loader);
    }

    public void hideNotification() {
        notificationText.setVisibility(View.GONE);
    }

    public void stopBooksRefresh() {
        booksRecycler.finish();
    }

    public void releaseSubscriptions() {
        // Once unsubscribed, RxJava's SubscriptionList unsubscribes any subscription added later
        // at once, so loads started after this call are cancelled immediately.
        subscriptions.unsubscribe();
        subscriptions.clear();
    }

    public void hideNotificationContainer(String tag) {
        notificationContainer.setVisibility(View.GONE);
    }

    /**
     * The map is kept as well as passed to the adapter, replacing the previous one rather than
     * merging.
     */
    public void updateLibraryStatuses(@NonNull Map<String, BookLibraryStatus> statuses) {
        libraryStatuses = statuses;
        adapter.setStatuses(statuses);
    }

    public void setCurrentTagId(String currentTagId) {
        this.currentTagId = currentTagId;
    }

    public void setEventListener(BookEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Host callbacks: book clicks, and loading a page of books given a page size and a page number
     * from the loader.
     */
    public interface BookEventListener {
        void onBookClicked(PrileVikApi.PrileVikData storeBook);
        Observable<PrileVikInnerApi.GetAllMaterialBooksData> loadBooks(int limit, int page);
    }

}
