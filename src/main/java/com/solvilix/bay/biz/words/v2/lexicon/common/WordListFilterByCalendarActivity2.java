/*
 * Shows a paged list of words, either today's words or the words of one calendar date, and opens a
 * word's detail page when it is tapped. onCreate reads the book, calendar and date from the
 * intent, then wires the list view's listeners. The today/date switch sets the shared todayMode
 * flag and the calendar pick sets selectDate. The paging callback reads both each time it fetches,
 * so the two sources share one list. Both flags must be set before the list is refreshed.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common;

import rx.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig;
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterByCalendarView2;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar.CalendarView;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.TodayControllerContent;
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module.LexiconTodayModel2;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.WordDetailReporter;
import app.audio3.AudioSource;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.paging.PagingPresenter;
import registry.ComponentRegistryImpl;
import vocab.VocabItem2;
import vocab.WordWrapFactory;
import study.timer.WordsAudioPlayer;
import rx.functions.Func1;
import calendar.OnDateSelectListener;

public class WordListFilterByCalendarActivity2 extends WgActivity {
    private final int enterType = 0;
    /**
     * Book data from the intent. It supplies the book id for the dated query and the dictionary id
     * and example flags for word detail, so it must be non-null once listeners fire.
     */
    private PrileVikApi.UserPrileVikData userBookData;
    /**
     * Calendar data from the intent; when it is null or has no date groups, the view is told only
     * today's words exist.
     */
    private LexiconApi.CalendarData calendarData;

    /**
     * Starts as the "select_data" extra and is replaced on each calendar pick; it is the date
     * filter sent with every dated page request.
     */
    private String selectDate;

    // true: today's words, false: words of the selected date
    private boolean todayMode = true;

    private WordListFilterByCalendarView2 wordListView;
    private View jumpWrapper;

    /**
     * Looks up the list view and hides the jump wrapper, which this screen never shows.
     */
    private void initViews() {
        wordListView = findViewById(ViewIds.view_word_list);
        jumpWrapper = findViewById(ViewIds.jump_wrapper);
        jumpWrapper.setVisibility(View.GONE);
    }

    /**
     * Resolves the tapped word's vocab data, then builds detail arguments. The dictionary id and
     * the past-exam and original-example flags come from the book; every other section is switched
     * on. The arguments go to the WordDetailReporter taken from the component registry.
     */
    private void openWordDetail(WordWrapper wordWrapper) {
        VocabApi.VocabData vocab = WordWrapFactory.resolveVocabData(wordWrapper.getVocabWrapper().getVocabData(), this);
        WordDetailArgs.Builder builder = new WordDetailArgs.Builder()
                .setDictId(userBookData.prilevik.dictionaryId).withVocabId(vocab.id).setVocab(vocab)
                .setLoadExample(true)
                .setLoadPastExamExample(userBookData.prilevik.useExtExample)
                .setLoadOriginalExample(userBookData.prilevik.useOriginalExample)
                .setLoadCollins(true)
                .setLoadSynonym(true)
                .setLoadExamFreq(true)
                .setLoadAffix(true)
                .setLoadAppletStatus(true)
                .setLoadNote(true)
                .setLoadRoot(true);
        ComponentRegistryImpl.getInstance().get(WordDetailReporter.class).loadWordDetail(this, builder);
    }

    private void initPlaceholder() {
    }

    private void showCalendarView() {
        getThemeHelper().registerView(CalendarView.class);
    }

    private void bindListeners() {
        // For example, calendarData with an empty datesGroup gives onlyToday = true, the same as a
        // missing calendar.
        boolean onlyToday = calendarData == null || calendarData.datesGroup == null || calendarData.datesGroup.isEmpty();
        wordListView.setOnlyHaveToday(onlyToday);

        wordListView.setSwitchPopupSelectListener(new TodayControllerContent.OnSelectListener() {

            @Override
            public void onSelected(int position) {
                // Position 0 returns to today's list and position 1 switches to the dated
                // calendar, keeping the current selectDate; any other position changes nothing.
                if (position == 0) {
                    todayMode = true;
                    wordListView.showToday();
                } else if (position == 1) {
                    todayMode = false;
                    wordListView.setCalendarData(calendarData, selectDate);
                }
            }
        });

        wordListView.setOnCalendarViewDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The date is stored before the refresh because fetchPage reads selectDate when it
                // builds the dated request.
                selectDate = date;
                wordListView.refreshList();
            }
        });

        wordListView.setLoadingRecyclerViewListener(new PagingPresenter<VocabItem2>(this) {
            @Override
            public Observable<VocabItem2> fetchPage(int page) {
                // The source is chosen on every page fetch, so flipping todayMode takes effect on
                // the next load without rebinding the presenter.
                if(todayMode) {
                    // A fresh model is built for each page and must be given the book data before
                    // fetching.
                    LexiconTodayModel2 model = new LexiconTodayModel2(WordListFilterByCalendarActivity2.this);
                    model.setPrileVik(userBookData);
                    return model.fetchTodayWordList(page, false);
                } else {
                    // Dated words of the book, ordered by creation time ascending, 10 per page,
                    // for the selected date.
                    return LexiconRepository.getInstance(WordListFilterByCalendarActivity2.this)
                            .getLearningWordListWithDate(userBookData.prilevikId, "CREATED_AT", "ASC", selectDate, 10, page)
                            .map(new Func1<LexiconApi.WordListData, VocabItem2>() {
                                @Override
                                public VocabItem2 call(LexiconApi.WordListData wordListData) {
                                    List<WordWrapper> wrappers = new ArrayList<>();
                                    for(LexiconApi.WordData wordData: wordListData.objects) {
                                        // Each word is wrapped with an all-false detail config and
                                        // a null third argument.
                                        DetailConfig detailConfig = new DetailConfig(false, false, false);
                                        WordWrapper wordWrapper = WordWrapFactory.wrap(wordData, WordListFilterByCalendarActivity2.this, null, detailConfig);
                                        wrappers.add(wordWrapper);
                                    }
                                    // The server's total is passed for both count arguments of the
                                    // page item.
                                    return new VocabItem2(wrappers, wordListData.total, wordListData.total);
                                }
                            });
                }
            }

            @Override
            public int countItems(VocabItem2 items) {
                // Items on this page, e.g. 3 on the last page of a 23-word date at 10 per page.
                return items.getItems().size();
            }

            @Override
            public int countTotal(VocabItem2 items) {
                // Total across all pages, as reported by the page item.
                return items.getTotal();
            }

            @Override
            public void appendItems(VocabItem2 items) {
                // Later pages are appended to the list already shown.
                wordListView.addWords(items.getItems());
            }

            @Override
            public void replaceItems(VocabItem2 items) {
                // A first or refreshed page replaces the list and sets the shown total.
                wordListView.showWords(items.getItems(), items.getTotal());
            }
        });

        wordListView.setOnEventListener(new WordListFilterByCalendarView2.WordListener() {
            @Override
            public void onAudioClick(AudioSource audioSource) {
                // Clicks without an audio source are ignored.
                if (audioSource != null) {
                    WordsAudioPlayer.getInstance(WordListFilterByCalendarActivity2.this)
                            .play("WordListFilterByCalendarActivity.mWordListView", audioSource);
                }
            }

            @Override
            public void onWordClick(WordWrapper wordWrapper) {
                openWordDetail(wordWrapper);
            }
        });
    }

    /**
     * Reads the three extras; any that are missing stay null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        userBookData = (PrileVikApi.UserPrileVikData) intent.getSerializableExtra("user_book_data");
        calendarData = (LexiconApi.CalendarData) getIntent().getSerializableExtra("calendar_data");
        selectDate = getIntent().getStringExtra("select_data");
    }

    private void initViewsAndTitle() {
        initViews();
        setPageTitle();
    }

    private void setPageTitle() {
        setTitle("导出词表");
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar2);
        // Extras are read first because bindListeners reads calendarData and the paging and detail
        // code read userBookData.
        readIntentExtras();
        initViewsAndTitle();
        showCalendarView();
        bindListeners();
        initPlaceholder();
        // Today's list is shown last, after every listener is bound.
        wordListView.showToday();
    }
}
