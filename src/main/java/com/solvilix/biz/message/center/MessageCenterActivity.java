/*
 * Shows the signed-in user's announcement messages as a paged list, with tap-to-open,
 * swipe-to-delete and an overflow menu for marking all as read or opening settings. The loading
 * list pulls pages through the announcement API, and each page is kept twice, as models in
 * messages and as adapter rows, with the same index in both. Requests made from the list or its
 * callbacks go into one CompositeSubscription that is cancelled in onDestroy. Two private popups,
 * a step-by-step first-visit hint and the overflow menu, dim the activity window while shown and
 * undim it on dismiss.
 */
package com.solvilix.biz.message.center;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.cview.DialogHelper;
import com.solvilix.biz.common.cview.loading.LoadingListener;
import com.solvilix.biz.common.utils.LinkUtils;
import com.solvilix.biz.message.center.adapter.ItemClickListener;
import com.solvilix.biz.message.center.adapter.MessageListAdapter;
import com.solvilix.biz.message.center.adapter.item.MessageItem;
import com.solvilix.biz.message.center.helper.ItemSwipeHelper;
import com.solvilix.biz.message.common.analytics.MessageTracker;
import com.solvilix.biz.message.common.api.AnnounceMessageApi;
import com.solvilix.biz.message.common.api.model.AnnounceUserMessage;
import com.solvilix.biz.message.common.api.model.AnnounceUserMessagePage;
import com.solvilix.biz.message.detail.MessageDetailActivity;
import com.solvilix.biz.message.settings.MessageSettingsActivity;
import com.solvilix.biz.op.R;
import prefs.PrefsHelper;
import com.solvilix.ui.cview.rv.ListItem;
import com.solvilix.ui.cview.rv.LoadingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * Keeps messages and the adapter's rows in step, so a row position can be used directly as an
 * index into messages when opening or deleting.
 */
public class MessageCenterActivity extends BizActivity {

    private LoadingRecyclerView listView;
    private MessageListAdapter adapter;
    /**
     * Holds the paging and action requests registered through addSubscription, markAllRead,
     * deleteMessage and openMessage, so onDestroy can cancel them together and no callback touches
     * the views after destruction.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * API models in display order, parallel to the adapter rows built from them by convertToItems;
     * it is empty when the server reports zero messages.
     */
    private List<AnnounceUserMessage> messages = new ArrayList<>();
    private ItemSwipeHelper swipeHelper;
    private MoreMenuPopup moreMenuPopup;
    private HintPopup hintPopup;

