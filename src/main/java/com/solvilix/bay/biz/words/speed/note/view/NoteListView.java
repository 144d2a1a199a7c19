/*
 * Shows a paged list of a user's vocabulary notes, either collected notes or notes the user wrote,
 * with an empty state, a maintenance notice and a popup menu on each row. setNoteType must be
 * called first, because it builds the adapter and starts the loading list. The loading list then
 * calls loadNotes for each page, and the results fill both the notes list and the adapter. Each
 * page fetch gets the notes, then the vocabulary data for their words, and joins the two by
 * vocabulary id. The popup menu removes a note or, for written notes, starts the edit flow through
 * the check chain and EditClickListener; refreshNote reloads the edited row afterwards.
 */
package com.solvilix.bay.biz.words.speed.note.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.vocab.detail.VocabDetailIntents;
import com.solvilix.bay.biz.words.speed.vocab.web.VocabDetailListener;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteRepository;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository;
import com.solvilix.biz.common.cview.loading.LoadingListener;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;
import com.solvilix.biz.web.WebIntentBuilder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import collection.LinkedSet;
import util.common.DateUtils;
import decor.DividerItemDecoration;
import rx.functions.Func1;
import scheduler.MainThreadScheduler;
import notelist.NoteAdapter;
import app.notes.NoteConverter;
import study.report.ReportData;
import study.report.ReportItem;
import rx.Observable;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;
import app.util.ScreenUtils;
import app.ugc.CheckChain;

public class NoteListView extends FrameLayout {

    private View emptyContainer;
    private TextView emptyTitle;
    private TextView emptyDetail;
    private TextView ownerTip;
    private LoadingRecyclerView recyclerView;
    /**
     * Created anew by each setNoteType call and null until then, so the loading callbacks that
     * write into it depend on setNoteType having run.
     */
    private NoteAdapter adapter;
    // 0: collected notes, 1: notes written by the user
    private int noteType;

    private final SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Package-visible so that EditClickListener can start it before the edit page opens.
     */
    CheckChain actionSheet;
    /**
     * Row whose edit page was opened, or -1 if there is none; refreshNote reads it and resets it.
     */
    private int pendingPosition = -1;
    /**
     * Backing data kept index for index with the adapter rows, so a row position from the adapter
     * indexes it directly; every load, removal and refresh updates both together.
     */
    private final List<ReportItem> notes = new ArrayList<>();
    /**
     * Null until the first menu tap and again after setNoteType, so the next tap builds the layout
     * for the current type; package-visible so that EditClickListener can dismiss it.
     */
    PopupWindow popupMenu = null;
    /**
     * Row the menu was last opened for, or -1; lets a second tap on the same row's menu button
     * close the menu.
     */
    private int popupPosition = -1;

    public NoteListView(@NonNull Context context) {
        this(context, null);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_note_list, this);

        actionSheet = new CheckChain(context);
        emptyContainer = findViewById(WordsViewIds.container_empty);
        emptyTitle = findViewById(WordsViewIds.tv_empty_title);
        emptyDetail = findViewById(WordsViewIds.tv_empty_detail);
        // The empty state and the owner tip both start hidden; refreshItems and setNoteType decide
        // when each one shows.
        emptyContainer.setVisibility(View.GONE);
        ownerTip = findViewById(WordsViewIds.tv_owner_tip);
        ownerTip.setVisibility(View.GONE);

