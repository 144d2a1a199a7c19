/*
 * The word-study screen's top bar shows either two scheduling buttons or, after a word is
 * postponed, quit or reset, a status line with an undo button, and it forwards taps and key
 * presses to a Listener. Construction inflates the layout, looks up the children, records their
 * original text sizes, paddings, sizes and margins in scaler objects, and registers for font-size
 * changes. updateVisibility drives the display and sets status, which onUndoClicked later reads to
 * choose the callback. onScaleChanged reapplies each scaler from its stored original, so repeated
 * level changes never compound.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.FontSizeLevel;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.track.LearnBehaviorTracker;

import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部栏
 */
public class TopSchedulerView extends FrameLayout implements
        StudyContentFontSizeController.FontSizeListener {

    /**
     * Kept from construction so bindViews can pass it to the font-size controller when
     * registering.
     */
    private Context context;

    private TextView statusText;
    private ImageView statusIcon;

    private TextView unknownTip;
    private TextView easyText;

    private TextView undoEasyButton;

    private View unknownButton;

    private View discardButton;

    private Listener listener;

    /**
     * Each scaler records a view's original metric once, in setupItems, and onScaleChanged
     * multiplies that record rather than the current value.
     */
    private final List<TextSizeScaler> textScalers = new ArrayList<>();
    private final List<PaddingScaler> paddingScalers = new ArrayList<>();
    private final List<SizeScaler> sizeScalers = new ArrayList<>();
    private final List<MarginScaler> marginScalers = new ArrayList<>();

    /**
     * Last flag passed to updateVisibility; getIsVisibility returns this, not the view's actual
     * visibility.
     */
    private boolean visible = false;
    // 撤销按钮对应的状态：1 稍后继续学习，2、3 再也不学了
    private int status = 2;

    public TopSchedulerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TopSchedulerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopSchedulerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private View rootLayout;
    private View schedulerButtons;

    /**
     * Runs after inflation. The lookups must come before applyTypeface and setupItems, which read
     * these fields. setupItems runs before registering with the font-size controller, so the
     * scalers already hold the unscaled values whenever a callback arrives.
     */
    private void bindViews() {
        rootLayout = findViewById(ViewIds.root_layout);
        statusText = findViewById(ViewIds.tv_unscheduled_status);
        statusIcon = findViewById(ViewIds.iv_unscheduled);
        schedulerButtons = findViewById(ViewIds.container_scheduler_btn);
        unknownButton = findViewById(ViewIds.btn_unknown);
        unknownTip = findViewById(ViewIds.tv_unknown_tip);
        easyText = findViewById(ViewIds.tv_easy);
        discardButton = findViewById(ViewIds.btn_discard);
        undoEasyButton = findViewById(ViewIds.btn_undo_easy);
        applyTypeface();
        setupItems();
        StudyContentFontSizeController.registerListener(context, this);
    }

    /**
     * The flags on SizeScaler choose the axes: the icons scale width and height, while the split
     * and the divider scale only height and keep their width from layout. Each view given to
     * MarginScaler must carry MarginLayoutParams, or its constructor's cast throws.
     */
    private void setupItems() {
        View containerUnscheduledStatus = findViewById(ViewIds.container_unscheduled_status);
        View splitUndo = findViewById(ViewIds.split_undo);
        ImageView unknownIcon = findViewById(ViewIds.iv_unknown);
        View dividerScheduler = findViewById(ViewIds.divider_scheduler);
        ImageView discardIcon = findViewById(ViewIds.iv_discard);
        textScalers.add(new TextSizeScaler(statusText));
        textScalers.add(new TextSizeScaler(undoEasyButton));
        textScalers.add(new TextSizeScaler(unknownTip));
        textScalers.add(new TextSizeScaler(easyText));
        paddingScalers.add(new PaddingScaler(containerUnscheduledStatus));
        paddingScalers.add(new PaddingScaler(unknownButton));
        paddingScalers.add(new PaddingScaler(discardButton));
        sizeScalers.add(new SizeScaler(statusIcon, true, true));
        sizeScalers.add(new SizeScaler(unknownIcon, true, true));
        sizeScalers.add(new SizeScaler(splitUndo, false, true));
        sizeScalers.add(new SizeScaler(dividerScheduler, false, true));
        sizeScalers.add(new SizeScaler(discardIcon, true, true));
        marginScalers.add(new MarginScaler(statusIcon));
        marginScalers.add(new MarginScaler(statusText));
        marginScalers.add(new MarginScaler(splitUndo));
        marginScalers.add(new MarginScaler(undoEasyButton));
        marginScalers.add(new MarginScaler(dividerScheduler));
    }

    private void bindListeners() {
        unknownButton.setOnClickListener(this::onUnknownClicked);
        discardButton.setOnClickListener(this::onDiscardClicked);
        undoEasyButton.setOnClickListener(this::onUndoClicked);
    }

    /**
     * Inflating into this view must come first, since bindViews finds children of the inflated
     * layout. Listeners are attached last because they use the bound buttons.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, WordStudyLayoutIds.biz_words_study_view_detail_scheduler_top_v2, this);
        bindViews();
        bindListeners();
    }

    @SensorsDataInstrumented
    private void onUnknownClicked(View view) {
        if (listener != null) {
            listener.onUnknown();
        }
        // Tracked even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDiscardClicked(View view) {
        if (listener != null) {
            listener.onDiscard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The recall-click counter and the callback both run only when a listener is set. status,
     * written by updateStatus, picks the action to undo: 1 calls onPostpone, 2 calls onQuit and 3
     * calls onReset. Before any updateStatus call status holds 2, so a tap routes to onQuit.
     */
    @SensorsDataInstrumented
    private void onUndoClicked(View view) {
        if (listener != null) {
            LearnBehaviorTracker.instance.incrementRecallClicks();
            switch (status) {
                case 1:
                    listener.onPostpone();
                    break;
                case 2:
                    listener.onQuit();
                    break;
                case 3:
                    listener.onReset();
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Any of postpone, quit or reset switches to the status view. They are checked in that order,
     * so with postpone and quit both true the postpone text shows and status becomes 1. quit and
     * reset show the same text and icon and differ only in status. With all three false, the
     * scheduler buttons return and status keeps its previous value.
     */
    private void updateStatus(boolean postpone, boolean quit, boolean reset, boolean deleted) {
        View containerUnscheduledStatus = findViewById(ViewIds.container_unscheduled_status);
        View splitUndo = findViewById(ViewIds.split_undo);
        if (postpone || quit || reset) {
            if (postpone) {
                containerUnscheduledStatus.setVisibility(VISIBLE);
                statusText.setText("稍后继续学习");
                statusIcon.setImageResource(StudyDrawableIds.biz_words_study_icon_fighting_v2);
                schedulerButtons.setVisibility(GONE);
                splitUndo.setVisibility(VISIBLE);
                undoEasyButton.setVisibility(VISIBLE);
                status = 1;
            } else if (quit) {
                containerUnscheduledStatus.setVisibility(VISIBLE);
                statusText.setText("再也不学了");
                statusIcon.setImageResource(StudyDrawableIds.biz_words_study_icon_good_job_v2);
                schedulerButtons.setVisibility(GONE);
                splitUndo.setVisibility(VISIBLE);
                undoEasyButton.setVisibility(VISIBLE);
                status = 2;
            } else if (reset) {
                containerUnscheduledStatus.setVisibility(VISIBLE);
                statusText.setText("再也不学了");
                statusIcon.setImageResource(StudyDrawableIds.biz_words_study_icon_good_job_v2);
                schedulerButtons.setVisibility(GONE);
                splitUndo.setVisibility(VISIBLE);
                undoEasyButton.setVisibility(VISIBLE);
                status = 3;
            }
        } else {
            schedulerButtons.setVisibility(VISIBLE);
            containerUnscheduledStatus.setVisibility(GONE);
            splitUndo.setVisibility(GONE);
            undoEasyButton.setVisibility(GONE);
        }
    }

    public boolean getIsVisibility() {
        return visible;
    }

    /**
     * Rounds to the nearest pixel; for example, 10 px at factor 1.25 gives 12.5, which rounds to
     * 13.
     */
    private static int scale(int value, float scale) {
        return Math.round(value * scale);
    }

    private void applyTypeface() {
        undoEasyButton.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
        unknownTip.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
        easyText.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
        statusText.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_REGULAR));
    }

    /**
     * FontSizeLevel.toScale turns the level into a factor that is applied to every recorded view.
     * Because each scaler multiplies its stored original, a 12 px padding becomes 15 at factor
     * 1.25 and returns to 12 at factor 1.0. requestLayout then remeasures the bar with the new
     * sizes.
     */
    @Override
    public void onScaleChanged(int sizeLevel) {
        float scale = FontSizeLevel.toScale(sizeLevel);
        for (TextSizeScaler textScaler : textScalers) {
            textScaler.applyScale(scale);
        }
        for (PaddingScaler paddingScaler : paddingScalers) {
            paddingScaler.applyScale(scale);
        }
        for (SizeScaler sizeScaler : sizeScalers) {
            sizeScaler.applyScale(scale);
        }
        for (MarginScaler marginScaler : marginScalers) {
            marginScaler.applyScale(scale);
        }
        requestLayout();
    }

    /**
     * getTextSize reports pixels, so the scaled size is written back with COMPLEX_UNIT_PX; the
     * default sp unit would apply the density conversion a second time.
     */
    private static final class TextSizeScaler {
        private final TextView textView;
        private final float originalTextSize;

        TextSizeScaler(TextView textView) {
            this.textView = textView;
            this.originalTextSize = textView.getTextSize();
        }

        void applyScale(float scale) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize * scale);
        }
    }

    private static final class PaddingScaler {
        private final View view;
        private final int paddingLeft;
        private final int paddingTop;
        private final int paddingRight;
        private final int paddingBottom;

        PaddingScaler(View view) {
            this.view = view;
            this.paddingLeft = view.getPaddingLeft();
            this.paddingTop = view.getPaddingTop();
            this.paddingRight = view.getPaddingRight();
            this.paddingBottom = view.getPaddingBottom();
        }

        void applyScale(float scale) {
            view.setPadding(
                    TopSchedulerView.scale(paddingLeft, scale),
                    TopSchedulerView.scale(paddingTop, scale),
                    TopSchedulerView.scale(paddingRight, scale),
                    TopSchedulerView.scale(paddingBottom, scale)
            );
        }
    }

    /**
     * Margins are copied out at construction. applyScale writes scaled copies into the current
     * params and sets them again with setLayoutParams so the parent lays the view out anew.
     */
    private static final class MarginScaler {
        private final View view;
        private final int leftMargin;
        private final int topMargin;
        private final int rightMargin;
        private final int bottomMargin;

        MarginScaler(View view) {
            this.view = view;
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            this.leftMargin = layoutParams.leftMargin;
            this.topMargin = layoutParams.topMargin;
            this.rightMargin = layoutParams.rightMargin;
            this.bottomMargin = layoutParams.bottomMargin;
        }

        void applyScale(float scale) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(
                    TopSchedulerView.scale(leftMargin, scale),
                    TopSchedulerView.scale(topMargin, scale),
                    TopSchedulerView.scale(rightMargin, scale),
                    TopSchedulerView.scale(bottomMargin, scale)
            );
            view.setLayoutParams(layoutParams);
        }
    }

    private static final class SizeScaler {
        private final View view;
        private final boolean scaleWidth;
        private final boolean scaleHeight;
        private final int width;
        private final int height;

        SizeScaler(View view, boolean scaleWidth, boolean scaleHeight) {
            this.view = view;
            this.scaleWidth = scaleWidth;
            this.scaleHeight = scaleHeight;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            this.width = getSize(view, layoutParams.width, true);
            this.height = getSize(view, layoutParams.height, false);
        }

        /**
         * A positive layout dimension is used as is; MATCH_PARENT and WRAP_CONTENT are negative
         * and fall through. An ImageView with a drawable then uses the drawable's intrinsic size,
         * and any other view uses its measured size. A result of 0 or less makes applyScale leave
         * that axis unchanged.
         */
        private static int getSize(View view, int size, boolean widthAxis) {
            if (size > 0) {
                return size;
            }
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                if (imageView.getDrawable() != null) {
                    return widthAxis
                            ? imageView.getDrawable().getIntrinsicWidth()
                            : imageView.getDrawable().getIntrinsicHeight();
                }
            }
            return widthAxis ? view.getMeasuredWidth() : view.getMeasuredHeight();
        }

        void applyScale(float scale) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (scaleWidth && width > 0) {
                layoutParams.width = TopSchedulerView.scale(width, scale);
            }
            if (scaleHeight && height > 0) {
                layoutParams.height = TopSchedulerView.scale(height, scale);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing unless the bar is VISIBLE, and returns true only when it forwards the key as a
     * click. Key codes 11 and 16 press discard while the scheduler buttons show, and otherwise
     * press undo if it shows. Key code 9 presses the unknown button only while the scheduler
     * buttons show. performClick runs the same handlers as a tap, tracking included.
     */
    public boolean handleKeyCode(int keyCode) {
        if (getVisibility() == VISIBLE) {
            switch (keyCode) {
                case 11:
                case 16:
                    if (schedulerButtons.getVisibility() == VISIBLE) {
                        discardButton.performClick();
                        return true;
                    }
                    if (undoEasyButton.getVisibility() == VISIBLE) {
                        undoEasyButton.performClick();
                        return true;
                    }
                    break;
                case 9:
                    if (schedulerButtons.getVisibility() == VISIBLE) {
                        unknownButton.performClick();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Hiding uses GONE and leaves the status views as they are. updateStatus runs only when
     * showing, so the displayed state always follows the latest call made with visible true.
     */
    public void updateVisibility(boolean visible, boolean postpone, boolean quit,
                                 boolean reset, boolean drainedBuryLimit) {
        this.visible = visible;
        if (visible) {
            setVisibility(VISIBLE);
            updateStatus(postpone, quit, reset, drainedBuryLimit);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 控件事件监听器
     */
    public interface Listener {
        /**
         * 不认识
         */
        void onUnknown();

        void onDiscard();

        void onPostpone();

        void onQuit();

        void onReset();
    }

    /**
     * May be null; each click handler checks for it before calling.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
