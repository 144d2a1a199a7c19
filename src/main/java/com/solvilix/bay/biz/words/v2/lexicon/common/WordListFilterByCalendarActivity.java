/*
 * Shows the words added on one calendar date, taken either from the user's word book (enterType 0)
 * or from favorites (enterType 1). tabType 0 or 1 picks which of two date-filtered lists is paged
 * in, ten words at a time in ascending creation order. Callers build the launch intent with one of
 * the static factories, and onCreate reads those extras first because view setup, the title and
 * the choice of pager all branch on them. Picking a date stores it in selectDate and refreshes the
 * list; each page fetch and the export page read that field at call time.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common;

import android.content.Context;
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
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.WordListFilterByCalendarView;
import com.solvilix.bay.biz.words.v2.lexicon.common.view.calendar.CalendarView;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.audio3.AudioSource;
import app.base.WordDetailReporter;
import calendar.OnDateSelectListener;
import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;
import app.paging.PagingPresenter;
import tracking.EventTracker;
import app.word.mapping.WordMappingKt;
import registry.ComponentRegistryImpl;
import rx.Observable;
import study.timer.WordsAudioPlayer;

public class WordListFilterByCalendarActivity extends WgActivity {

    /**
     * Source of the list: 0 is the word book and 1 is favorites. It defaults to -1 when the extra
     * is missing, and then no pager is installed, no title is set and selecting a row opens
     * nothing.
     */
    private int enterType;

    /**
     * Selects which date-filtered list is fetched. Only tab 0 shows the export entry.
     */
    private int tabType;
    private RequestManager requestManager;
    private LexiconApi.CalendarData calendarData;
    private PrileVikApi.UserPrileVikData userBookData;
    /**
     * Read fresh on every page request and in the export URL, so assigning it and then refreshing
     * is enough to reload for another date.
     */
    private String selectDate;

    private WordListFilterByCalendarView wordListView;
    private View jumpWrapper;
    private AppCompatImageView importPelmeLio;

    private View shelterWrapper;
    private ShelterSettingMenu shelterSettingMenu;

    /**
     * Depends on tabType already being read from the intent, because the visibility and click
     * handler of the export entry branch on it.
     */
    private void initViews() {
        wordListView = findViewById(ViewIds.view_word_list);
        shelterWrapper = findViewById(ViewIds.shelter_wrapper);
        jumpWrapper = findViewById(ViewIds.jump_wrapper);
        importPelmeLio = findViewById(ViewIds.iv_import_word_tip);
        if (tabType == 0) {
            jumpWrapper.setVisibility(View.VISIBLE);
            jumpWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    exportWordTable();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            jumpWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys here must match those in readIntentExtras. The date goes under "select_data",
     * and both data objects are later read back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, int enterType, int tabType, PrileVikApi.UserPrileVikData userPrileVikData, String date, LexiconApi.CalendarData calendarData) {
        Intent intent = new Intent(context, WordListFilterByCalendarActivity.class);
        intent.putExtra("enter_type", enterType);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("calendar_data", calendarData);
        intent.putExtra("select_data", date);
        intent.putExtra("user_book_data", userPrileVikData);
        return intent;
    }

    /**
     * Like createIntent, but adds a book_type extra, which the favorites pager reads on each fetch
     * and which falls back to 0 when absent.
     */
    public static Intent createIntentWithBookType(Context context, int enterType, int tabType, PrileVikApi.UserPrileVikData userPrileVikData, String date, LexiconApi.CalendarData calendarData, int bookType) {
        Intent intent = new Intent(context, WordListFilterByCalendarActivity.class);
        intent.putExtra("enter_type", enterType);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("calendar_data", calendarData);
        intent.putExtra("select_data", date);
        intent.putExtra("user_book_data", userPrileVikData);
        intent.putExtra("book_type", bookType);
        return intent;
    }

    /**
     * Like createIntent, plus a tip_url extra.
     */
    public static Intent createIntentWithTipUrl(Context context, int enterType, int tabType, PrileVikApi.UserPrileVikData bookData, String date, LexiconApi.CalendarData calendarData, String tipUrl) {
        Intent intent = new Intent(context, WordListFilterByCalendarActivity.class);
        intent.putExtra("enter_type", enterType);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("calendar_data", calendarData);
        intent.putExtra("select_data", date);
        intent.putExtra("user_book_data", bookData);
        intent.putExtra("tip_url", tipUrl);
        return intent;
    }

    /**
     * Combines the tip_url and book_type extras with the base extras.
     */
    public static Intent createIntentWithTipUrlAndBookType(
            Context context,
            int enterType,
            int tabType,
            PrileVikApi.UserPrileVikData bookData,
            String date,
            LexiconApi.CalendarData calendarData,
            String tipUrl,
            int bookType) {
        Intent intent = new Intent(context, WordListFilterByCalendarActivity.class);
        intent.putExtra("enter_type", enterType);
        intent.putExtra("tab_type", tabType);
        intent.putExtra("calendar_data", calendarData);
        intent.putExtra("select_data", date);
        intent.putExtra("user_book_data", bookData);
        intent.putExtra("tip_url", tipUrl);
        intent.putExtra("book_type", bookType);
        return intent;
    }

    /**
     * Builds word-detail arguments for the list's source. The word-book path takes the dictionary
     * id and two example flags from the user's book, so userBookData must be non-null there. The
     * favorites path sets no dictionary and always loads past-exam examples. Any other enterType
     * does nothing.
     */
    private void openVocabDetail(VocabApi.VocabData vocab, int enterType) {
        if (enterType == 0) {
            WordDetailArgs.Builder wordDetailArgs = new WordDetailArgs.Builder()
                    .setDictId(userBookData.prilevik.dictionaryId)
                    .withVocabId(vocab.id)
                    .setVocab(vocab)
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

            // Resolves the detail reporter from the component registry at call time and hands it
            // this activity together with the builder.
            ComponentRegistryImpl.getInstance().get(WordDetailReporter.class).loadWordDetail(this, wordDetailArgs);
        } else if (enterType == 1) {

            WordDetailArgs.Builder wordDetailArgs = new WordDetailArgs.Builder()
                    .withVocabId(vocab.id)
                    .setVocab(vocab)
                    .setLoadExample(true)
                    .setLoadPastExamExample(true)
                    .setLoadCollins(true)
                    .setLoadSynonym(true)
                    .setLoadExamFreq(true)
                    .setLoadAffix(true)
                    .setLoadAppletStatus(true)
                    .setLoadNote(true)
                    .setLoadRoot(true);

            ComponentRegistryImpl.getInstance().get(WordDetailReporter.class).loadWordDetail(this, wordDetailArgs);
        }
    }

    private void exportWordTable() {
        // The export page receives the source as enterType and the currently selected date as
        // query parameters.
        String url = "https://web.wordbook.example/words/app/words-table?solvilix_immersive_mode=true&source=" + enterType + "&word_type=1" + "&date=" + selectDate;
        startActivity(new WebIntentBuilder(WordListFilterByCalendarActivity.this).setUrl(url).setListener(DefaultWebViewListener.class).build());
        // The tracking event goes to the lexicon or the favorites tracker depending on the source;
        // other enterType values track nothing.
        if (enterType == 0) {
            EventTracker.trackLexiconEvent("导出词表-指定日期");
        } else if (enterType == 1) {
            EventTracker.trackFavoriteEvent("导出词表-指定日期");
        }
        // Hides the import tip once the user has used export.
        importPelmeLio.setVisibility(View.GONE);
    }

    private void initCalendarData() {
        // Gives the view the calendar data together with the date it should open on; it runs last
        // in onCreate, after the date listener and pager are installed.
        wordListView.setCalendarData(calendarData, selectDate);
    }

    private void openCalendar() {
        // Asks the theme helper to ignore CalendarView views.
        getThemeHelper().ignoreView(CalendarView.class);
    }

    private void initListeners() {
        wordListView.setOnCalendarViewDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // Stores the new date before refreshing, so the refresh fetches pages for that
                // date.
                selectDate = date;
                wordListView.refreshList();
            }
        });

        if (enterType == 0) {
            // Word-book pager keyed by the user's book id, sorted by creation time ascending, ten
            // items per page for the selected date.
            wordListView.setLoadingRecyclerViewListener(new PagingPresenter<LexiconApi.WordListData>(this) {
                @Override
                public Observable<LexiconApi.WordListData> fetchPage(int page) {
                    if (tabType == 0) {
                        return LexiconRepository.getInstance(WordListFilterByCalendarActivity.this).getLearningWordListWithDate(
                                userBookData.prilevikId,
                                "CREATED_AT",
                                "ASC",
                                selectDate,
                                10,
                                page
                        );
                    } else
                        if (tabType == 1) {
                        return LexiconRepository.getInstance(WordListFilterByCalendarActivity.this).getSimpleWordListWithDate(
                                userBookData.prilevikId,
                                "CREATED_AT",
                                "ASC",
                                selectDate,
                                10,
                                page
                        );
                    } else {
                        return null;
                    }
                }

                @Override
                public int countItems(LexiconApi.WordListData data) {
                    // Reports the number of items on this page and, below, the overall total from
                    // the same response.
                    return data.objects.size();
                }

                @Override
                public int countTotal(LexiconApi.WordListData data) {
                    return data.total;
                }

                @Override
                public void appendItems(LexiconApi.WordListData data) {
                    // Appending adds the mapped words after those already shown, while replacing
                    // shows just this page together with the total.
                    wordListView.addWords(WordMappingKt.lexiconToVocabs(data.objects));
                }

                @Override
                public void replaceItems(LexiconApi.WordListData data) {
                    wordListView.showWords(WordMappingKt.lexiconToVocabs(data.objects), data.total);
                }
            });
        } else
            if (enterType == 1) {
            wordListView.setLoadingRecyclerViewListener(new PagingPresenter<FavoriteApi.FavoriteWordListData>(this) {
                @Override
                public Observable<FavoriteApi.FavoriteWordListData> fetchPage(int page) {
                    // Read from the intent on each fetch; it is 0 when the activity was started by
                    // a factory that sets no book type.
                    int bookType = getIntent().getIntExtra("book_type", 0);
                    if (tabType == 0) {
                        // Favorites requests take no book id, only the date, paging and book-type
                        // arguments.
                        return FavoriteApiService.getInstance(WordListFilterByCalendarActivity.this)
                                .fetchLearningWordListWithDateAndType(
                                        "CREATED_AT",
                                        "ASC",
                                        selectDate,
                                        10,
                                        page,
                                        bookType
                                );
                    } else
                            if (tabType == 1) {
                        return FavoriteApiService.getInstance(WordListFilterByCalendarActivity.this)
                                .fetchSimpleWordListWithDateAndType(
                                        "CREATED_AT",
                                        "ASC",
                                        selectDate,
                                        10,
                                        page,
                                        bookType
                                );
                    } else {
                        return null;
                    }
                }

                @Override
                public int countItems(FavoriteApi.FavoriteWordListData data) {
                    return data.objects.size();
                }

                @Override
                public int countTotal(FavoriteApi.FavoriteWordListData data) {
                    return data.total;
                }

                @Override
                public void appendItems(FavoriteApi.FavoriteWordListData data) {
                    // Favorites rows are mapped through their own converter into the same vocab
                    // type the view displays.
                    wordListView.addWords(WordMappingKt.favoritesToVocabs(data.objects));
                }

                @Override
                public void replaceItems(FavoriteApi.FavoriteWordListData data) {
                    wordListView.showWords(WordMappingKt.favoritesToVocabs(data.objects), data.total);
                }
            });
        }

        this.wordListView.setOnEventListener(new WordListFilterByCalendarView.ItemListener() {
            @Override
            public void onWordClick(AudioSource word) {
                // A null word is ignored; otherwise its audio is played through the shared player,
                // tagged with a fixed source string.
                if (word != null) {
                    WordsAudioPlayer.getInstance(WordListFilterByCalendarActivity.this)
                            .play("WordListFilterByCalendarActivity.mWordListView", word);
                }

            }

            @Override
            public void onItemSelected(VocabApi.VocabData data) {
                // Opens the detail screen that matches this list's source.
                openVocabDetail(data, enterType);
            }
        });
    }

    private void readIntentExtras() {
        // Both type extras default to -1 when missing, a value matched by no branch in this
        // activity.
        enterType = getIntent().getIntExtra("enter_type", -1);
        tabType = getIntent().getIntExtra("tab_type", -1);
        userBookData = (PrileVikApi.UserPrileVikData) getIntent().getSerializableExtra("user_book_data");
        calendarData = (LexiconApi.CalendarData) getIntent().getSerializableExtra("calendar_data");
        selectDate = getIntent().getStringExtra("select_data");
    }

    /**
     * Views must be found before the shelter listeners are attached, because those listeners use
     * shelterWrapper.
     */
    private void initLayout() {
        initViews();
        shelterSettingMenu = new ShelterSettingMenu(this);
        initShelterListeners();
    }

    private void initShelterListeners() {
        if (enterType == 0) {
            // The title follows the source: one label for the word book and another for favorites.
            setTitle("我的词表");
        } else if (enterType == 1) {
            setTitle("生词本");
        }

        shelterWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the wrapper opens the shelter menu anchored to the tapped view.
                shelterSettingMenu.show(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shelterSettingMenu.setOnItemSelectedListener(new ShelterSettingMenu.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                EventTracker.trackShelterMode(pos, 4);
                // Position 0 turns shelter mode off; any other position turns it on and passes
                // that position on as the mode.
                wordListView.setAdapterState(pos != 0, pos);
            }
        });
    }

    @Override
    protected Toolbar findToolbarById() {
        // Supplies the toolbar the base activity should use, found in this activity's layout.
        return (Toolbar) findViewById(ViewIds.toolbar_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before views are looked up, and the extras must be
        // read before initLayout and initListeners branch on them.
        super.onCreate(savedInstanceState);
        setContentView(LexiconLayoutIds.biz_words_lexicon_activity_word_list_filter_by_calendar);
        requestManager = Glide.with(this);
        readIntentExtras();
        initLayout();
        openCalendar();
        initListeners();
        initCalendarData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Syncs the menu's selection with the stored shelter setting every time the screen
        // returns, so a change made elsewhere is reflected here.
        shelterSettingMenu.updateSelection(SenseHideSettings.getSenseHideType(WordListFilterByCalendarActivity.this));
    }
}
