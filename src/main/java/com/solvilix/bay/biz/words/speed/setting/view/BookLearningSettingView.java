/*
 * Renders a book learning settings panel that switches between loading, retry, no-book and content
 * states by changing the visibility of inflated child views. The owner calls showLoading,
 * showRetry, showNoBook or setData to pick a state. It then calls setUnitInfo and the
 * intelligent-order setters to adjust the content. Taps on retry, choose book, change book, adjust
 * and the intelligent-order switch go to one OnSettingEventListener, and each tap is also passed
 * to SensorsDataAutoTrackHelper for tracking. A question icon opens a tip popup that is built on
 * first use, cached and placed beneath the icon.
 */
package com.solvilix.bay.biz.words.speed.setting.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi;
import com.solvilix.biz.common.glide.GlideHelper;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;
import app.display.DisplayUtils;

public class BookLearningSettingView extends FrameLayout implements View.OnClickListener {
    /**
     * bindViews fills the view fields below from the inflated layout and they are not reassigned
     * afterwards; questionTipPopup is the exception, set lazily by getIntelligentQuestionTipPopup.
     */
    private View loadingContainer;
    private View loadingText;
    private View retryLayout;
    private TextView retryText;
    private View noBookContainer;
    private TextView chooseBookText;
    private View contentLayout;
    private ImageView bookCover;
    private TextView bookNameText;
    private TextView newCountText;
    private TextView reviewCountText;
    private View changeBookLayout;
    private View adjustLayout;
    private View intelligentOrderLayout;
    private WordsSwitch intelligentOrderSwitch;
    private ImageView questionIcon;
    private PopupWindow questionTipPopup;
    private View newWordCountLayout;
    private View reviewCountLayout;

    /**
     * May stay null: onClick checks it, but the switch callback calls it on every user press, so
     * set it before the switch can be pressed.
     */
    private OnSettingEventListener eventListener;

