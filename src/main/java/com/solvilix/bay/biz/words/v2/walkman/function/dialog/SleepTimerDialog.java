/*
 * Shows a bottom dialog for choosing a sleep timer of off, 15, 30, 45 or 60 minutes and marks the
 * chosen row. The constructor looks up the views and then registers the dialog as the click
 * listener of the five row containers. onClick maps the clicked container to a minute value and
 * calls selectMinutes, which resets every row, highlights the one that matches, and then notifies
 * the optional TimeSelectListener. Callers can also call selectMinutes directly to preset the
 * state, and that call notifies the listener as well.
 */
package com.solvilix.bay.biz.words.v2.walkman.function.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds;
import com.solvilix.biz.common.utils.ThemeUtils;
import words.widget.res.WordsWidgetColors;
import ui.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SleepTimerDialog extends BottomDialog implements View.OnClickListener {

  private View disableContainer;
  private ImageView disableIcon;
  private TextView disableText;

  private View container15min;
  private ImageView icon15min;
  private TextView text15min;

  private View container30min;
  private ImageView icon30min;
  private TextView text30min;

  private View container45min;
  private ImageView icon45min;
  private TextView text45min;
  private View container60min;
  private ImageView icon60min;
  private TextView text60min;

  private ImageView topIcon;

  /**
   * This may stay null, and selectMinutes then only updates the rows.
   */
  private TimeSelectListener listener;

  /**
   * Holds the five row labels in the order off, 15, 30, 45, 60. It is used only to reset content
   * descriptions before a row is highlighted.
   */
  private List<TextView> textViews = new ArrayList<>();

  public SleepTimerDialog(@NonNull Context context, @LayoutRes int layoutResId) {
    super(context, layoutResId);
    // initViews must run before the listeners are set, because the container fields are null until
    // it assigns them.
    initViews();
    disableContainer.setOnClickListener(this);
    container15min.setOnClickListener(this);
    container30min.setOnClickListener(this);
    container45min.setOnClickListener(this);
    container60min.setOnClickListener(this);
  }

  /**
   * The layout passed to the constructor must contain every row id. Only topIcon is null-checked,
   * so any other missing view fails later with a NullPointerException.
   */
  private void initViews() {
    disableContainer = findViewById(WalkmanViewIds.container_disable);
    disableIcon = findViewById(WalkmanViewIds.iv_selected_disable);
    disableText = findViewById(WalkmanViewIds.tv_selected_disable);

    container15min = findViewById(WalkmanViewIds.container_15min);
    icon15min = findViewById(WalkmanViewIds.iv_selected_15min);
    text15min = findViewById(WalkmanViewIds.tv_selected_15min);

    container30min = findViewById(WalkmanViewIds.container_30min);
    icon30min = findViewById(WalkmanViewIds.iv_selected_30min);
    text30min = findViewById(WalkmanViewIds.tv_selected_30min);

    container45min = findViewById(WalkmanViewIds.container_45min);
    icon45min = findViewById(WalkmanViewIds.iv_selected_45min);
    text45min = findViewById(WalkmanViewIds.tv_selected_45min);

    container60min = findViewById(WalkmanViewIds.container_60min);
    icon60min = findViewById(WalkmanViewIds.iv_selected_60min);
    text60min = findViewById(WalkmanViewIds.tv_selected_60min);

    textViews.add(disableText);
    textViews.add(text15min);
    textViews.add(text30min);
    textViews.add(text45min);
    textViews.add(text60min);

    topIcon = findViewById(WalkmanViewIds.iv_top);
    // In dark theme the top icon is hidden. A layout without it is tolerated.
    if(ThemeUtils.isDarkTheme()){
      if (topIcon != null){
        topIcon.setVisibility(View.GONE);
      }
    }
  }

  public void setListener(TimeSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Any value other than 15, 30, 45 or 60 highlights the off row. For example, 20 marks off, but
   * the listener still receives 20, not 0.
   */
  public void selectMinutes(int minutes) {
    icon15min.setVisibility(View.GONE);
    icon30min.setVisibility(View.GONE);
    icon45min.setVisibility(View.GONE);
    icon60min.setVisibility(View.GONE);
    disableIcon.setVisibility(View.GONE);

    // Every label first goes back to the normal theme color, so only the row chosen in the switch
    // below keeps the fixed highlight color.
    disableText.setTextColor(
        ContextCompat.getColor(getContext(), WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    text15min.setTextColor(
        ContextCompat.getColor(getContext(), WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    text30min.setTextColor(
        ContextCompat.getColor(getContext(), WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    text45min.setTextColor(
        ContextCompat.getColor(getContext(), WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
    text60min.setTextColor(
        ContextCompat.getColor(getContext(), WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));

    // Resetting each description to its plain label removes the prefix added on an earlier call.
    // Without this, a previously chosen row would keep announcing itself as selected.
    for (int i = 0; i < textViews.size(); i++) {
      TextView textView = textViews.get(i);
      textView.setContentDescription(textView.getText());
    }

    switch (minutes) {
      case 15:
        icon15min.setVisibility(View.VISIBLE);
        text15min.setTextColor(Color.parseColor("#28bea0"));
        // Prefixes the label with a fixed marker so the chosen row reads differently from the
        // others.
        text15min.setContentDescription("已选中" + text15min.getText());
        break;
      case 30:
        icon30min.setVisibility(View.VISIBLE);
        text30min.setTextColor(Color.parseColor("#28bea0"));
        text30min.setContentDescription("已选中" + text30min.getText());
        break;
      case 45:
        icon45min.setVisibility(View.VISIBLE);
        text45min.setTextColor(Color.parseColor("#28bea0"));
        text45min.setContentDescription("已选中" + text45min.getText());
        break;
      case 60:
        icon60min.setVisibility(View.VISIBLE);
        text60min.setTextColor(Color.parseColor("#28bea0"));
        text60min.setContentDescription("已选中" + text60min.getText());
        break;
      default:
        disableIcon.setVisibility(View.VISIBLE);
        disableText.setTextColor(Color.parseColor("#28bea0"));
        disableText.setContentDescription("已选中" + disableText.getText());
        break;
    }

    // The listener fires for programmatic calls too, not only for clicks.
    if (listener != null) {
      listener.onTimeSelected(minutes);
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Views are matched by identity against the stored containers. A click from any other view
    // selects nothing but is still tracked.
    if (v == disableContainer) {
      selectMinutes(0);
    } else if (v == container15min) {
      selectMinutes(15);
    } else if (v == container30min) {
      selectMinutes(30);
    } else if (v == container45min) {
      selectMinutes(45);
    } else if (v == container60min) {
      selectMinutes(60);
    }
    // The click is reported to the analytics helper after the selection has been handled, for
    // every click that reaches this method.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * onClick passes 0 for the off row and the row's minutes otherwise, while a direct selectMinutes
   * call passes its argument through unchanged.
   */
  public interface TimeSelectListener {
    void onTimeSelected(int minute);
  }
}
