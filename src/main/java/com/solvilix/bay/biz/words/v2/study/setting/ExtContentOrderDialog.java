/*
 * Shows a draggable list of extension content tabs whose order the user can change or reset to
 * defaults. The RecyclerView, the ItemTouchHelper callback and the reset button all work on one
 * WordsAdapter instance, which is filled from ExtContentsStore at construction. Each show()
 * snapshots the stored order and starts an applet load that refreshes the list while it is
 * visible. On dismissal the load is cancelled, the stored order is compared with the snapshot and
 * reported if it differs, and then the listener is told.
 */
package com.solvilix.bay.biz.words.v2.study.setting;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import applet.AppletHelper;
import ui.dialog.BottomDialog;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import rx.Subscription;
import study.tabs.ExtContentsStore;
import ui.words.WordsAdapter;

public class ExtContentOrderDialog extends BottomDialog {

    private WordsAdapter adapter;

    public ExtContentOrderDialog(@NonNull Context context) {
        super(context, WordStudyLayoutIds.biz_words_study_dialog_applet_content_order_quick_setting);
        initView();
    }

    private void initView() {
        RecyclerView view = (RecyclerView) findViewById(ViewIds.rv_ext_content);
        WordsAdapter wordsAdapter = new WordsAdapter(getContext());
        adapter = wordsAdapter;
        view.setAdapter(wordsAdapter);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        // The move callback gets the same adapter the list displays, so drag gestures act on the
        // displayed keys.
        new ItemTouchHelper(new ItemMoveCallback(wordsAdapter)).attachToRecyclerView(view);

        findViewById(ViewIds.tv_reset).setOnClickListener(v -> {
            List<Integer> defaultTabOrder = ExtContentsStore.defaultTabOrder();
            // The reset writes the default order to both the adapter and the store, so a later
            // dismissal compares the defaults against the snapshot.
            wordsAdapter.setContentKeys(defaultTabOrder, false);
            ExtContentsStore.saveTabOrder(getContext(), defaultTabOrder);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        wordsAdapter.setContentKeys(ExtContentsStore.loadTabOrder(getContext()), false);
        setOnDismissListener(dialog -> {
            // The load is cancelled first so its completion cannot refresh a closed dialog; the
            // change report then runs before the listener reacts.
            cancelSubscription();
            saveOrderIfChanged();
            if (listener != null) {
                listener.onDismissed();
            }
        });
    }

    private OrderChangeListener listener;
    private Subscription subscription;

    public void setOrderChangeListener(OrderChangeListener listener) {
        this.listener = listener;
    }

    private void refreshAdapter() {
        // Refreshes are dropped while hidden; the next show() starts a fresh load anyway.
        if (isShowing()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private List<Integer> orderSnapshot;

    @Override
    public void show() {
        super.show();
        // A copy, so later comparisons are made against the order as it was when the dialog
        // opened.
        orderSnapshot = new ArrayList<>(ExtContentsStore.loadTabOrder(getContext()));
        cancelSubscription();
        subscription = AppletHelper.loadApplets(getContext(), () -> refreshAdapter());
    }

    private void saveOrderIfChanged() {
        List<Integer> final_order = ExtContentsStore.loadTabOrder(getContext());
        // Example: a snapshot of [1, 2, 3] and a stored order of [2, 1, 3] differ, so the reported
        // value is the names of tabs 2, 1 and 3 joined with "-". Equal lists, or a null on either
        // side, report nothing.
        if (final_order != null && orderSnapshot != null && !final_order.equals(orderSnapshot)) {
            // Moving the snapshot forward stops a repeated dismissal with no new changes from
            // reporting again.
            orderSnapshot = new ArrayList<>(final_order);
            StringBuilder sb = new StringBuilder();
            for (int ct : final_order) {
                if (sb.length() > 0) sb.append("-");
                sb.append(ExtContentsStore.getTabName(ct));
            }
            SettingTracker.trackSetting("扩展内容展示顺序", sb.toString());
        }
    }

    private void cancelSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public interface OrderChangeListener {
        void onDismissed();
    }
}