        recyclerView = findViewById(WordsViewIds.lrv_notes);
        recyclerView.getView().addItemDecoration(new DividerItemDecoration(getContext()));
        recyclerView.setListener(new LoadingListener<ReportData>() {

            @Override
            public void addSubscription(Subscription subscription) {
                subscriptions.a(subscription);
            }

            @Override
            public Observable<ReportData> loadPage(int page) {
                return loadNotes(page);
            }

            @Override
            public int countItems(ReportData reportData) {
                return reportData.items.size();
            }

            @Override
            public int getTotal(ReportData reportData) {
                // The total comes from the total field of the notes response, which loadNotes
                // copies into tipCount.
                return reportData.tipCount;
            }

            @Override
            public void appendItems(ReportData reportData) {
                // Appends to notes and to the adapter in the same order so that their indices stay
                // aligned.
                notes.addAll(reportData.items);
                adapter.appendItems(NoteConverter.convertAll(reportData.items));
            }

            @Override
            public void refreshItems(ReportData reportData) {
                // A full reload replaces both lists and chooses the empty state from this page
                // alone.
                notes.clear();
                notes.addAll(reportData.items);
                adapter.replaceItems(NoteConverter.convertAll(reportData.items));
                if (reportData.items.size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                }
            }

        });
    }

    public void setNoteType(int noteType) {
        // Only 0 and 1 are accepted; any other value throws before any state changes.
        if (noteType != 1 && noteType != 0) {
            throw new IllegalArgumentException("not supported type" + noteType);
        }
        this.noteType = noteType;
        // The old menu is dropped because its layout belongs to the previous type; createPopupMenu
        // builds the matching one on the next tap.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        popupPosition = -1;
        ownerTip.setVisibility(noteType == 1 ? View.VISIBLE : View.GONE);
        // A fresh adapter is attached before refresh so that the loading callbacks, which write
        // into adapter, find it already set.
        adapter = new NoteAdapter(getContext());
        adapter.setListener(new NoteAdapter.Listener() {
            @Override
            public void onItemClick(int position) {
                openVocabDetail(position);
            }

            @Override
            public void onItemMenuClick(View v, int position) {
                showPopupMenu(v, position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.refresh();
        // Runs after refresh, so it replaces any maintenance text shown earlier with the empty
        // text for the current type.
        updateEmptyText();
    }

    private Observable<ReportData> loadNotes(int page) {
        // One ReportData per call is filled across both steps: the first step adds the items and
        // the counts, and the second attaches vocabulary data to those items.
        final ReportData reportData = new ReportData();
        // Requests the given page of the current type with 10 notes per page.
        return NoteRepository.getInstance(getContext()).getUserNotes(noteType, 10, page)
                .flatMap(new Func1<NoteApi.UserNotesListResp, Observable<VocabApi.GetVocabData>>() {
                    @Override
                    public Observable<VocabApi.GetVocabData> call(NoteApi.UserNotesListResp resp) {
                        reportData.knownCount = resp.ipp;
                        reportData.unknownCount = resp.page;
                        reportData.tipCount = resp.total;

                        // A set collapses repeated vocabulary ids so that each word is requested
                        // once; for notes on words A, B, A it holds A and B.
                        final Set<String> idSet = new LinkedSet<>();
                        for (int i = 0; i < resp.objects.size(); ++i) {
                            NoteApi.UserNote note = resp.objects.get(i);
                            idSet.add(note.vocabNote.vocabId);
                            ReportItem reportItem = new ReportItem();
                            reportItem.userNote = note;
                            reportData.items.add(reportItem);
                        }
                        // With no notes there is nothing to look up, so a null is emitted and the
                        // map step returns the empty ReportData as it is.
                        if (idSet.isEmpty()) {
                            return Observable.just(null);
                        } else {
                            return VocabRepository.getInstance(getContext())
                                    .getVocabSenses("", idSet.toArray(new String[0]));
                        }
                    }
                })
                .map(new Func1<VocabApi.GetVocabData, ReportData>() {
                    @Override
                    public ReportData call(VocabApi.GetVocabData vocabData) {
                        if (vocabData == null) {
                            return reportData;
                        }
                        // Each returned vocabulary entry is matched against every item, so all
                        // notes on the same word receive it; items with no match keep a null
                        // vocabData, which openVocabDetail then ignores.
                        for (VocabApi.VocabData vocab : vocabData.objects) {
                            for (ReportItem item : reportData.items) {
                                if (item.userNote.vocabNote.vocabId.equals(vocab.id)) {
                                    item.vocabData = vocab;
                                }
                            }
                        }
                        return reportData;
                    }
                });
    }

    private void showEmptyView() {
        if (emptyContainer.getVisibility() != View.VISIBLE) {
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    public void showDefaultMaintenanceTip() {
        showMaintenanceTip(null);
    }

    /**
     * Switches to the empty state with a maintenance notice. A non-empty tip is reformatted from a
     * full timestamp to month, day and time. If the tip can't be parsed, the generic notice is
     * shown instead.
     */
    public void showMaintenanceTip(String nextAvailableTip) {
        if (!TextUtils.isEmpty(nextAvailableTip)) {
            try {
                nextAvailableTip = DateUtils.convertDateFormat(nextAvailableTip,
                        "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
                nextAvailableTip = null;
            }
        }
        emptyTitle.setText("暂不支持查看单词笔记");
        if (TextUtils.isEmpty(nextAvailableTip)) {
            emptyDetail.setText("系统维护中，暂不支持查看");
        } else {
            emptyDetail.setText("系统维护中，预计" + nextAvailableTip + "可查看");
        }
        showEmptyView();
        // The list itself is hidden so that only the notice shows.
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Sets the empty-state text for the current type; any type other than 0 or 1 leaves the text
     * unchanged.
     */
    private void updateEmptyText() {
        if (noteType == 1) {
            emptyTitle.setText("你还没有创建笔记哦");
            emptyDetail.setText("好记性不如烂笔头，学单词的时候\n不妨留下你的笔记哦～");
        } else if (noteType == 0) {
            emptyTitle.setText("你还没有收藏笔记哦");
            emptyDetail.setText("大贝会帮你把背单词时收藏的笔记收录在这里哦\n记得温故知新，常回来看看～");
        }
    }

    /**
     * Built on first use for the note type current at that time, and again after setNoteType. Only the type-1 layout has
     * an edit entry.
     */
    private void createPopupMenu() {
        if (noteType == 0) {
            View popupContentView = LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_note_collection_menu, null);
            popupMenu = new PopupWindow(popupContentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (noteType == 1) {
            View popupContentView = LayoutInflater.from(getContext()).inflate(WordsLayoutIds.biz_words_view_note_original_menu, null);
            popupMenu = new PopupWindow(popupContentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // A PopupWindow needs a background drawable for outside touches to dismiss it, hence the
        // empty bitmap drawable.
        popupMenu.setOutsideTouchable(true);
        popupMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupMenu.setTouchable(true);
    }

    private void showPopupMenu(View anchorView, final int position) {
        // A second tap on the menu button of the row the menu is showing for closes it instead of
        // reopening it.
        if (popupMenu != null && popupMenu.isShowing() && position == popupPosition) {
            popupMenu.dismiss();
            popupPosition = -1;
            return;
        }

        popupPosition = position;
        if (popupMenu == null) {
            createPopupMenu();
        }
        // Listeners are rebound on every show because one popup is reused for all rows, and each
        // click must act on this row.
        setPopupMenuListener(position);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = ScreenUtils.dpToPx(getContext(), 18);//右侧位置
        // Placed 18 dp in from the right edge, with its top at the anchor's bottom on screen; an
        // anchor whose top is at 400 px and whose height is 120 px puts the menu at y 520.
        popupMenu.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, x, location[1] + anchorView.getMeasuredHeight());

    }

    private void setPopupMenuListener(final int position) {
        // Both types get a remove action; only type 1 also gets edit, which passes through
        // EditClickListener and the check chain before the page opens.
        switch (noteType) {
            case 0:
                popupMenu.getContentView().findViewById(WordsViewIds.tv_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        removeNote(position);
                        popupMenu.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 1:
                popupMenu.getContentView().findViewById(WordsViewIds.tv_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        removeNote(position);
                        popupMenu.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                popupMenu.getContentView().findViewById(WordsViewIds.tv_edit).setOnClickListener(new EditClickListener(this, position));
                break;
        }
    }

    private void removeNote(final int position) {
        // The position was fixed when the menu was shown, and it indexes notes and the adapter
        // alike.
        ReportItem item = notes.get(position);
        subscriptions.a(NoteRepository.getInstance(getContext()).unStarVocabNote(item.userNote.id)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<JsonElement>() {

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        // Removes the note from both lists at the same index to keep them aligned,
                        // then shows the empty state when no rows remain.
                        notes.remove(position);
                        adapter.removeItem(position);
                        if (adapter.getItemCount() == 0) {
                            showEmptyView();
                        }
                        if (noteType == 1) {
                            Toast.makeText(NoteListView.this.getContext(), "已成功移除", Toast.LENGTH_SHORT).show();

                        } else if (noteType == 0) {
                            Toast.makeText(NoteListView.this.getContext(), "已取消收藏", Toast.LENGTH_SHORT).show();
                        }
                    }
                })));
    }

    final void openEditPage(final int position) {
        // Remembers the row so that refreshNote can reload it when the user returns; the page
        // address is built from the row's note id.
        pendingPosition = position;
        String url = String.format("https://web.notes.example/words/app/user-notes/%s/edit", notes.get(position).userNote.id);
        Intent intent = new WebIntentBuilder(getContext()).url(url).listener(VocabDetailListener.class).build();
        getContext().startActivity(intent);
    }

    public void release() {
        actionSheet.loadAll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the page and note requests in flight once the view leaves the window; the list
        // stays usable, so requests made after the view is attached again still run.
        subscriptions.clear();
    }

    private void openVocabDetail(int position) {
        // Rows whose word got no vocabulary data from the join in loadNotes do nothing when
        // tapped.
        VocabApi.VocabData vocabData = notes.get(position).vocabData;
        if (vocabData == null) {
            return;
        }
        VocabDetailIntents.startVocabDetail(getContext(), false, null, vocabData.id, false,
                vocabData, true, null, true, null, false, null, true, null, null, null,
                true, null, true, null, true, null, true, null, true, null);
    }

    public void refreshNote() {
        // Does nothing unless openEditPage has recorded a row.
        if (pendingPosition == -1) {
            return;
        }
        // The position and item are captured now, so the response updates this row even if
        // pendingPosition changes in the meantime.
        final int position = pendingPosition;
        final ReportItem item = notes.get(position);
        subscriptions.a(NoteRepository.getInstance(getContext()).getSingleUserNote(item.userNote.vocabNote.vocabId, noteType)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<NoteApi.UserNotesListResp>() {

                    @Override
                    public boolean showLoading() {
                        return true;
                    }

                    @Override
                    public void onSuccess(NoteApi.UserNotesListResp resp) {
                        // Takes the first note returned for the word and type; an empty response
                        // leaves the row as it was.
                        if (!resp.objects.isEmpty()) {
                            item.userNote = resp.objects.get(0);
                            adapter.updateItem(NoteConverter.convertNote(item), position);
                        }
                        // Cleared on success and on failure alike, so a later call without a new
                        // edit makes no request.
                        pendingPosition = -1;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        pendingPosition = -1;
                    }
                })));
    }
}
