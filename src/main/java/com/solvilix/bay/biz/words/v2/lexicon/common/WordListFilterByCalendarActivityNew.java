/*
 * Shows the words of one chosen date from either the learned-word list or the favorites book, with
 * a calendar to change the date. The enter_type extra picks the source and the word-detail setup,
 * and tab_type picks the learning or simple sub-list. onCreate reads both before building views
 * and listeners, because both are read there. The calendar pick updates selectDate, which each
 * page request and the export link use. A see button cycles a stored display mode shared with the
 * list adapter.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common;

import rx.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi;
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi;
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterByCalendarView;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar.CalendarView;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.audio3.AudioSource;
import app.base.WordDetailReporter;
import app.lexicon.resource.LexiconDrawableIds;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.paging.PagingPresenter;
import app.word.mapping.WordMappingKt;
import tracking.EventTracker;
import registry.ComponentRegistryImpl;
import study.timer.WordsAudioPlayer;
import calendar.OnDateSelectListener;

/**
 * 已学词表，生词本按日期筛选页面
 */
public class WordListFilterByCalendarActivityNew extends WgActivity {
    /**
     * From "tab_type": 0 selects the learning list and shows the export jump, 1 selects the simple
     * list, and -1 when the extra is missing.
     */
    private int tabType;
    /**
     * From "enter_type": 0 is the lexicon source and 1 the favorites source; it picks the paging
     * presenter, the page title, the tracking event and the detail arguments.
     */
    private int enterType;
    private PrileVikApi.UserPrileVikData userBookData;
    private LexiconApi.CalendarData calendarData;

    /**
     * Current date filter; it starts from the "select_data" extra and changes on each calendar
     * pick.
     */
    private String selectDate;

    private RequestManager glideManager;
    private WordListFilterByCalendarView wordListView;
    private AppCompatImageView importTipImage;
    private View seeButton;
    private View jumpWrapper;