    /**
     * Both constructors run initViews, so the view is ready right after construction whether it is
     * created in code or from XML.
     */
    public BookLearningSettingView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BookLearningSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must run after the layout has been inflated into this view, since findViewById searches this
     * FrameLayout's children.
     */
    private void bindViews() {
        loadingContainer = findViewById(WordsViewIds.container_loading);
        loadingText = findViewById(WordsViewIds.tv_loading);
        retryLayout = findViewById(WordsViewIds.layout_retry);
        retryText = findViewById(WordsViewIds.tv_retry);
        noBookContainer = findViewById(WordsViewIds.container_has_no_book);
        chooseBookText = findViewById(WordsViewIds.tv_choose_book);
        contentLayout = findViewById(WordsViewIds.layout_content);
        bookCover = findViewById(WordsViewIds.iv_book_cover);
        bookNameText = findViewById(WordsViewIds.tv_book_name);
        newCountText = findViewById(WordsViewIds.tv_new_count);
        reviewCountText = findViewById(WordsViewIds.tv_review_count);
        changeBookLayout = findViewById(WordsViewIds.layout_change_book);
        adjustLayout = findViewById(WordsViewIds.layout_adjust);
        intelligentOrderLayout = findViewById(WordsViewIds.layout_intelligent_order);
        intelligentOrderSwitch = findViewById(WordsViewIds.switch_intelligent_order);
        questionIcon = findViewById(WordsViewIds.iv_intelligent_question_icon);
        reviewCountLayout = findViewById(WordsViewIds.layout_review_count);
        newWordCountLayout = findViewById(WordsViewIds.layout_new_word_count);

    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this FrameLayout,
     * then binds them, wires the listeners and starts in the loading state.
     */
    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(WordsLayoutIds.biz_words_view_book_learning_setting, this, true);
        bindViews();
        retryText.setOnClickListener(this);
        chooseBookText.setOnClickListener(this);
        changeBookLayout.setOnClickListener(this);
        adjustLayout.setOnClickListener(this);
        intelligentOrderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // only react to changes made by the user, not programmatic ones
            if (!buttonView.isPressed()) {
                // Programmatic setChecked calls, such as those from setIntelligentOutputChecked,
                // are still tracked but never reach the listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                return;
            }

            eventListener.onIntelligentOrderToggled(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        // The icon's click listener is attached through post, so it is set only when this queued
        // task runs; until then a tap on the icon has no handler.
        questionIcon.post(() -> {
            bindQuestionIconClick();
        });
        // New views stay in the loading state until the owner picks another.
        showLoading();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (eventListener != null) {
            if (v == retryText)
                eventListener.onRetry();
            else if (v == chooseBookText)
                eventListener.onChooseBook();
            else if (v == changeBookLayout) {
                eventListener.onChangeBook();
            } else if (v == adjustLayout) {
                eventListener.onAdjust();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the content state: loads the cover with 4 dp rounded corners, writes the name and both
     * counts as decimal text, and hides the loading container. It leaves noBookContainer and
     * intelligentOrderLayout as they are. Call setUnitInfo after this method, because these lines
     * overwrite the text that setUnitInfo sets.
     */
    public void setData(SettingData data) {
        Glide.with(this).load(data.coverUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dipToPxInt(4))))
                .into(bookCover);
        bookNameText.setText(data.bookName);
        newCountText.setText(String.valueOf(data.newCount));
        reviewCountText.setText(String.valueOf(data.reviewCount));

        contentLayout.setVisibility(VISIBLE);
        loadingContainer.setVisibility(GONE);
        // Accessibility labels join a fixed label with the count, e.g. newCount 20 gives "每日新词20";
        // setUnitInfo does not update them.
        newWordCountLayout.setContentDescription("每日新词" + data.newCount);
        reviewCountLayout.setContentDescription("每日复习" + data.reviewCount);

    }

    /**
     * Hides every other state, including the intelligent-order row, and shows the prompt to choose
     * a book.
     */
    public void showNoBook() {
        noBookContainer.setVisibility(VISIBLE);
        loadingContainer.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        intelligentOrderLayout.setVisibility(GONE);
    }

    /**
     * Loading and retry both make loadingContainer visible and differ only in whether loadingText
     * or retryLayout is shown.
     */
    public void showLoading() {
        loadingContainer.setVisibility(VISIBLE);
        loadingText.setVisibility(VISIBLE);
        retryLayout.setVisibility(GONE);
        noBookContainer.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        intelligentOrderLayout.setVisibility(GONE);
    }

    public void showRetry() {
        loadingContainer.setVisibility(VISIBLE);
        retryLayout.setVisibility(VISIBLE);
        loadingText.setVisibility(GONE);
        noBookContainer.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        intelligentOrderLayout.setVisibility(GONE);
    }

    /**
     * Replaces any earlier listener.
     */
    public void setEventListener(OnSettingEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * The switch callback sees isPressed false for this call, so onIntelligentOrderToggled is not
     * fired.
     */
    public void setIntelligentOutputChecked(boolean checked) {
        intelligentOrderSwitch.setChecked(checked);
    }

    public void setIntelligentOutputVisible(boolean visible) {
        intelligentOrderLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 单元学习开关区分设置
     */
    public void setUnitInfo(BookFissionApi.UnitLearning unitLearning) {
        // A null argument leaves the view unchanged. When unit learning is enabled, the new-count
        // text becomes the fixed label "1单元" and the review count comes from the unit. When it is
        // disabled, the values from setData stay.
        if(unitLearning == null){
            return;
        }
        if (unitLearning.getEnabled()==true) {
            newCountText.setText("1单元");
            reviewCountText.setText(String.valueOf(unitLearning.getReviewCount()));
        }
    }

    @SensorsDataInstrumented
    private void showQuestionTip(View view) {
        // Centres the popup horizontally under the icon and places it 4 dp below it: x is the
        // icon's left minus half the popup width plus half the icon width. For example, an icon at
        // x 300, 40 px wide, with a 600 px popup gives 300 - 300 + 20 = 20. getContext() must be
        // an Activity, since the decor view of its window is the anchor.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        PopupWindow tipPopup = getIntelligentQuestionTipPopup();
        tipPopup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(),
                Gravity.TOP | Gravity.LEFT,
                location[0] - tipPopup.getWidth() / 2 + view.getWidth() / 2,
                location[1] + view.getHeight() + DisplayUtils.dipToPxInt(4));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the popup once and caches it in questionTipPopup, so later taps reuse the same popup
     * and image. It is 212 by 72 dp and shows a Glide-loaded tip image with a spoken description.
     * It is outside-touchable with an empty-bitmap background drawable, which lets a touch outside
     * close it.
     */
    private PopupWindow getIntelligentQuestionTipPopup() {
        if (questionTipPopup != null)
            return questionTipPopup;
        ImageView imageView = new ImageView(getContext());
        imageView.setContentDescription("量身定制的出词顺序，个性化你的词书，优化你的记忆效率,修改后次日生效");
        GlideHelper.wrap(Glide.with((Activity) getContext()))
                .load(WordsDrawableIds.biz_words_icon_learning_setting_intelligent_output_tip)
                .into(imageView).start();
        PopupWindow popupWindow = new PopupWindow(imageView, DisplayUtils.dipToPxInt(212), DisplayUtils.dipToPxInt(72));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), (Bitmap) null));
        questionTipPopup = popupWindow;
        return popupWindow;
    }

    private void bindQuestionIconClick() {
        questionIcon.setOnClickListener((view) -> {
            showQuestionTip(view);
        });
    }

    /**
     * Callbacks for user actions; onIntelligentOrderToggled fires only for presses on the switch,
     * not for setIntelligentOutputChecked.
     */
    public interface OnSettingEventListener {

        void onRetry();

        void onAdjust();

        void onChooseBook();

        void onChangeBook();

        void onIntelligentOrderToggled(Boolean checked);
    }

    /**
     * Plain input for setData: coverUrl goes to Glide and both counts are shown as decimal text.
     */
    public static class SettingData {
        public String coverUrl;
        public String bookName;
        public int newCount;
        public int reviewCount;
    }
}
