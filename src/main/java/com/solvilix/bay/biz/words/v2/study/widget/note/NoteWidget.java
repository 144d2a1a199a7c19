/*
 * Shows the notes attached to one vocabulary entry as a list inside a frame view, taking them from
 * a passed-in aggregate, from the local note loader, or from the server. bindNote picks the
 * source, and each successful load runs updateStatusText and then refreshList. updateStatusText
 * decides whether notes are blocked and which placeholder to show; refreshList then rebuilds
 * noteList and the adapter items in the same order, so an adapter position maps to its note.
 * Collect, cancel-collect and report taps look up the note by that position, call the note API,
 * then update aggNote, save it, and rebuild the list. Pending requests and the event bus
 * registration are dropped when the view leaves its window.
 */
package com.solvilix.bay.biz.words.v2.study.widget.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApiClient;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.StyleUtils;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoader;
import com.solvilix.bay.biz.words.v2.study.track.StudyTracker;
import com.solvilix.biz.common.utils.NightModeUtils;
import com.solvilix.biz.web.WebIntentBuilder;

import dateutil.DateUtils;
import decoration.RoundedDecoration;
import divider.DividerDecoration;
import bus.EventBus;
import noteadapter.NoteAdapter;
import noteadapter.NoteUtils;
import com.solvilix.kaoyan.R;
import scheduler.AppSchedulers;
import screen.ScreenUtils;
import subscriber.ResultSubscriber;
import subscriber.SubscriberHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Implements NoteContract; getView returns this same view, so callers place the widget itself in
 * their layout.
 */
public class NoteWidget extends FrameLayout implements NoteContract {

    private View detailContainer;
    private RecyclerView recyclerView;

    /**
     * The one in-flight aggregate-note request; it is cancelled before each new bind or fetch so
     * only the latest response writes aggNote.
     */
    private Subscription noteSubscription;
    private String dictId;
    /**
     * Only assigned in bindNote, so it is null until the first bind; the detail click handler
     * checks for that.
     */
    @NonNull
    private VocabApi.VocabData vocabData;

    /**
     * The aggregate currently shown; collect actions update it through
     * NoteUtils.updateCollectState and then re-render it.
     */
    private NoteApi.AggNoteResp aggNote;

    private PopupWindow reportMenu;
    private NoteAdapter noteAdapter;
    private ReportPresenter reportPresenter;
    /**
     * Id of the note whose report menu is open, or "" when none is; the menu's dismiss listener
     * resets it.
     */
    private String reportedNoteId = "";
    private Subscription collectSubscription;
    private Subscription cancelSubscription;
    /**
     * Parallel to the adapter items: entry i is the note behind adapter position i. It is cleared
     * on every refresh and left empty while notes are disabled.
     */
    private final List<NoteApi.UserNote> noteList = new ArrayList<>();
    /**
     * Written by updateStatusText and read by refreshList, so the status must be updated before
     * the list is rebuilt.
     */
    private boolean noteDisabled = false;
    /**
     * Fixed once in initView; it picks the layouts, list decoration, detail page address and
     * report menu position.
     */
    private boolean isNewStyle;
    /**
     * Read only by updateStatusText, so setting it takes effect on the next bind or fetch, not at
     * once.
     */
    private CasApi.UgcSwitch ugcSwitch;
    private OnEventListener eventListener;

