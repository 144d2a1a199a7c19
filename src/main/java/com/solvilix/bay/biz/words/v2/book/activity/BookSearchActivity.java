/*
 * Runs a book search screen that switches among three areas: a hint list, a result list, and an
 * error-or-empty area that also loads recommended books. Each text change in the search box
 * fetches hints, and the keyboard's search action fetches full results. An empty result falls back
 * to a note-book invitation lookup before the no-results view appears. Every network call runs on
 * the io scheduler, delivers on the main thread and is bound to the DESTROY event. Tapping a hint,
 * result or recommendation hands the book and the intent's still-no-user-book flag to
 * BookSelectHelper, while a status coordinator pushes library statuses into all three adapters.
 */
package com.solvilix.bay.biz.words.v2.book.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import abtest3.GrxsaAbTest;

import bookstore.BookGridAdapter;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatus;
import com.solvilix.bay.biz.words.v2.book.bookstore.status.BookLibraryStatusCoordinator;
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper;
import com.solvilix.biz.common.utils.KeyboardUtils;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscription;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import app.words.search.SearchHintAdapter;

import daldetia.display.BookItemFactory;

import tracking.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookSearchActivity extends WgActivity {

    private View hintContainer;
    RecyclerView contentRecycler;
    private View contentContainer;
    private View errorOrEmptyContainer;
    private View errorContainer;
    private View emptyContainer;
    private View emptyAiContainer;
    private View recommendContainer;
    private RecyclerView hintRecycler;
    private RecyclerView recommendRecycler;
    private ImageView clearInputButton;
    private EditText searchInput;
    // 为 true 时跳过下一次文字变化的提示搜索
    private boolean suppressTextWatch = false;

    private SearchHintAdapter hintAdapter;
    SearchHintAdapter contentAdapter;
    private BookGridAdapter recommendAdapter;
    /**
     * Holds the latest hint request so that searchHints can cancel it before starting another; a
     * slow reply for older text then cannot overwrite hints for newer text.
     */
    private Subscription searchSubscription;


    /**
     * Holds the books behind the recommendation grid; a grid click uses its position directly as
     * an index into this list.
     */
    private List<PrileVikApi.PrileVikData> recommendBooks;
    /**
     * Holds the books behind the result list, in the same order as the items given to
     * contentAdapter, because a result click uses the adapter index directly as an index into this
     * list.
     */
    List<PrileVikApi.PrileVikData> searchResultBooks;
    private BookLibraryStatusCoordinator bookLibraryStatusCoordinator;
    private BookSelectHelper bookSelectHelper;
    /**
     * Read once in onCreate from the A/B test; it decides which of the two empty views
     * showNoResults reveals and whether the AI entry view event is sent.
     */
    private boolean aiBookEnabled = false;

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(WordBookViewIds.book_search_toolbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookLayoutIds.biz_words_book_sactivity_earch);

        aiBookEnabled = GrxsaAbTest.INSTANCE.isVisible(this);
        bookSelectHelper = new BookSelectHelper(this);
        initSearchInput();
        initHintList();
        initContentList();
        initEmptyViews();
        // Created only after every adapter exists, because its callback onBookStatusChanged writes
        // into hintAdapter, contentAdapter and recommendAdapter.
        bookLibraryStatusCoordinator = new BookLibraryStatusCoordinator(this, this::onBookStatusChanged);
        // Starts in hint mode, with the result and error-or-empty areas hidden, and opens the
        // keyboard on the search box.
        showHints();
        KeyboardUtils.showKeyboard(searchInput);
    }

    private void loadRecommendBooks() {
        // The recommendation block stays hidden until a reply arrives; on failure it stays hidden,
        // so no empty grid header is shown.
        recommendContainer.setVisibility(View.GONE);
        PrileVikService.getInstance(this)
                .getRecommendBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetBookListData>() {
                    @Override
                    public void onSuccess(PrileVikInnerApi.GetBookListData data) {
                        recommendContainer.setVisibility(View.VISIBLE);
                        // Kept alongside the adapter data so that a click position can be mapped
                        // back to the full book record.
                        recommendBooks = data.objects;
                        recommendAdapter.setData(BookItemFactory.buildBookItems(BookSearchActivity.this, recommendBooks));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        recommendContainer.setVisibility(View.GONE);
                    }
                }));
    }

    private void searchHints(String text) {
        // Cancels any in-flight hint request first, so that only the reply for the current text
        // can reach hintAdapter.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        // Empty text, for example after the clear button, only clears the list and starts no
        // request.
        if (TextUtils.isEmpty(text)) {
            hintAdapter.clearHints();
            return;
        }
        searchSubscription = PrileVikService.getInstance(this)
                .getBookSearchHint(text)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetSearchHintData>() {
                    @Override
                    public void onSuccess(PrileVikInnerApi.GetSearchHintData data) {
                        // A raw list, because it mixes hint records with a trailing bottom item of
                        // another type.
                        List items = new ArrayList<>(data.objects);
                        // The bottom item is added only when there are hints. For example, three
                        // hints become four rows, and zero hints stay zero rows.
                        if (!data.objects.isEmpty()) {
                            items.add(new SearchHintAdapter.BottomHintItem());
                        }
                        hintAdapter.setData(items);
                    }
                }));
    }

    private void initHintList() {
        hintContainer = findViewById(WordBookViewIds.book_search_hint_container);
        hintRecycler = findViewById(WordBookViewIds.book_search_hint_rv);
        hintAdapter = new SearchHintAdapter(this);
        hintAdapter.setClickListener(new SearchHintAdapter.HintClickListener() {
            @Override
            public void onHintClick(int index, PrileVikInnerApi.SearchHintData item) {
                // Fetches the full book by the hint's id before selecting it. Completion and error
                // are ignored, so a failed lookup leaves the screen unchanged.
                PrileVikService.getInstance(BookSearchActivity.this)
                        .getPrileVikById(item.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new rx.Subscriber<PrileVikApi.PrileVikData>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(PrileVikApi.PrileVikData prileVikData) {
                                // Reads the flag put in by newIntent, defaulting to false when the
                                // extra is absent.
                                boolean stillNoUserBook = getIntent()
                                        .getBooleanExtra("key_still_no_user_book", false);
                                bookSelectHelper.selectBook(prileVikData, stillNoUserBook);
                            }
                        });
            }
        });
        hintRecycler.setLayoutManager(new LinearLayoutManager(this));
        hintRecycler.setAdapter(hintAdapter);
    }

    /*
     * 搜索框行为
     */
    private void initSearchInput() {
        clearInputButton = findViewById(WordBookViewIds.book_search_clear_input);
        searchInput = findViewById(WordBookViewIds.book_search_input);
        clearInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which hides this button and clears the
                // hints through searchHints.
                searchInput.setText("");

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text. This runs before the
                // suppress check, so it holds even when the hint search is skipped.
                if (TextUtils.isEmpty(s.toString())) {
                    clearInputButton.setVisibility(View.GONE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                }
                if (suppressTextWatch) {
                    suppressTextWatch = false;
                    return;
                }
                // Every unsuppressed edit starts a hint request, and each new request cancels the
                // previous one inside searchHints.
                searchHints(s.toString());
            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focused) {
                // Regaining focus switches back to hint mode from results or errors. Losing focus,
                // for example through clearFocus in searchBooks, only hides the clear button.
                if (focused) {
                    if (TextUtils.isEmpty(searchInput.getText())) {
                        clearInputButton.setVisibility(View.GONE);
                    } else {
                        clearInputButton.setVisibility(View.VISIBLE);
                    }
                    showHints();
                } else {
                    clearInputButton.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-blank text starts a search, and the text is
                // trimmed; for example, "  cat " searches "cat". Returning false leaves other
                // actions, and blank text, to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        return false;
                    }
                    searchBooks(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * All empty, error and recommendation views start hidden; showNoResults and showError later
     * reveal the ones they need.
     */
    private void initEmptyViews() {
        errorOrEmptyContainer = findViewById(WordBookViewIds.book_search_error_or_empty_container);
        errorOrEmptyContainer.setVisibility(View.GONE);
        emptyContainer = findViewById(WordBookViewIds.book_search_empty_container);
        emptyContainer.setVisibility(View.GONE);
        emptyAiContainer = findViewById(WordBookViewIds.book_search_empty_container_with_ai_book);
        emptyAiContainer.setVisibility(View.GONE);
        errorContainer = findViewById(WordBookViewIds.book_search_error_container);
        errorContainer.setVisibility(View.GONE);
        recommendContainer = findViewById(WordBookViewIds.book_search_recommend_container);
        recommendContainer.setVisibility(View.GONE);
        recommendRecycler = findViewById(WordBookViewIds.book_search_recommend_rv);
        recommendAdapter = new BookGridAdapter(this);
        recommendAdapter.setItemClickListener(new BookGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                boolean stillNoUserBook = getIntent()
                        .getBooleanExtra("key_still_no_user_book", false);
                // The grid position is used directly as an index into recommendBooks, so the
                // adapter items must line up one-to-one with that list.
                bookSelectHelper.selectBookByTag(recommendBooks.get(index), stillNoUserBook);
            }
        });
        // The recommendation grid shows three books per row.
        recommendRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        recommendRecycler.setAdapter(recommendAdapter);
        View btnFeedback = findViewById(WordBookViewIds.book_search_empty_feedback);
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The feedback button on the empty view opens the custom word book screen.
                startActivity(CustomWordBookActivity.FACTORY.createIntent(BookSearchActivity.this));

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        View generateButton = findViewById(WordBookViewIds.btn_generate);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the AI custom book web page with the default web view listener, then
                // records an entry-click event tagged with the no-results source.
                Intent intent = new WebIntentBuilder(BookSearchActivity.this)
                        .url("https://web.wordapp.example/word-next/ai-custom-book?solvilix_immersive_mode=true")
                        .listener(DefaultWebViewListener.class)
                        .build();
                startActivity(intent);

                Tracker.getDefault().newEvent("wordsapp_AIWordListEntryClick")
                        .put("from", "搜素无结果")
                        .send();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initContentList() {
        contentContainer = findViewById(WordBookViewIds.book_search_content_container);
        contentContainer.setVisibility(View.GONE);
        contentRecycler = findViewById(WordBookViewIds.book_search_content_rv);
        contentAdapter = new SearchHintAdapter(this);
        contentAdapter.setClickListener(new SearchHintAdapter.HintClickListener() {
            @Override
            public void onHintClick(int index, PrileVikInnerApi.SearchHintData item) {
                // As with recommendations, the adapter index is used directly in
                // searchResultBooks, which both search paths fill in the same order as
                // contentAdapter.
                boolean stillNoUserBook = getIntent()
                        .getBooleanExtra("key_still_no_user_book", false);
                bookSelectHelper.selectBook(searchResultBooks.get(index), stillNoUserBook);
            }
        });
        contentRecycler.setLayoutManager(new LinearLayoutManager(this));
        contentRecycler.setAdapter(contentAdapter);
    }

    final void showNoResults(String from) {
        // This is true when the empty view matching aiBookEnabled is already visible. Together
        // with the container check, it makes a repeated no-result search skip the re-layout and
        // the recommendation reload.
        boolean needSow;
        if (aiBookEnabled) {
            needSow = emptyAiContainer.getVisibility() == View.VISIBLE;
        } else {
            needSow = emptyContainer.getVisibility() == View.VISIBLE;
        }
        // The layout is redone if the outer container is hidden or the wrong child shows. For
        // example, after showError the error child is visible and the empty child is not, so the
        // switch to the empty view still happens.
        if (errorOrEmptyContainer.getVisibility() != View.VISIBLE || !needSow) {
            errorOrEmptyContainer.setVisibility(View.VISIBLE);
            hintContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            if (aiBookEnabled) {
                emptyAiContainer.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);

                Tracker.getDefault().newEvent("wordsapp_AIWordListEntryView")
                        .put("from", "搜素无结果")
                        .send();
            } else {
                emptyContainer.setVisibility(View.VISIBLE);
                emptyAiContainer.setVisibility(View.GONE);
            }
            errorContainer.setVisibility(View.GONE);
            // Recommendations are reloaded only when the empty view is newly shown, not on each
            // repeated empty search.
            loadRecommendBooks();
        }
        // The no-results event is sent on every call, even when the view was already showing, with
        // the searched text as its content.
        Tracker.getDefault().newEvent("wordsapp_Booksearch_Noresults")
                .put("search_content", from)
                .send();
    }

    private void showError() {
        // The layout is redone only when the error view is not already the visible child, so
        // repeated failures do not reload recommendations each time.
        if (errorOrEmptyContainer.getVisibility() != View.VISIBLE || errorContainer.getVisibility() != View.VISIBLE) {
            errorOrEmptyContainer.setVisibility(View.VISIBLE);
            hintContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            errorContainer.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            emptyAiContainer.setVisibility(View.GONE);
            loadRecommendBooks();
        }
    }

    private void showHints() {
        // This acts only when hints are hidden, and it hides both other areas so that exactly one
        // of the three is visible.
        if (hintContainer.getVisibility() != View.VISIBLE) {
            hintContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            errorOrEmptyContainer.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        // This mirrors showHints, making the result list the only visible area.
        if (contentContainer.getVisibility() != View.VISIBLE) {
            contentContainer.setVisibility(View.VISIBLE);
            hintContainer.setVisibility(View.GONE);
            errorOrEmptyContainer.setVisibility(View.GONE);
        }
    }

    private void searchNoteBookInvite(String from) {
        // This is the fallback after an empty search. If the invitation names a book, that single
        // book is shown as the result; otherwise, or on any failure, the no-results view appears.
        // Each branch dismisses the progress dialog opened by searchBooks.
        NoteRepository.getInstance(this)
                .getNoteBookInvitation(from)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<NoteApi.NoteBookInvite>() {
                    @Override
                    public void onSuccess(NoteApi.NoteBookInvite invite) {
                        // A null book id means no invitation matched, so the search ends with the
                        // no-results view.
                        if (invite.bookId == null) {
                            showNoResults(from);
                            dismissProgressDialog();
                        } else {
                            PrileVikService.getInstance(BookSearchActivity.this)
                                    .getPrileVikById(invite.bookId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(MainThreadScheduler.get())
                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(SubscriberFactory.create(BookSearchActivity.this, new ResultCallback<PrileVikApi.PrileVikData>() {
                                        @Override
                                        public void onSuccess(PrileVikApi.PrileVikData data) {
                                            // The book is converted into the hint record type that
                                            // contentAdapter displays, with null text fields
                                            // replaced by empty strings and the count copied as
                                            // is.
                                            PrileVikInnerApi.SearchHintData generalBook = new PrileVikInnerApi.SearchHintData();
                                            generalBook.id = data.id == null ? "" : data.id;
                                            generalBook.iconUrl = data.iconUrl == null ? "" : data.iconUrl;
                                            generalBook.name = data.name == null ? "" : data.name;
                                            generalBook.description = data.description == null ? "" : data.description;
                                            generalBook.totalCount = data.totalCount;
                                            List<PrileVikInnerApi.SearchHintData> list = new ArrayList<>();
                                            list.add(generalBook);
                                            // Both lists hold exactly one entry, so position 0 in
                                            // the adapter matches index 0 in searchResultBooks.
                                            searchResultBooks = new ArrayList<>();
                                            searchResultBooks.add(data);
                                            contentAdapter.setData(new ArrayList<>(list));
                                            contentRecycler.scrollToPosition(0);
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            dismissProgressDialog();
                                            showNoResults(from);
                                        }
                                    }));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        showNoResults(from);
                    }
                }));
    }

    private void searchBooks(String from) {
        // Clearing focus hides the clear button; a later tap on the box re-enters hint mode
        // through the focus listener.
        searchInput.clearFocus();
        showContent();
        // The dialog opened here is dismissed on each outcome: results found, search failure, and
        // every branch of the invitation fallback.
        showProgressDialog();
        PrileVikService.getInstance(this)
                .getBookSearchResult(from)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(SubscriberFactory.create(this, new ResultCallback<PrileVikInnerApi.GetBookListData>() {
                    @Override
                    public void onSuccess(PrileVikInnerApi.GetBookListData data) {
                        // An empty list does not count as no results yet; the invitation lookup
                        // decides that, and it keeps the progress dialog open until it finishes.
                        if (!data.objects.isEmpty()) {
                            searchResultBooks = data.objects;
                            List<PrileVikInnerApi.SearchHintData> generalBooks = new ArrayList<>();
                            for (PrileVikApi.PrileVikData book : searchResultBooks) {
                                PrileVikInnerApi.SearchHintData generalBook = new PrileVikInnerApi.SearchHintData();
                                // Null fields become empty strings, and the converted list keeps
                                // the order of searchResultBooks, which the result click handler
                                // relies on.
                                generalBook.id = book.id == null ? "" : book.id;
                                generalBook.iconUrl = book.iconUrl == null ? "" : book.iconUrl;
                                generalBook.name = book.name == null ? "" : book.name;
                                generalBook.description = book.description == null ? "" : book.description;
                                generalBook.totalCount = book.totalCount;
                                generalBooks.add(generalBook);
                            }
                            contentAdapter.setData(new ArrayList<>(generalBooks));
                            // Scrolls back to the top so that a new result set is not shown at the
                            // previous search's scroll position.
                            contentRecycler.scrollToPosition(0);
                            dismissProgressDialog();
                        } else {
                            searchNoteBookInvite(from);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissProgressDialog();
                        // A request failure shows the error view rather than the empty view, and
                        // it also loads recommendations.
                        showError();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // The coordinator is disposed before the activity tears down, so no status update reaches
        // the adapters after destruction.
        bookLibraryStatusCoordinator.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bookSelectHelper.onResume();
        // Statuses are requested again each time the screen returns to the foreground.
        bookLibraryStatusCoordinator.refresh();
    }

    private void onBookStatusChanged(Map<String, ? extends BookLibraryStatus> statuses) {
        // The wildcard-typed map is copied into a plain HashMap so it can be passed to the
        // adapters; all three adapters receive the same copied instance.
        Map<String, BookLibraryStatus> convertedStatuses = new HashMap<>(statuses);
        hintAdapter.setBookStatuses(convertedStatuses);
        contentAdapter.setBookStatuses(convertedStatuses);
        recommendAdapter.setStatuses(convertedStatuses);
    }

    public static Intent newIntent(@NonNull Context context, boolean stillNoUserBook) {
        Intent intent = new Intent(context, BookSearchActivity.class);
        // This is the flag that the three click handlers read back to pass to BookSelectHelper.
        intent.putExtra("key_still_no_user_book", stillNoUserBook);
        return intent;
    }
}
