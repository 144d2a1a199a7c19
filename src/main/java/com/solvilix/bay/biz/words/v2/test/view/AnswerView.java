/*
 * Shows a vertical list of answer choices and grades the first tap against a known correct index.
 * setData turns the first list of pairs into display rows and installs a click handler on the
 * nested adapter. A tap marks rows CORRECT or WRONG through setItemState, which rebinds the list
 * so row backgrounds, icons and spoken descriptions change, and then reports to OnEventListener.
 * The answered flag is shared between setData, which clears it, and the click handler, which sets
 * it, so one question yields one graded tap.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.ArrayList;
import java.util.List;

import app.resources.DimenRes;
import app.ui.ViewIds;
import app.ui.WordsTestDrawables;
import app.ui.WordsTestLayoutIds;
import kotlin.Pair;
import decoration.SpaceItemDecoration;
import words.widget.res.WordsWidgetDrawables;

/**
 * Single-choice answer list. Only the first click after setAnswers counts; later clicks are
 * ignored until setData is called again.
 */
public class AnswerView extends FrameLayout implements VocabWidgetView {

  private boolean answered = false;
  private RecyclerView recyclerView;
  private AnswerAdapter adapter;
  private OnEventListener eventListener;

  public AnswerView(@NonNull Context context) {
    super(context);
    init(context, null, 0);
  }