    /**
     * Must run after readIntentExtras, since the jump wrapper's visibility and click handler
     * depend on tabType.
     */
    private void initViews() {
        wordListView = findViewById(ViewIds.view_word_list);
        seeButton = findViewById(ViewIds.iv_see);
        jumpWrapper = findViewById(ViewIds.jump_wrapper);
        importTipImage = findViewById(ViewIds.iv_import_word_tip);
        // The export jump is offered only for tab 0; tab 1 or a missing tab hides it.
        if(tabType == 0) {
            jumpWrapper.setVisibility(View.VISIBLE);
            jumpWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    openWebWordTable();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            jumpWrapper.setVisibility(View.GONE);
        }
        seeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The saved mode cycles 0 → 1 → 2 → 0; e.g. 2 becomes (2+1)%3 = 0, which shows the
                // see-all icon and turns the adapter state flag off.
                int mode = SenseHideSettings.getSenseHideType(WordListFilterByCalendarActivityNew.this);
                mode = (mode + 1) % 3;
                seeButton.setBackgroundResource(getSeeIconRes(mode));
                wordListView.setAdapterState(mode != 0, mode);
                // The new mode is saved after the view is updated, so it survives to the next
                // visit, where initContent reads it back.
                SenseHideSettings.setSenseHideType(WordListFilterByCalendarActivityNew.this, mode);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Maps a display mode to its icon; 1 and 2 have their own icons, and 0 or any other value
     * falls back to the see-all icon.
     */
    private int getSeeIconRes(int mode) {
        switch (mode) {
            case 1:
                return LexiconDrawableIds.biz_words_lexicon_icon_sense_see_english;
            case 2:
                return LexiconDrawableIds.biz_words_lexicon_icon_sense_see_chinese;
            case 0:
            default:
                return LexiconDrawableIds.biz_words_lexicon_icon_sense_see_all;
        }
    }

    /**
     * Type 0 uses the book's dictionary id and its past-exam and original-example flags, so it
     * needs userBookData. Type 1 sends no dictionary id and always loads past-exam examples. Any
     * other type opens nothing.
     */
    private void openWordDetail(VocabApi.VocabData vocab, int type) {
        if (type == 0) {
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
        } else if (type == 1) {
            WordDetailArgs.Builder builder = new WordDetailArgs.Builder().withVocabId(vocab.id).setVocab(vocab)
                    .setLoadExample(true)
                    .setLoadPastExamExample(true)
                    .setLoadCollins(true)
                    .setLoadSynonym(true)
                    .setLoadExamFreq(true)
                    .setLoadAffix(true)
                    .setLoadAppletStatus(true)
                    .setLoadNote(true)
                    .setLoadRoot(true);
            ComponentRegistryImpl.getInstance().get(WordDetailReporter.class).loadWordDetail(this, builder);
        }

    }

    /**
     * 导出词表
     */
    private void openWebWordTable(){
        // The export link carries enterType as the source and the current selectDate as the date.
        String url = "https://web.vocabapp.example/words/app/words-table?solvilix_immersive_mode=true&source=" + enterType
                + "&word_type=1&date=" + selectDate;
        startActivity(new WebIntentBuilder(this).setUrl(url).setListener(DefaultWebViewListener.class)
                .build());
        // The export is logged to the lexicon or favorites tracker by enterType; other values log
        // nothing.
        if (enterType == 0) {
            EventTracker.trackLexicon("导出词表-指定日期");
        } else if (enterType == 1) {
            EventTracker.trackFavorite("导出词表-指定日期");
        }
        // The import tip is hidden once the user has opened the export page.
        importTipImage.setVisibility(View.GONE);
    }

    private void loadCalendarData() {
        // Hands the intent's calendar and the starting date to the view; it runs after
        // bindListeners so the date listener is already set.
        wordListView.setCalendarData(calendarData, selectDate);
    }

    private void showCalendarView() {
        getThemeHelper().registerView(CalendarView.class);
    }

    private void bindListeners() {
        wordListView.setOnCalendarViewDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // selectDate is updated before the refresh so the next page request and the export
                // link use the new date.
                selectDate = date;
                wordListView.refreshList();
            }
        });
        // Only enterType 0 or 1 gets a paging presenter; any other value leaves the list without
        // one.
        if (enterType == 0) {
            wordListView.setLoadingRecyclerViewListener(new PagingPresenter<LexiconApi.WordListData> (this) {
                @Override
                public Observable<LexiconApi.WordListData> fetchPage(int page) {
                    //我的词表
                    if(tabType == 0) {
                        // Learning words of the book for the selected date, oldest first, 10 per
                        // page.
                        return LexiconRepository.getInstance(WordListFilterByCalendarActivityNew.this)
                                .getLearningWordListWithDate(userBookData.prilevikId, "CREATED_AT", "ASC", selectDate, 10, page);
                    } else if(tabType == 1) {
                        // Simple-list words of the book for the same date and paging.
                        return LexiconRepository.getInstance(WordListFilterByCalendarActivityNew.this)
                                .getSimpleWordListWithDate(userBookData.prilevikId, "CREATED_AT", "ASC", selectDate, 10, page);
                    }
                    // Reached when tabType is neither 0 nor 1.
                    return null;
                }

                @Override
                public int countItems(LexiconApi.WordListData items) {
                    return items.objects.size();
                }

                @Override
                public int countTotal(LexiconApi.WordListData items) {
                    // Server total across all pages, used with countItems to track paging.
                    return items.total;
                }

                @Override
                public void appendItems(LexiconApi.WordListData items) {
                    // Lexicon entries are mapped to vocab data before the view gets them; later
                    // pages are appended.
                    wordListView.addWords(WordMappingKt.lexiconToVocabs(items.objects));
                }

                @Override
                public void replaceItems(LexiconApi.WordListData items) {
                    // A first or refreshed page replaces the list and sets the shown total.
                    wordListView.showWords(WordMappingKt.lexiconToVocabs(items.objects), items.total);
                }
            });
        } else if (enterType == 1) {
            wordListView.setLoadingRecyclerViewListener(new PagingPresenter<FavoriteApi.FavoriteWordListData> (this) {
                @Override
                public Observable<FavoriteApi.FavoriteWordListData> fetchPage(int page) {
                    // The favorites source needs no book id; it filters only by date, sorted by
                    // creation time ascending, 10 per page.
                    if(tabType == 0) {
                        return FavoriteApiService.getInstance(WordListFilterByCalendarActivityNew.this)
                                .fetchLearningWordListWithDate("CREATED_AT", "ASC", selectDate, 10, page);
                    } else if(tabType == 1) {
                        return FavoriteApiService.getInstance(WordListFilterByCalendarActivityNew.this)
                                .fetchSimpleWordListWithDate( "CREATED_AT", "ASC", selectDate, 10, page);
                    }
                    return null;
                }

                @Override
                public int countItems(FavoriteApi.FavoriteWordListData items) {
                    return items.objects.size();
                }

                @Override
                public int countTotal(FavoriteApi.FavoriteWordListData items) {
                    return items.total;
                }

                @Override
                public void appendItems(FavoriteApi.FavoriteWordListData items) {
                    // Favorite entries are mapped to vocab data before being appended.
                    wordListView.addWords(WordMappingKt.favoritesToVocabs(items.objects));
                }

                @Override
                public void replaceItems(FavoriteApi.FavoriteWordListData items) {
                    // Favorites page that replaces the shown list and total.
                    wordListView.showWords(WordMappingKt.favoritesToVocabs(items.objects), items.total);
                }
            });
        }
        wordListView.setOnEventListener(new WordListFilterByCalendarView.ItemListener() {
            @Override
            public void onAudioClick(AudioSource audioSource) {
                // Clicks without an audio source are ignored.
                if (audioSource != null) {
                    WordsAudioPlayer.getInstance(WordListFilterByCalendarActivityNew.this).play("WordListFilterByCalendarActivity.mWordListView", audioSource);
                }
            }

            @Override
            public void onWordClick(VocabApi.VocabData vocab) {
                // enterType doubles as the detail type, so lexicon words get the book-based
                // arguments and favorites the book-free ones.
                openWordDetail(vocab, enterType);
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both types default to -1 when absent, which matches no branch in the title, paging or
        // detail code.
        enterType = intent.getIntExtra("enter_type", -1);
        tabType = intent.getIntExtra("tab_type", -1);
        userBookData = (PrileVikApi.UserPrileVikData) intent.getSerializableExtra("user_book_data");
        calendarData = (LexiconApi.CalendarData) getIntent().getSerializableExtra("calendar_data");
        selectDate = getIntent().getStringExtra("select_data");
    }

    private void initContent() {
        initViews();
        setPageTitle();
        // The stored display mode sets the see icon at startup, so it matches the mode the see
        // button will advance from.
        int seeMode = SenseHideSettings.getSenseHideType(this);
        seeButton.setBackgroundResource(getSeeIconRes(seeMode));
    }

    private void setPageTitle() {
        // Only enterType 0 or 1 sets a title.
        if (enterType == 0) {
            setTitle("我的词表");
        } else if (enterType == 1) {
            setTitle("生词本");
        }
    }

    @Override
    protected Toolbar findToolbarById() {
        return findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar_new);
        glideManager = Glide.with(this);
        // Extras are read before initContent and bindListeners, which branch on tabType and
        // enterType.
        readIntentExtras();
        initContent();
        showCalendarView();
        bindListeners();
        // Calendar data is loaded last, once the date listener and paging presenter are in place.
        loadCalendarData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