    public NoteWidget(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NoteWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NoteWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @Override
    public void bindNote(@NonNull VocabApi.VocabData vocabData, @Nullable String dictId, @Nullable NoteApi.AggNoteResp aggNoteResp) {
        // Cancelling the pending fetch stops a slow response for the previous word from
        // overwriting the new one.
        if (noteSubscription != null && !noteSubscription.isUnsubscribed()) {
            noteSubscription.unsubscribe();
        }
        this.dictId = dictId;
        this.vocabData = vocabData;
        this.aggNote = aggNoteResp;
        // Without an aggregate the view is hidden but keeps its space while loading. If the server
        // fetch later fails, aggNote stays null and the view stays hidden.
        if (aggNoteResp == null) {
            setVisibility(INVISIBLE);
            getNoteData();
        } else {
            setVisibility(true);
            // The passed data is rendered at once; a fresh server copy, when requested, replaces
            // it on success.
            if (hasSpecialTag(aggNoteResp)) {
                fetchNoteFromServer();
            }
            updateStatusText();
            refreshList(aggNote);
        }
    }

    /**
     * 包含特殊标签，需要重新拉取
     */
    private boolean hasSpecialTag(NoteApi.AggNoteResp aggNoteResp) {
        if (aggNoteResp.userVocabNotes != null && aggNoteResp.userVocabNotes.original != null) {
            for (NoteApi.UserNote userNote : aggNoteResp.userVocabNotes.original) {
                if (userNote.vocabNote != null && userNote.vocabNote.tag != null) {
                    if (userNote.vocabNote.tag.key == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void bindNoteV2(@NonNull VocabApi.VocabData vocabData, String dictId, NoteApi.AggNoteRespV2 aggNoteRespV2) {

    }

    private void getNoteData() {
        // Asks the loader for a one-id batch. A null map or a missing entry both fall through to
        // the network fetch.
        Map<String, NoteApi.AggNoteResp> aggNoteRespMap = NoteLoader.getInstance(getContext()).loadNotes(dictId, Collections.singletonList(vocabData.id));
        if (aggNoteRespMap != null && aggNoteRespMap.get(vocabData.id) != null) {
            aggNote = aggNoteRespMap.get(vocabData.id);
            setVisibility(true);
            updateStatusText();
            refreshList(aggNote);
        } else {
            // 本地没有数据，从服务器拉取
            fetchNoteFromServer();
        }
    }

    private void fetchNoteFromServer() {
        if (noteSubscription != null && !noteSubscription.isUnsubscribed()) {
            noteSubscription.unsubscribe();
        }
        // Runs the request on the IO scheduler and delivers the result on the main thread, because
        // the callbacks change views.
        noteSubscription = NoteApiClient.getInstance(getContext())
                .getAggNote(vocabData.id, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(SubscriberHelper.wrap(getContext(), new ResultSubscriber<NoteApi.AggNoteResp>() {
                    @Override
                    public void onSuccess(NoteApi.AggNoteResp aggNoteResp) {
                        setVisibility(true);
                        aggNote = aggNoteResp;
                        updateStatusText();
                        saveNoteCache();
                        refreshList(aggNote);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Renders whatever aggNote already held. If that is null, refreshList
                        // leaves the adapter items unchanged.
                        refreshList(aggNote);
                    }
                }));
    }

    /**
     * Appends to noteList in the same order as the items: original notes as type 1, then reference
     * notes as type 2, then plain vocab notes as type 3. For example, 2 originals, 1 reference and
     * 3 vocab notes fill positions 0–1, 2 and 3–5. This relies on refreshList clearing noteList
     * first; otherwise positions would drift.
     */
    private List<NoteAdapter.Item> buildNoteItems(NoteApi.AggNoteResp aggNoteResp) {
        List<NoteAdapter.Item> items = new ArrayList<>();
        if (aggNoteResp.userVocabNotes != null && aggNoteResp.userVocabNotes.original != null) {
            for (NoteApi.UserNote original : aggNoteResp.userVocabNotes.original) {
                noteList.add(original);
                String name = (original.userInfo != null) ? original.userInfo.nickname : "";
                items.add(NoteUtils.createItem(original, 1, name, original.vocabNote.remark, original.vocabNote.tag));
            }
        }
        if (aggNoteResp.userVocabNotes != null && aggNoteResp.userVocabNotes.reference != null) {
            for (NoteApi.UserNote reference : aggNoteResp.userVocabNotes.reference) {
                noteList.add(reference);
                String name = (reference.userInfo != null) ? reference.userInfo.nickname : "";
                items.add(NoteUtils.createItem(reference, 2, name, reference.vocabNote.remark, reference.vocabNote.tag));
            }
        }
        if (aggNoteResp.vocabNotes != null) {
            for (NoteApi.VocabNote vocabNote : aggNoteResp.vocabNotes) {
                // Plain vocab notes are wrapped in a new UserNote carrying the note's userInfo, so
                // position lookups in the tap handlers can treat every row alike.
                NoteApi.UserNote userNote = new NoteApi.UserNote();
                userNote.vocabNote = vocabNote;
                userNote.userInfo = vocabNote.userInfo;
                noteList.add(userNote);
                String name = (vocabNote.userInfo != null) ? userNote.userInfo.nickname : "";
                items.add(NoteUtils.createItem(userNote, 3, name, vocabNote.remark, vocabNote.tag));
            }
        }
        return items;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * False maps to GONE, unlike the INVISIBLE loading state that bindNote sets through the int
     * overload.
     */
    public void setVisibility(boolean visibility) {
        setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    public void setOnEventListener(@NonNull OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setUgcSwitch(@Nullable CasApi.UgcSwitch ugcSwitch) {
        this.ugcSwitch = ugcSwitch;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated before the findViewById calls, so both layout variants must
        // provide container_note_detail and rv_note.
        isNewStyle = StyleUtils.isNewStyle(context);
        if (isNewStyle) {
            LayoutInflater.from(getContext()).inflate(R.layout.biz_words_study_note_widget_note_v2, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.biz_words_study_note_widget_note, this);
        }
        detailContainer = findViewById(R.id.container_note_detail);
        detailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web notes page for this word and dictionary, adding the night mode
                // flag, plus an immersive flag for the new style.
                if (vocabData != null) {
                    StudyTracker.trackNoteDetailClick();
                    String url = isNewStyle ? "https://web.vocab.example/words/app/vocab/%s/notes-v2?dict_id=%s"
                            : "https://web.vocab.example/words/app/vocab/%s/notes?dict_id=%s";
                    String newUrl = String.format(url, vocabData.id, dictId) + "&is_night_mode=" + (NightModeUtils.isNightMode() ? "true" : "false");
                    if (isNewStyle) {
                        newUrl += "&solvilix_immersive_mode=true";
                    }
                    Intent intent = new WebIntentBuilder(getContext())
                            .url(newUrl)
                            .webListener(NoteWebListener.class)
                            .build();
                    getContext().startActivity(intent);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_note);
        noteAdapter = new NoteAdapter(getContext());
        // With nested scrolling off, the list scrolls with its enclosing container instead of on
        // its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isNewStyle) {
            RoundedDecoration dividerItemDecoration = new RoundedDecoration(getContext(), getContext().getResources().getColor(R.color.biz_words_widget_color_cccccc_666666));
            dividerItemDecoration.setCornerRadius(12);
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else {
            recyclerView.addItemDecoration(new DividerDecoration(getContext().getResources().getColor(R.color.biz_wg_color_d8dbe4), 2));
        }

        recyclerView.setAdapter(noteAdapter);
        noteAdapter.setOnItemActionListener(new NoteAdapter.OnItemActionListener() {
            @Override
            public void onCancelCollect(int position) {
                cancelCollect(position);
            }

            @Override
            public void onReportClick(View view, int position) {
                showReportMenu(view, position);
            }

            @Override
            public void onCollectClick(int position) {
                StudyTracker.trackNoteLongPress();
                // The position indexes noteList, so it is valid only while noteList matches the
                // adapter's current items.
                collectNote(position, noteList.get(position).vocabNote.id);
            }
        });

        reportPresenter = new ReportPresenter(context);
    }

    /**
     * Built lazily on the first report tap. Focusable plus outside-touchable lets a tap outside
     * close the popup, and setting a background drawable makes that outside dismissal take effect.
     */
    private void initReportMenu() {
        View view;

        if (isNewStyle) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.biz_words_study_view_note_report_menu_v2, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.biz_words_study_view_note_report_menu, null);
        }
        reportMenu = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        reportMenu.setOutsideTouchable(true);
        reportMenu.setFocusable(true);
        reportMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the id here means the next tap on the same note opens the menu again
                // instead of treating it as a close.
                reportedNoteId = "";
            }
        });
        reportMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        reportMenu.setTouchable(true);
    }

    private void saveNoteCache() {
        // When a listener is set, it alone receives the change. Otherwise the memory and disk
        // caches are written, but only when a dictionary id is known, keyed by that id with this
        // single word.
        if (eventListener != null) {
            eventListener.onNoteChanged(dictId, vocabData.id, aggNote);
        } else if (dictId != null) {
            List<String> noteIds = new ArrayList<>();
            noteIds.add(vocabData.id);
            ArrayMap<String, NoteApi.AggNoteResp> noteArray = new ArrayMap<>();
            noteArray.put(vocabData.id, aggNote);
            NoteLoader.getInstance(getContext()).cacheInMemory(dictId, noteIds, noteArray);
            NoteLoader.getInstance(getContext()).cacheOnDisk(dictId, noteIds, noteArray);
        }
    }

    private void refreshList(@Nullable NoteApi.AggNoteResp aggNote) {
        // A null aggregate clears noteList but leaves the adapter showing its previous items.
        noteList.clear();
        if (aggNote != null) {
            if (noteDisabled) {
                noteAdapter.setItems(Collections.<NoteAdapter.Item>emptyList());
            } else {
                noteAdapter.setItems(buildNoteItems(aggNote));
            }
        }
    }

    private void updateStatusText() {
        // Reset on every call, so a block from an earlier word does not carry over. An early
        // return on a null aggregate leaves the placeholder unchanged.
        noteDisabled = false;
        // 单独确定占位提示语
        if (aggNote == null) {
            return;
        }
        // Checks run in priority order: a UGC switch with status 2 first, then a risk level of 10,
        // and otherwise notes are allowed with the empty-list prompt.
        if (ugcSwitch != null && ugcSwitch.status == 2) {
            String endTime = null;
            if (ugcSwitch.adviseDenyTimePeriod != null && !TextUtils.isEmpty(ugcSwitch.adviseDenyTimePeriod.endTime)) {
                try {
                    // Reformats the end time from the "yyyy-MM-dd HH:mm:ss" pattern into a
                    // month/day hour:minute pattern. A parse failure leaves endTime null, which
                    // selects the generic maintenance text.
                    endTime = DateUtils.format(ugcSwitch.adviseDenyTimePeriod.endTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(endTime)) {
                noteDisabled = true;
                noteAdapter.setPlaceholder("系统维护中，暂不支持查看");
            } else {
                noteDisabled = true;
                noteAdapter.setPlaceholder("系统维护中，预计" + endTime + "可查看");
            }
        } else if (aggNote.vocabRiskLevel == 10) {
            noteDisabled = true;
            noteAdapter.setPlaceholder("该单词不支持笔记功能");
        } else {
            noteAdapter.setPlaceholder("暂无笔记，快去创建第一条笔记吧！");
        }
    }

    private void showReportMenu(View view, int position) {
        final String noteId = noteList.get(position).vocabNote.id;

        // A second tap on the same note's report button closes the open menu instead of reopening
        // it.
        if (reportedNoteId.equals(noteId)) {
            reportMenu.dismiss();
            reportedNoteId = "";
            return;
        }
        reportedNoteId = noteId;

        if (reportMenu == null) {
            initReportMenu();
        }
        // The click listener is replaced on every show so that it reports the note tapped this
        // time.
        reportMenu.getContentView().findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPresenter.report(noteId);
                reportMenu.dismiss();
            }
        });
        int xoff[] = new int[2];
        view.getLocationOnScreen(xoff);
        // 与图标右边对齐，新样式显示在图标上方，旧样式显示在图标下方

        if (isNewStyle) {
            // The x offset is the distance from the icon's right edge to the screen's right edge,
            // so with RIGHT gravity the menu's right edge lines up with the icon. For example,
            // with a screen width of 1080, an icon left of 900 and a width of 60, the offset is
            // 120.
            int offsetX = ScreenUtils.getScreenWidth(getContext()) - (xoff[0] + view.getMeasuredWidth());
            // Raised by the icon's height from its top for the new style; the old style adds the
            // height instead.
            int offsetY = xoff[1] - view.getMeasuredHeight();
            reportMenu.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
        } else {
            int offsetX = ScreenUtils.getScreenWidth(getContext()) - (xoff[0] + view.getMeasuredWidth());
            int offsetY = xoff[1] + view.getMeasuredHeight();
            reportMenu.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, offsetX, offsetY);
        }
    }

    private void collectNote(int position, final String vocabId) {
        // Taps are ignored while a collect request is still pending.
        if (collectSubscription != null && !collectSubscription.isUnsubscribed())
            return;

        collectSubscription = NoteApiClient.getInstance(getContext())
                .collectNote(vocabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(SubscriberHelper.wrap(getContext(), new ResultSubscriber<NoteApi.UserNote>() {
                    @Override
                    public boolean isSilent() {
                        return true;
                    }

                    @Override
                    public void onSuccess(NoteApi.UserNote noteArray) {
                        // Marks the note as collected using the id of the user note returned by
                        // the server, then saves and re-renders.
                        NoteUtils.updateCollectState(aggNote, vocabId, true, noteArray.id);
                        saveNoteCache();
                        refreshList(aggNote);
                        Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    private void cancelCollect(int position) {
        // Both ids are read before the pending-request guard. The user note's own id is sent to
        // the server, while the vocab note id updates the local state.
        final String id = noteList.get(position).id;
        final String vocabId = noteList.get(position).vocabNote.id;

        if (cancelSubscription != null && !cancelSubscription.isUnsubscribed())
            return;

        cancelSubscription = NoteApiClient.getInstance(getContext())
                .cancelCollectNote(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AppSchedulers.main())
                .subscribe(SubscriberHelper.wrap(getContext(), new ResultSubscriber<JsonElement>() {
                    @Override
                    public boolean isSilent() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        NoteUtils.updateCollectState(aggNote, vocabId, false, id);
                        saveNoteCache();
                        refreshList(aggNote);
                        Toast.makeText(getContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means onEventMainThread only runs
        // while the view is in a window.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.unregister(this);
        // Each subscription is set to null after unsubscribing, so the pending-request guards in
        // collect and cancel pass again after the view is reattached.
        if (noteSubscription != null && !noteSubscription.isUnsubscribed()) {
            noteSubscription.unsubscribe();
            noteSubscription = null;
        }
        if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
            collectSubscription.unsubscribe();
            collectSubscription = null;
        }
        if (cancelSubscription != null && !cancelSubscription.isUnsubscribed()) {
            cancelSubscription.unsubscribe();
            cancelSubscription = null;
        }
        if (reportPresenter != null) {
            reportPresenter.release();
        }
        super.onDetachedFromWindow();

    }

    /**
     * Runs for any NoteEvent, ignoring its contents, and refetches the current word's notes from
     * the server.
     */
    public void onEventMainThread(NoteEvent event) {
        fetchNoteFromServer();
    }
}
