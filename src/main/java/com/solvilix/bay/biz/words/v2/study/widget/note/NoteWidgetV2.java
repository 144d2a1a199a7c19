/*
 * Shows the notes for one vocabulary word in an embedded panel and sends the user's collect,
 * uncollect and report actions to the note server. bind sets the word and dictionary id and then
 * renders the note data it is given, or looks in NoteLoaderV2's cache and falls back to a network
 * fetch. Every successful fetch or star change is written back through saveNoteToLoader, either to
 * the event listener when one is set or to the loader's memory and file stores. Panel callbacks
 * drive the actions: a tap collects, a long press uncollects, the action icon opens a popup whose
 * report item opens NoteReportDialog, and the hint and settings icons open the notes web page.
 * Each kind of request has its own subscription, and a pending collect or uncollect blocks another
 * request of the same kind. While attached, the widget listens on the bus so it can refetch after
 * the web page closes, and it cancels all requests on detach.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.cas.CasApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoaderV2;
import com.solvilix.bay.biz.words.v2.study.track.StudyTrackFacade;
import com.solvilix.bay.biz.words.v2.study.widget.note.newnote.NoteTypePreferences;
import com.solvilix.bay.biz.words.v2.study.widget.note.newnote.UpgradeNotePanelView;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.web.WebIntentBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.util.ScreenUtils;
import bus.EventBus;
import scheduler.MainThreadScheduler;
import app.notes2.NoteOpsKt;
import rx.Subscription;
import rx.schedulers.Schedulers;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public class NoteWidgetV2 extends FrameLayout implements VocabNoteView {

    /**
     * Child view that renders the notes and raises the click, long-press and menu callbacks wired
     * up in initView.
     */
    private UpgradeNotePanelView notePanel;
    /**
     * Created on the first menu tap and reused afterwards.
     */
    private PopupWindow menuPopup;
    private NoteReportDialog reportPanel;
    /**
     * Set by bind; openNoteWeb checks it for null, while the fetch and save paths read its id
     * directly.
     */
    @NonNull
    private VocabApi.VocabData vocabData;
    /**
     * Aggregated notes for the bound word, taken from bind, the cache or a fetch; star and unstar
     * results change it in place before it is saved and redrawn.
     */
    private NoteApi.AggNoteRespV2 noteResponse;
    /**
     * Only checked for null, in updateBlankText.
     */
    private CasApi.UgcSwitch ugcSwitch;
    /**
     * When set, saveNoteToLoader hands the note data to it instead of writing the loader's stores.
     */
    private OnEventListener eventListener;
    /**
     * Replaced by each new fetch, which first unsubscribes the old one.
     */
    private Subscription fetchSubscription;
    /**
     * Shared by both collect methods; while it is pending, any new collect tap is ignored.
     */
    private Subscription starSubscription;
    /**
     * Shared by both uncollect methods in the same way.
     */
    private Subscription markSubscription;
    /**
     * May be null, in which case saveNoteToLoader stores nothing unless a listener is set.
     */
    private String dictId;
    /**
     * Id of the note whose menu was last opened, or empty after a second tap closed it.
     */
    private String selectedVocabId = "";

    /**
     * Types 1 and 2 go through the official collect call and, on long press, unstar with
     * backToNormal true.
     */
    private boolean isOfficialType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * A note counts as collected when its type is 5, or when it is type 4 and the held list has a
     * type-5 note with the same originalId; for example, a type-4 note with originalId x counts
     * only if some type-5 note also has originalId x. Null gives false.
     */
    private boolean isCollectedByOriginal(NoteApi.VocabNoteV2 note) {
        if (note == null) {
            return false;
        }
        if (note.type == 5) {
            return true;
        }
        return note.type == 4 && hasNoteForOriginal(note.originalId);
    }

    private void notifyPanelCollected(String vocabNoteId, NoteApi.VocabNoteV2 note) {
        notePanel.addStarredNote(vocabNoteId, note);
    }

    private void notifyPanelUncollected(String vocabNoteId) {
        notePanel.removeStarredNote(vocabNoteId);
    }

    private void saveNoteToLoader() {
        // Fills in a missing vocabId from the bound word so the stored record carries its key.
        if (noteResponse != null && TextUtils.isEmpty(noteResponse.vocabId) && vocabData != null) {
            noteResponse.vocabId = vocabData.id;
        }
        // A listener takes over storage entirely, so the loader is not written while one is set.
        if (eventListener != null) {
            eventListener.onNoteEvent(dictId, vocabData.id, noteResponse);
            return;
        }
        if (dictId != null) {
            // The loader takes parallel lists, so the single word id and its response are each
            // wrapped in one-element lists and stored both in memory and on file under dictId.
            List<String> idsList = new ArrayList<>();
            idsList.add(vocabData.id);
            List<NoteApi.AggNoteRespV2> noteList = new ArrayList<>();
            noteList.add(noteResponse);
            NoteApi.AggNoteRespV2Wrapper noteCorrectList = new NoteApi.AggNoteRespV2Wrapper();
            noteCorrectList.objects = noteList;
            NoteLoaderV2.getInstance(getContext()).storeToMemory(dictId, idsList, noteCorrectList);
            NoteLoaderV2.getInstance(getContext()).storeToFile(dictId, idsList, noteCorrectList);
        }
    }

    private void openNoteWeb() {
        if (vocabData == null) {
            return;
        }
        StudyTrackFacade.trackNotesDetailsClick();
        // Example: vocab id abc, dictId d1, day mode gives the query
        // ?dict_id=d1&is_night_mode=false&solvilix_immersive_mode=true. A null dictId is formatted
        // as the text null.
        String url = String.format("https://web.wordstudy.example/words/app/vocab/%s/notes-v2?dict_id=%s", vocabData.id, dictId) +
                "&is_night_mode=" + (ThemeUtils.isNightMode() ? "true" : "false");
        url += "&solvilix_immersive_mode=true";
        // NoteWebListener posts a NoteRefreshEvent when the page is destroyed, and
        // onEventMainThread then refetches this word's notes.
        Intent intent = new WebIntentBuilder(getContext())
                .url(url)
                .listener(NoteWebListener.class)
                .build();
        getContext().startActivity(intent);
    }

    private void refreshPanel(@Nullable NoteApi.AggNoteRespV2 aggNoteRespV2) {
        // Redraws without scrolling; star and unstar results call refreshPanelNotes with true
        // instead, which returns the list to the top.
        refreshPanelNotes(aggNoteRespV2, false);
    }

    private void refreshPanelNotes(@Nullable NoteApi.AggNoteRespV2 aggNoteRespV2, boolean scrollToTop) {
        // A null response leaves the panel's current notes unchanged.
        if (aggNoteRespV2 == null) {
            return;
        }
        notePanel.setNotes(aggNoteRespV2.notes, scrollToTop);
    }

    private void updateBlankText() {
        if (noteResponse == null) {
            return;
        }
        // The server's error message becomes the blank text only after a UGC switch has been
        // supplied and the message is non-empty; otherwise the blank text is cleared to null.
        if (ugcSwitch != null && noteResponse.errorMsg != null && !noteResponse.errorMsg.isEmpty()) {
            notePanel.setBlankText(noteResponse.errorMsg);
        } else {
            notePanel.setBlankText(null);
        }
    }

    private void showReportMenu(View paramView, final NoteApi.VocabNoteV2 note) {
        final String vocabId = note.id;
        // a second tap on the same note closes the menu
        if (selectedVocabId.equals(vocabId) && menuPopup != null && menuPopup.isShowing()) {
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            selectedVocabId = "";
            return;
        }
        // The note is recorded before the menu shows so that a second tap on it can be recognised.
        selectedVocabId = vocabId;
        if (menuPopup == null) {
            createMenuPopup();
        }
        View reportView = menuPopup.getContentView().findViewById(ViewIds.tv_report);
        // The listener is replaced on every show so it captures this note's id rather than one
        // from an earlier menu.
        reportView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                reportPanel.showReport(vocabId);
                menuPopup.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With TOP|RIGHT gravity the x offset counts from the right screen edge, so the menu's
        // right edge lines up with the anchor's right edge. Example: screen width 1080 with anchor
        // left 900 and width 100 gives x 80, and anchor top 500 with height 60 gives y 440, one
        // anchor height above it.
        int[] paramViewLocationArr = new int[2];
        paramView.getLocationOnScreen(paramViewLocationArr);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        menuPopup.showAtLocation(paramView, Gravity.TOP | Gravity.RIGHT, screenWidth - (paramViewLocationArr[0] + paramView.getMeasuredWidth()), paramViewLocationArr[1] - paramView.getMeasuredHeight());
    }

    private void collectOfficialNote(final boolean isOfficial, final String vocabNoteId) {
        // Ignores the tap while another collect request is still pending.
        if (starSubscription != null && !starSubscription.isUnsubscribed()) {
            return;
        }
        NoteApi.StarNoteUploadBody uploadBody = new NoteApi.StarNoteUploadBody();
        uploadBody.isOfficial = isOfficial;
        uploadBody.vocabNoteId = vocabNoteId;
        // The request runs on the IO scheduler and the result arrives on the main thread, so the
        // panel and toasts can be touched there.
        starSubscription = NoteRepository.getInstance(getContext())
                .starVocabNoteV2(uploadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.<NoteApi.VocabNoteV2> create(getContext(), new ResultCallback<NoteApi.VocabNoteV2>() {
                    @Override
                    public boolean handlesFailure() {
                        return true;
                    }

                    @Override
                    public void onSuccess(NoteApi.VocabNoteV2 vocabNote) {
                        // Merges the returned note into noteResponse under the id that was sent,
                        // then saves and redraws from the top.
                        NoteOpsKt.mergeNote(noteResponse, vocabNoteId, vocabNote);
                        saveNoteToLoader();
                        refreshPanelNotes(noteResponse, true);
                        // A collect count of 1 gets the longer message; any other count gets the
                        // short one.
                        if (vocabNote.collectCount == 1) {
                            Toast.makeText(getContext(), "收藏成功！将在复习时优先展示", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    private void collectNote(final String vocabNoteId) {
        // Shares the pending-request guard with collectOfficialNote.
        if (starSubscription != null && !starSubscription.isUnsubscribed()) {
            return;
        }
        NoteApi.StarNoteUploadBody uploadBody = new NoteApi.StarNoteUploadBody();
        uploadBody.isOfficial = false;
        uploadBody.vocabNoteId = vocabNoteId;
        starSubscription = NoteRepository.getInstance(getContext())
                .starVocabNoteV2(uploadBody)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.<NoteApi.VocabNoteV2> create(getContext(), new ResultCallback<NoteApi.VocabNoteV2>() {
                    @Override
                    public boolean handlesFailure() {
                        return true;
                    }

                    @Override
                    public void onSuccess(NoteApi.VocabNoteV2 vocabNote) {
                        // When no response is held yet, only the panel learns of the new star and
                        // nothing is saved.
                        if (noteResponse != null) {
                            NoteOpsKt.upsertNote(noteResponse, vocabNoteId, vocabNote);
                            saveNoteToLoader();
                        }
                        // The panel is updated with the one new note rather than redrawing the
                        // whole list.
                        notifyPanelCollected(vocabNoteId, vocabNote);
                        if (vocabNote.collectCount == 1) {
                            Toast.makeText(getContext(), "收藏成功！将在复习时优先展示", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    /**
     * Shares markSubscription with cancelCollectedNote, so only one unstar request runs at a time.
     * backToNormal goes both to the server and to NoteOpsKt.setNoteType.
     */
    private void cancelNote(final boolean backToNormal, final String vocabNoteId) {
        // A pending unstar from either uncollect method makes this call do nothing.
        if (markSubscription != null && !markSubscription.isUnsubscribed()) {
            return;
        }
        markSubscription = NoteRepository.getInstance(getContext())
                .unStarVocabNoteV2(vocabNoteId, backToNormal)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.<JsonElement> create(getContext(), new ResultCallback<JsonElement>() {
                    @Override
                    public boolean handlesFailure() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // Changes the note's type in the local copy instead of removing it, then
                        // saves and redraws from the top.
                        NoteOpsKt.setNoteType(noteResponse, vocabNoteId, backToNormal);
                        saveNoteToLoader();
                        refreshPanelNotes(noteResponse, true);
                        Toast.makeText(getContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    private void cancelCollectedNote(String originalId) {
        if (markSubscription != null && !markSubscription.isUnsubscribed()) {
            return;
        }
        // The panel maps the originalId to the server note id to unstar; when it has none, the
        // call stops here.
        String vocabNoteId = findNoteId(originalId);
        if (TextUtils.isEmpty(vocabNoteId)) {
            return;
        }
        // This path always unstars with backToNormal false.
        markSubscription = NoteRepository.getInstance(getContext())
                .unStarVocabNoteV2(vocabNoteId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.<JsonElement> create(getContext(), new ResultCallback<JsonElement>() {
                    @Override
                    public boolean handlesFailure() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // Removes the note by originalId both locally and in the panel, matching
                        // how collectNote stored it under the originalId.
                        if (noteResponse != null) {
                            NoteOpsKt.removeNote(noteResponse, originalId);
                            saveNoteToLoader();
                        }
                        notifyPanelUncollected(originalId);
                        Toast.makeText(getContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }));
    }

    /**
     * Reads the parameter, which must be non-null; it is true when any note's user tag key is 2,
     * and bind then always refetches.
     */
    private boolean hasVerifiedTag(NoteApi.AggNoteRespV2 noteResponse) {
        if (noteResponse.notes != null) {
            for (NoteApi.VocabNoteV2 item : noteResponse.notes) {
                if (item.userExt != null && item.userExt.tag != null) {
                    if (item.userExt.tag.key == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void getNoteData() {
        // Cache lookup keyed by dictId and this single word id.
        Map<String, NoteApi.AggNoteRespV2> map = NoteLoaderV2.getInstance(getContext()).getCached(dictId, Collections.singletonList(vocabData.id));
        // On a cache hit the widget shows and draws the cached data with no network call; on a
        // miss fetchNoteData runs and the widget stays as bind left it until the fetch succeeds.
        if (map != null && map.get(vocabData.id) != null) {
            noteResponse = map.get(vocabData.id);
            setVisibility(VISIBLE);
            updateBlankText();
            refreshPanel(noteResponse);
        } else {
            fetchNoteData();
        }
    }

    private void fetchNoteData() {
        // Only the latest fetch may deliver its result, so an older one still in flight is
        // dropped.
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
        fetchSubscription = NoteRepository.getInstance(getContext())
                .getAggNotesV2(vocabData.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.<NoteApi.AggNoteRespV2> create(getContext(), new ResultCallback<NoteApi.AggNoteRespV2>() {
                    @Override
                    public void onSuccess(NoteApi.AggNoteRespV2 aggNoteRespV2) {
                        setVisibility(VISIBLE);
                        noteResponse = aggNoteRespV2;
                        updateBlankText();
                        // Saving here lets the next bind for this word find the data in the cache.
                        saveNoteToLoader();
                        refreshPanel(noteResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the held response, which may be null, is drawn again and
                        // visibility is left unchanged, so a widget that bind made INVISIBLE stays
                        // hidden.
                        refreshPanel(noteResponse);
                    }
                }));
    }

    /**
     * Turns type ids into their labels joined by commas for tracking, skipping ids whose label is
     * empty; ids 1, 2, 3 where 2 has an empty label give the two other labels with one comma. Null
     * or empty input gives an empty string.
     */
    private static String joinReasonIds(List<Integer> reasonIds) {
        if (reasonIds == null || reasonIds.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (Integer reasonId : reasonIds) {
            String label = NoteTypePreferences.getTypeLabel(reasonId);
            if (label.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(label);
        }
        return builder.toString();
    }

    private String findNoteId(String originalId) {
        return notePanel.getNoteIdByOriginalId(originalId);
    }

    private boolean hasNoteForOriginal(String originalId) {
        // False for an empty id or when no notes are held.
        if (TextUtils.isEmpty(originalId) || noteResponse == null || noteResponse.notes == null) {
            return false;
        }
        for (NoteApi.VocabNoteV2 item : noteResponse.notes) {
            if (item.type == 5 && originalId.equals(item.originalId)) {
                return true;
            }
        }
        return false;
    }

    private void initView(Context context, AttributeSet attributeSet, int style) {
        // One report dialog per widget, reused for every note's report.
        reportPanel = new NoteReportDialog(context);
        notePanel = new UpgradeNotePanelView(getContext());
        // The panel fills the width and wraps its content height.
        addView(notePanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Word search is on by default and is stopped again on detach.
        setEnableWordSearch(true);
        notePanel.setListener(new UpgradeNotePanelView.Listener() {
            @Override
            public void onNoteClick(@NonNull NoteApi.VocabNoteV2 note) {
                StudyTrackFacade.trackNotesCollect();
                // Both collect paths send the note's originalId, not its id.
                if (isOfficialType(note.type)) {
                    collectOfficialNote(true, note.originalId);
                } else {
                    collectNote(note.originalId);
                }
            }

            @Override
            public void onNoteTypesChanged(@NonNull List<Integer> selectedTypeIds) {
                StudyTrackFacade.trackStudyPlanSwitch(joinReasonIds(selectedTypeIds));
            }

            @Override
            public void onNoteActionClick(@NonNull View anchor, @NonNull NoteApi.VocabNoteV2 note) {
                showReportMenu(anchor, note);
            }

            @Override
            public void onEmptyHintClick() {
                openNoteWeb();
            }

            @Override
            public void onSettingIconClick() {
                openNoteWeb();
            }

            @Override
            public void onNoteLongClick(@NonNull NoteApi.VocabNoteV2 note) {
                // Notes collected through an original are uncollected by originalId; all others
                // are uncollected by id, with backToNormal set for official types.
                if (isCollectedByOriginal(note)) {
                    cancelCollectedNote(note.originalId);
                } else {
                    cancelNote(isOfficialType(note.type), note.id);
                }
            }
        });
    }

    private void createMenuPopup() {
        View inflate = LayoutInflater.from(getContext()).inflate(WordStudyLayoutIds.biz_words_study_view_note_report_menu_v2,
                null);
        menuPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable so a tap elsewhere dismisses the menu; the background
        // drawable has no bitmap and so draws nothing.
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        menuPopup.setTouchable(true);
    }

    @Override
    public void bind(@NonNull VocabApi.VocabData vocabData, String dictId, NoteApi.AggNoteRespV2 aggNoteRespV2) {
        // Drops a fetch for the previously bound word so its result cannot overwrite the new
        // word's notes.
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
        this.dictId = dictId;
        this.vocabData = vocabData;
        this.noteResponse = aggNoteRespV2;
        if (aggNoteRespV2 == null) {
            // INVISIBLE keeps the layout space while data loads; a cache hit or a fetch success in
            // getNoteData makes the widget VISIBLE.
            setVisibility(INVISIBLE);
            getNoteData();
        } else {
            setVisibility(VISIBLE);
            // A null solveNix counts as no update needed. The flag is cleared after use, so later
            // binds do not refetch because of it.
            boolean needUpdate = StudyActivity.solveNix != null ? StudyActivity.solveNix.needUpdateNote : false;
            // A verified tag forces a refetch on every bind, and in that case the update flag is
            // left set.
            if (hasVerifiedTag(aggNoteRespV2)) {
                fetchNoteData();
            } else if (needUpdate) {
                fetchNoteData();
                if (StudyActivity.solveNix != null) {
                    StudyActivity.solveNix.needUpdateNote = false;
                }
            }
            // The supplied data is drawn at once, and any refetch started above replaces it when
            // it succeeds.
            updateBlankText();
            refreshPanel(noteResponse);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached so that a NoteRefreshEvent reaches onEventMainThread.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.unregister(this);
        // Each subscription is cancelled and nulled so the pending-request guards see nothing in
        // flight after the widget is reattached.
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
            fetchSubscription = null;
        }
        if (starSubscription != null && !starSubscription.isUnsubscribed()) {
            starSubscription.unsubscribe();
            starSubscription = null;
        }
        if (markSubscription != null && !markSubscription.isUnsubscribed()) {
            markSubscription.unsubscribe();
            markSubscription = null;
        }
        if (reportPanel != null) {
            reportPanel.cancelRequest();
        }
        notePanel.stopWordSearch();
        super.onDetachedFromWindow();
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    /**
     * Handles the refresh that NoteWebListener posts when the notes page closes; it fetches from
     * the network, skipping the cache, so changes made on the page appear.
     */
    public void onEventMainThread(NoteRefreshEvent noteRefreshEvent) {
        fetchNoteData();
    }

    public void setEnableWordSearch(boolean enable) {
        notePanel.setEnableWordSearch(enable);
    }

    @Override
    public void setOnEventListener(@NonNull OnEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setUgcSwitch(@Nullable CasApi.UgcSwitch ugcSwitch) {
        this.ugcSwitch = ugcSwitch;
    }

    /**
     * Hiding uses GONE, which, unlike bind's INVISIBLE, gives up the layout space.
     */
    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Every constructor runs initView, so the panel and report dialog exist before bind is called.
     */
    public NoteWidgetV2(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NoteWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NoteWidgetV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
}