    /**
     * initViews must run before startLoading, because the first-page callback uses swipeHelper,
     * which initViews assigns last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_message_activity_message_center);
        initViews();
        initMoreMenu();
        showFirstEnterHint();

        // The entry source is read from the launching intent and may be null; it is only passed on
        // to the enter tracking event.
        String from = getIntent() != null ? getIntent().getStringExtra("INTENT_KEY_FROM") : null;
        MessageTracker.trackEnter(this, from);
        listView.startLoading();
    }

    /**
     * Wires the paging listener, the row spacing, the click handler and the swipe actions to the
     * list; none of these calls starts a request.
     */
    private void initViews() {
        listView = (LoadingRecyclerView) findViewById(R.id.lrv_message_center);
        adapter = new MessageListAdapter(this);
        // The loading list asks this listener for each page, hands it every request subscription,
        // and reports each loaded page to the first-page or next-page callback.
        listView.setListener(new LoadingListener<AnnounceUserMessagePage>(this) {
            @Override
            public Observable<AnnounceUserMessagePage> fetchPage(int page) {
                return AnnounceMessageApi.getInstance(MessageCenterActivity.this).fetchMessages(page);
            }

            @Override
            public void addSubscription(Subscription subscription) {
                subscriptions.add(subscription);
            }

            @Override
            public void onFirstPageLoaded(AnnounceUserMessagePage data) {
                // A first page replaces everything, so a reload drops earlier pages from both the
                // models and the adapter rows.
                messages.clear();
                messages.addAll(data.objects);
                // With a total of 0 the adapter gets a single ListItem built with 1 instead of
                // message rows, and swipe is turned off so that row has no delete action. messages
                // stays empty, so taps on it fail the bounds check in openMessage.
                if (data.total == 0) {
                    List<ListItem> items = new ArrayList<>();
                    items.add(new ListItem(1));
                    adapter.setData(items);
                    swipeHelper.disableSwipe();
                } else {
                    adapter.setData(convertToItems(data.objects));
                    swipeHelper.enableSwipe();
                }
            }

            @Override
            public void onNextPageLoaded(AnnounceUserMessagePage data) {
                // Later pages are appended to both lists in the same order, which keeps row index
                // equal to model index.
                messages.addAll(data.objects);
                adapter.addData(convertToItems(data.objects));
            }

            // The page size comes from the response's ipp field and the total from its total
            // field, so paging follows what the server reports rather than a fixed constant.
            @Override
            public int getPageSize(AnnounceUserMessagePage data) {
                return data.ipp;
            }

            @Override
            public int getTotal(AnnounceUserMessagePage data) {
                return data.total;
            }
        });
        listView.setAdapter(adapter);
        // The first row gets the padding above and below it and every other row only below, so
        // every gap is the same. For a padding of 8 px the first row has 8 px above it and 8 px
        // between it and the second row.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int vPadding = getResources().getDimensionPixelSize(R.dimen.height8);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, vPadding, 0, vPadding);
                } else {
                    outRect.set(0, 0, 0, vPadding);
                }
            }
        });
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openMessage(position);
            }
        });

        // The pixel size from the width23 dimension is passed to the swipe helper together with
        // the single red delete action created for each row.
        swipeHelper = new ItemSwipeHelper(this, listView, getResources().getDimensionPixelSize(R.dimen.width23)) {

            @Override
            public void createSwipeActions(RecyclerView.ViewHolder holder, List<SwipeAction> swipeActions) {
                swipeActions.add(new SwipeAction("删除",
                        0,
                        ContextCompat.getColor(MessageCenterActivity.this, R.color.biz_message_ff3b30_880600),
                        MessageCenterActivity.this.getResources().getDimensionPixelSize(R.dimen.textsize12),
                        new ItemSwipeHelper.SwipeActionListener() {
                            @Override
                            public void onClick(int position) {
                                deleteMessage(position);
                            }
                        }
                ));
            }
        };
        // Swipe starts enabled and is switched per load by onFirstPageLoaded, depending on whether
        // the total is zero.
        swipeHelper.enableSwipe();
    }

    /**
     * Copies the title, HTML content, creation time and status of each model into a new
     * MessageItem built with 2. The rows are separate objects, so later read-state changes must be
     * applied to both the model and its row.
     */
    private List<ListItem> convertToItems(List<AnnounceUserMessage> messages) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            AnnounceUserMessage message = messages.get(i);
            MessageItem item = new MessageItem(2);
            item.contentHtml = message.contentHtml;
            item.createdAt = message.messageCreatedAt;
            item.status = message.status;
            item.title = message.title;
            items.add(item);
        }

        return items;
    }

    /**
     * The overflow menu forwards its two choices back to markAllRead and openNotificationSetting
     * through the listener.
     */
    private void initMoreMenu() {
        hintPopup = new HintPopup(this);
        moreMenuPopup = new MoreMenuPopup(this, new MoreMenuPopup.MoreMenuListener() {
            @Override
            public void onMarkAllRead() {
                markAllRead();
            }

            @Override
            public void onOpenSettings() {
                openNotificationSetting();
            }
        });
    }

    /**
     * Shows the hint only when the preference flag is still true, which it is by default. The show
     * is posted to the decor view so it runs after the activity window is attached, because a
     * popup cannot be shown on a window that has no token yet.
     */
    private void showFirstEnterHint() {
        hintPopup = new HintPopup(this);
        boolean firstEnter = PrefsHelper.getBoolean(this, "SP_KEY_IS_FIRST_ENTER_MESSAGE_CENTER", true);
        if (firstEnter) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    hintPopup.show();
                }
            });
            // The flag is cleared as soon as the hint is scheduled, not when it is finished, so
            // leaving the screen midway still keeps the hint from coming back.
            PrefsHelper.putBoolean(this, "SP_KEY_IS_FIRST_ENTER_MESSAGE_CENTER", false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending responses from updating the list, and dismissing both
        // popups keeps them from leaking their windows after the activity goes away.
        subscriptions.unsubscribe();
        hintPopup.popupWindow.dismiss();
        moreMenuPopup.popupWindow.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.biz_message_menu_message_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The more item opens the custom popup instead of a system submenu, and it is tracked the
        // same way as the other items.
        if (item.getItemId() == R.id.more) {
            moreMenuPopup.show();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean ret = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return ret;
    }

    /**
     * While the hint popup is up, every touch sent to the activity window is dropped, so the list
     * and toolbar cannot be used until the hint steps are completed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hintPopup.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sends one mark-all-read request on an IO thread and applies the result on the main thread,
     * so the adapter is only changed from the UI thread.
     */
    private void markAllRead() {
        subscriptions.add(AnnounceMessageApi.getInstance(this)
                .markAllRead()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        // Both the models and the adapter rows are marked, because the rows are
                        // copies. The placeholder row is not a MessageItem and is skipped.
                        for (AnnounceUserMessage message : messages) {
                            message.markRead();
                        }
                        for (ListItem item : adapter.getData()) {
                            if (item instanceof MessageItem) {
                                ((MessageItem) item).markRead();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        // Errors go to the activity's shared handler first, and only the ones it
                        // does not take are shown as a toast with the error message.
                        if (!handleCommonException(error)) {
                            showToast(error.getMessage());
                        }
                    }
                }));
    }

    private void openNotificationSetting() {
        startActivity(MessageSettingsActivity.Companion.createIntent(this, true));
    }

    /**
     * The position comes from the swipe action and is checked against messages, so a swipe on the
     * empty-list placeholder, where messages is empty, does nothing.
     */
    private void deleteMessage(final int position) {
        if (position < 0 || position >= messages.size()) {
            return;
        }
        final AnnounceUserMessage message = messages.get(position);
        if (message == null) return;
        // The progress dialog stays up until the request either succeeds or fails, and both
        // callbacks dismiss it.
        showProgressDialog();
        subscriptions.add(AnnounceMessageApi.getInstance(this)
                .deleteMessage(message.id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        dismissProgressDialog();
                        // The model and its row are removed at the same index, which keeps the two
                        // lists parallel.
                        messages.remove(position);
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(RespException error) {
                        dismissProgressDialog();
                        if (!handleCommonException(error)) {
                            showToast(error.getMessage());
                        }
                    }
                }));
    }

    /**
     * Marks the message read on the server in the background and opens it right away, without
     * waiting for the response.
     */
    private void openMessage(final int position) {
        if (position < 0 || (position >= messages.size())) {
            return;
        }
        final AnnounceUserMessage msg = messages.get(position);
        if (msg == null) {
            return;
        }
        // The read request is registered in subscriptions, so a response that arrives after the
        // activity is destroyed is dropped.
        subscriptions.add(AnnounceMessageApi.getInstance(this)
                .readMessage(msg.id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<AnnounceUserMessage>() {
                    @Override
                    public void onSuccess(AnnounceUserMessage response) {
                        super.onSuccess(response);
                        // Looks up the message's current position when the response arrives. Both
                        // the model and the list item are marked, and only that row is redrawn.
                        msg.markRead();
                        int current = messages.indexOf(msg);
                        if (current < 0) {
                            return;
                        }
                        ListItem item = adapter.getItem(current);

                        if (item instanceof MessageItem) {
                            ((MessageItem) item).markRead();
                            adapter.notifyItemChanged(current);
                        }
                    }
                })
        );
        // Tracking and navigation use the model captured at tap time and do not depend on the read
        // request succeeding.
        MessageTracker.trackMessageClick(this, msg.messageCreatedAt, msg.title);
        // A message with a non-empty redirect URL opens that link, and any other message opens the
        // detail screen by its id.
        if (!TextUtils.isEmpty(msg.redirectUrl)) {
            LinkUtils.openUrl(this, msg.redirectUrl);
        } else {
            startActivity(MessageDetailActivity.createIntent(this, msg.id));
        }
    }

    /**
     * Makes the whole activity window half transparent and sets the dim-behind flag.
     * restoreBackground reverses both steps, and each popup calls it from its dismiss listener.
     */
    private static void dimBackground(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    private static void restoreBackground(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    /**
     * A full-width popup at the top of the window that walks through numbered hint steps. Each tap
     * on its OK view advances one step, and the popup dismisses itself after the last step.
     */
    private static class HintPopup {

        /**
         * Steps go 0, 1, 2, 3 and then dismiss. For the package that has no settings entry they go
         * 0, 1, 3 and then dismiss. show resets the step to 0.
         */
        private int hintStep = 0;
        private PopupWindow popupWindow;
        private Activity activity;
        private View fakeMenuView;
        private View arrow1;
        private View arrow2;
        private View arrow3;
        private View arrowStub;
        private TextView contentText;

        /**
         * In that same package the divider and settings views are hidden in the layout, matching
         * the shorter step sequence in nextStep.
         */
        HintPopup(final Activity activity) {
            this.activity = activity;
            popupWindow = new PopupWindow(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.biz_message_layout_message_center_hint, null);
            if ("com.codetime".equals(this.activity.getPackageName())) {
                view.findViewById(R.id.v_hint_divider).setVisibility(View.GONE);
                view.findViewById(R.id.v_hint_setting).setVisibility(View.GONE);
            }
            fakeMenuView = view.findViewById(R.id.ll_message_center_hint_fake_menu);
            contentText = (TextView) view.findViewById(R.id.tv_message_center_hint_content);
            ((TextView) view.findViewById(R.id.tv_message_center_hint_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextStep();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            arrow1 = view.findViewById(R.id.ll_message_center_hint_arrow_1);
            arrow2 = view.findViewById(R.id.ll_message_center_hint_arrow_2);
            arrow3 = view.findViewById(R.id.ll_message_center_hint_arrow_3);
            arrowStub = view.findViewById(R.id.view_message_center_hint_arrow_stub);
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // The popup neither takes focus nor closes on outside touches, so it only closes
            // through its own OK view, while dispatchTouchEvent blocks the activity underneath.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreBackground(activity);
                }
            });
        }

        /**
         * Calling nextStep before showing fills in the step-1 content, so the popup never appears
         * with its layout defaults.
         */
        void show() {
            hintStep = 0;
            nextStep();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            dimBackground(activity);
        }

        /**
         * Each step sets the visibility of the fake menu, the three arrows and the arrow stub,
         * sets the text, and stores the next step. The call that finds step 3 dismisses the popup
         * instead.
         */
        void nextStep() {
            // This package has no settings entry, so its hint skips the settings step
            if ("com.codetime".equals(activity.getPackageName())) {
                if (hintStep == 0) {
                    fakeMenuView.setVisibility(View.GONE);
                    arrow1.setVisibility(View.VISIBLE);
                    arrow2.setVisibility(View.GONE);
                    arrow3.setVisibility(View.GONE);
                    arrowStub.setVisibility(View.GONE);
                    contentText.setText("欢迎来到“消息中心”，\n获取学习通知、活动资讯~");
                    hintStep = 1;
                } else if (hintStep == 1) {
                    fakeMenuView.setVisibility(View.VISIBLE);
                    arrow1.setVisibility(View.GONE);
                    arrow2.setVisibility(View.VISIBLE);
                    arrow3.setVisibility(View.GONE);
                    arrowStub.setVisibility(View.VISIBLE);
                    contentText.setText("点击右上角 -「全部已读」，\n将所有消息标记为已读。");
                    // Jumping from 1 to 3 skips the settings step, so the next tap dismisses the
                    // popup. Two taps therefore finish the hint here, against three in the full
                    // sequence.
                    hintStep = 3;
                } else if (hintStep == 3) {
                    popupWindow.dismiss();
                }
                return;
            }
            if (hintStep == 0) {
                fakeMenuView.setVisibility(View.GONE);
                arrow1.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);
                arrow3.setVisibility(View.GONE);
                arrowStub.setVisibility(View.GONE);
                contentText.setText("欢迎来到“消息中心”，\n获取学习通知、活动资讯~");
                hintStep = 1;
            } else if (hintStep == 1) {
                fakeMenuView.setVisibility(View.VISIBLE);
                arrow1.setVisibility(View.GONE);
                arrow2.setVisibility(View.VISIBLE);
                arrow3.setVisibility(View.GONE);
                arrowStub.setVisibility(View.VISIBLE);
                contentText.setText("点击右上角 -「全部已读」，\n将所有消息标记为已读。");
                hintStep = 2;
            } else if (hintStep == 2) {
                fakeMenuView.setVisibility(View.VISIBLE);
                arrow1.setVisibility(View.GONE);
                arrow2.setVisibility(View.GONE);
                arrow3.setVisibility(View.VISIBLE);
                arrowStub.setVisibility(View.VISIBLE);
                contentText.setText("点击右上角 -「消息设置」，\n设置可收到的消息类型。");
                hintStep = 3;
            } else if (hintStep == 3) {
                popupWindow.dismiss();
            }
        }

        /**
         * Used by dispatchTouchEvent to decide whether touches on the activity are dropped.
         */
        boolean isShowing() {
            return popupWindow.isShowing();
        }
    }

    /**
     * Drop-down menu under the toolbar more item. Both choices close it before calling the
     * listener, and mark-all-read first asks for confirmation in a dialog.
     */
    private static class MoreMenuPopup {

        private PopupWindow popupWindow;
        private Activity activity;
        private MoreMenuListener callback;

        MoreMenuPopup(Activity activity, MoreMenuListener callback) {
            this.activity = activity;
            this.callback = callback;
            popupWindow = new PopupWindow(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.biz_message_layout_message_center_more_menu, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Unlike the hint, this popup closes on an outside touch, and its dismiss listener
            // then undims the window.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    restoreBackground(activity);
                }
            });
            ((TextView) view.findViewById(R.id.tv_message_center_more_menu_mark_all_read)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMarkAllReadDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            TextView tvSetting = (TextView) view.findViewById(R.id.tv_message_center_more_menu_setting);
            tvSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSettings();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            View vDivider = view.findViewById(R.id.v_divider);
            // In this package the settings entry and its divider are hidden, so only the
            // mark-all-read choice remains.
            if ("com.codetime".equals(activity.getPackageName())) {
                tvSetting.setVisibility(View.GONE);
                vDivider.setVisibility(View.GONE);
            }
        }

        void show() {
            // The anchor is the toolbar view for the menu item with id more. show is only reached
            // from selecting that item, so the menu has already been inflated.
            View anchor = activity.findViewById(R.id.more);
            popupWindow.showAsDropDown(anchor);
            dimBackground(activity);
        }

        /**
         * The menu is closed before the dialog opens, and only the positive button reaches
         * callback.onMarkAllRead, so cancelling makes no request.
         */
        void showMarkAllReadDialog() {
            MessageTracker.trackMarkAllReadClick(activity);
            popupWindow.dismiss();
            DialogHelper.createBuilder(activity).setTitle("标记全部消息为已读？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            callback.onMarkAllRead();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).show();
        }

        /**
         * Tracks the click, closes the menu so its dismiss listener undims the window, and then
         * lets the activity open the settings screen.
         */
        void openSettings() {
            MessageTracker.trackSettingClick(activity);
            popupWindow.dismiss();
            callback.onOpenSettings();
        }

        /**
         * Implemented by the activity in initMoreMenu. Each method is called once per matching
         * user choice.
         */
        interface MoreMenuListener {
            void onMarkAllRead();
            void onOpenSettings();
        }
    }
}