  /**
   * Wraps each string in a fresh item whose state starts as NORMAL, so a new question never
   * inherits CORRECT or WRONG marks from the previous one.
   */
  private List<AnswerAdapter.AnswerItem> toItems(List<String> data) {
    List<AnswerAdapter.AnswerItem> items = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      items.add(new AnswerAdapter.AnswerItem(data.get(i)));
    }
    return items;
  }

  /**
   * Builds the list in code rather than from a layout. The RecyclerView fills this frame and has
   * no scroll bar. It gets a vertical linear layout and a spacing decoration sized from the
   * padding5 dimension, cast to int by truncation.
   */
  private void init(Context context, @Nullable AttributeSet attrs, int defStyle) {
    recyclerView = new RecyclerView(context);
    addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    recyclerView.setVerticalScrollBarEnabled(false);
    adapter = new AnswerAdapter(getContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.addItemDecoration(new SpaceItemDecoration(0,
        (int) getResources().getDimension(DimenRes.padding5)));
  }

  /**
   * answerData supplies the text shown on each row. answerData2 supplies the texts passed to
   * onAnswerSelected and is indexed with the same tapped position and correctIndex, so it needs an
   * entry at each of those indices. vocabData is read only for its word when reporting.
   */
  @Override
  public void setData(
      List<Pair<String, VocabApi.VocabData>> answerData,
      int correctIndex,
      List<Pair<String, VocabApi.VocabData>> answerData2,
      VocabApi.VocabData vocabData) {

    final List<String> texts = new ArrayList<>();

    for (Pair<String, VocabApi.VocabData> answer : answerData) {
      texts.add(answer.getFirst());
    }


    final List<String> texts2 = new ArrayList<>();

    for (Pair<String, VocabApi.VocabData> answer : answerData2) {
      texts2.add(answer.getFirst());
    }

    // Cleared before the new items and handler go in, so the first tap on the new question is
    // graded even if the previous one was answered.
    answered = false;
    adapter.setItems(toItems(texts));
    adapter.setOnAnswerClickListener(new OnAnswerClickListener() {
      @Override
      public void onAnswerClick(int position) {
        if (answered) {
          return;
        }
        answered = true;
        // autoPlay is true only when the correct answer sits at index 3; the same flag goes to
        // whichever result callback fires.
        boolean autoPlay = correctIndex == 3;

        if (position == correctIndex) {
          adapter.setItemState(position, AnswerAdapter.AnswerItem.CORRECT);
          if (eventListener != null) {
            eventListener.onCorrect(autoPlay);
          }
        } else {
          // A wrong tap on the final row is reported apart from a wrong tap elsewhere. Example
          // with four rows and correctIndex 1: a tap on 3 calls onLastChoiceWrong, while a tap on
          // 0 or 2 calls onOtherChoiceWrong. Both branches mark row 1 CORRECT and the tapped row
          // WRONG.
          if (position == texts.size() - 1) {
            adapter.setItemState(correctIndex, AnswerAdapter.AnswerItem.CORRECT);
            adapter.setItemState(position, AnswerAdapter.AnswerItem.WRONG);
            if (eventListener != null) {
              eventListener.onLastChoiceWrong(autoPlay);
            }
          } else {
            adapter.setItemState(correctIndex, AnswerAdapter.AnswerItem.CORRECT);
            adapter.setItemState(position, AnswerAdapter.AnswerItem.WRONG);
            if (eventListener != null) {
              eventListener.onOtherChoiceWrong(autoPlay);
            }
          }
        }

        // Fires after the result callback for every graded tap, correct or not, with the whole
        // second list, the tapped entry and the correct entry.
        if (eventListener != null) {
          eventListener.onAnswerSelected(
              vocabData.word, texts2, texts2.get(position), texts2.get(correctIndex));
        }
      }
    });
  }

  /**
   * Nothing happens here; answer state is reset only by setData.
   */
  @Override
  public void reset() {

  }

  @Override
  public void setNavigationEnabled(boolean isUserLearnWord, boolean isReportEvent) {
  }

  @Override
  public void setOnEventListener(OnEventListener eventListener) {
    this.eventListener = eventListener;
  }

  public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public AnswerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  @Override
  public View getView() {
    return this;
  }

  private interface OnAnswerClickListener {

    void onAnswerClick(int position);
  }

  private static class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {

    private final List<AnswerItem> items;
    private final Context context;
    private OnAnswerClickListener listener;

    public AnswerAdapter(Context context) {
      this.context = context;
      this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, final int position) {
      AnswerItem item = items.get(position);
      holder.label.setText(item.text);

      // Any state other than CORRECT or WRONG, NORMAL included, falls to the default branch. It
      // hides the icon with INVISIBLE so the row keeps its space, and uses the bare text as the
      // spoken description.
      switch (item.state) {
        case AnswerItem.CORRECT:
          holder.itemView.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_bg_green_19);
          holder.statusIcon.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_right);
          holder.statusIcon.setVisibility(VISIBLE);
          holder.itemView.setContentDescription("正确答案：" + item.text);
          break;
        case AnswerItem.WRONG:
          holder.itemView.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_bg_orange_5);
          holder.statusIcon.setImageResource(WordsTestDrawables.biz_words_test_icon_answer_error);
          holder.statusIcon.setVisibility(VISIBLE);
          holder.itemView.setContentDescription("选择错误：" + item.text);
          break;
        default:
          holder.itemView.setBackgroundResource(WordsWidgetDrawables.biz_words_widget_bg_gray_11);
          holder.statusIcon.setVisibility(INVISIBLE);
          holder.itemView.setContentDescription(item.text);
      }

      // The handler captures the position given at bind time. Every state change triggers a full
      // rebind, so the captured value is renewed whenever the items change.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
          if (listener != null) {
            listener.onAnswerClick(position);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(WordsTestLayoutIds.biz_words_test_view_answer, parent, false);
      return new AnswerViewHolder(view);
    }

    public void setItems(List<AnswerItem> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
      this.listener = listener;
    }

    /**
     * Uses items.get directly, so a position outside the list throws. Each call rebinds the whole
     * list, so a wrong answer causes two full rebinds.
     */
    public void setItemState(int position, int state) {
      items.get(position).state = state;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    static class AnswerItem {

      private static final int NORMAL = 0;
      private static final int CORRECT = 1;
      private static final int WRONG = 2;
      String text;
      int state = NORMAL;//0 默认，1 答对，2 选错

      public AnswerItem(String text) {
        this.text = text;
      }
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {

      TextView label;
      ImageView statusIcon;

      public AnswerViewHolder(View view) {
        super(view);
        label = view.findViewById(ViewIds.tv_choice);
        statusIcon = view.findViewById(ViewIds.iv_status);
      }
    }
  }
}
