/*
 * Shows a vocabulary-size test's answer choices in a RecyclerView, where position decides the row
 * kind: the last row is "not sure", the one before it is "none of the above", and the rest are
 * word choices. A full bind draws the unanswered look and wires clicks. A click tells the listener
 * and then notifies the clicked row and the correct row with a payload, which routes both to the
 * result bind that shows right or wrong colours and icons. setChoices must run before rows can
 * appear.
 */
package app.vocab.answer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.WordsDrawableIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.speed.vocabsizetest.view.AnswerView;
import com.solvilix.biz.common.utils.SpanBuilder;
import app.resources.ColorRes2;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.ChoiceHolder> {

  private final Context context;
  /**
   * Null until setChoices runs; getItemCount reports 0 while it is null.
   */
  private List<Choice2> choices;
  private AnswerView.ClickListener listener;
  private boolean clickEnabled = true;
  /**
   * -1 means no correct choice has been found. The click handler skips refreshing it while it is
   * out of range.
   */
  private int correctIndex = -1;
  private final int layoutRes = WordsLayoutIds.biz_words_item_vocab_size_test_answer_v2;

  public AnswerAdapter(Context context) {
    this.context = context;
  }

  /**
   * Puts a row into its unanswered look. The icon is made INVISIBLE rather than GONE, so it keeps
   * its space and the text does not shift when bindResult shows it.
   */
  private void bindNormal(ChoiceHolder holder, int position) {
    Choice2 choice = choices.get(position);
    int type = getItemViewType(position);
    if (type == 1) {
      holder.itemView.setBackgroundResource(
          WordsDrawableIds.biz_words_bg_vocab_size_test_not_sure_unselected_v2);
    } else {
      holder.itemView.setBackgroundResource(WordsDrawableIds.biz_words_bg_answer_v2);
    }
    if (type == 0) {
      holder.textView.setText(choice.buildText(context));
    } else if (type == 1) {
      holder.textView.setText(choice.text);
    } else {
      // With 4 word choices there are 6 rows, so 6 - 2 gives the label 以上4个都不对.
      holder.textView.setText("以上" + (getItemCount() - 2) + "个都不对");
    }
    holder.iconView.setVisibility(View.INVISIBLE);
    holder.extraView.setVisibility(View.GONE);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        // The position captured at bind time is used. While clicks are disabled, taps are only
        // tracked.
        if (clickEnabled) {
          if (listener != null) {
            listener.onAnswerClick(position);
          }
          // A non-empty payload makes onBindViewHolder call bindResult for this row, while the
          // other rows keep their current look.
          notifyItemChanged(position, "");
          // The correct row is revealed whichever row was tapped. When the correct row itself was
          // tapped, it is notified twice.
          if (correctIndex >= 0 && correctIndex < getItemCount()) {
            notifyItemChanged(correctIndex, "");
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  /**
   * Only the views set in each branch change, so text written by bindNormal stays wherever a
   * branch leaves it alone. For example, "not sure" keeps its label and only gains the error icon.
   */
  private void bindResult(ChoiceHolder holder, int position) {
    Choice2 choice = choices.get(position);
    int type = getItemViewType(position);
    if (type == 1) {
      holder.itemView.setBackgroundResource(
          WordsDrawableIds.biz_words_bg_vocab_size_test_not_sure_selected_v2);
      holder.iconView.setImageResource(WordsDrawableIds.biz_words_icon_answer_error);
      holder.iconView.setVisibility(View.VISIBLE);
    } else {
      // A correct "none of the above" row replaces its label with the meaning and shows
      // pronunciation plus extra. A wrong one keeps its label.
      if (type == 2) {
        if (choice.correct) {
          holder.itemView.setBackgroundResource(WordsDrawableIds.biz_words_bg_green_19);
          holder.iconView.setImageResource(WordsDrawableIds.biz_words_icon_answer_right);
          holder.iconView.setVisibility(View.VISIBLE);
          holder.extraView.setVisibility(View.VISIBLE);
          holder.extraView.setText(choice.pronunciation + " " + choice.extra);
          holder.textView.setText(choice.meaning);
        } else {
          holder.itemView.setBackgroundResource(WordsDrawableIds.biz_words_bg_orange_5);
          holder.iconView.setImageResource(WordsDrawableIds.biz_words_icon_answer_error);
          holder.iconView.setVisibility(View.VISIBLE);
        }
      } else {
        if (choice.correct) {
          holder.itemView.setBackgroundResource(WordsDrawableIds.biz_words_bg_green_19);
          holder.iconView.setImageResource(WordsDrawableIds.biz_words_icon_answer_right);
          holder.iconView.setVisibility(View.VISIBLE);
        } else {
          holder.itemView.setBackgroundResource(WordsDrawableIds.biz_words_bg_orange_5);
          holder.iconView.setImageResource(WordsDrawableIds.biz_words_icon_answer_error);
          holder.iconView.setVisibility(View.VISIBLE);
        }
        // Word rows move the pronunciation and word into the extra line and show the meaning as
        // the main text.
        holder.extraView.setText(choice.pronunciation + " " + choice.text);
        holder.extraView.setVisibility(View.VISIBLE);
        holder.textView.setText(choice.meaning);
      }
    }
  }

  /**
   * Left empty because the payload overload below handles every bind. RecyclerView reaches this
   * one only through that overload's default, which is overridden here.
   */
  @Override public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
  }

  @Override
  public void onBindViewHolder(@NonNull ChoiceHolder holder, int position,
      @NonNull List<Object> payloads) {
    // An empty payload list means a full bind, as after notifyDataSetChanged.
    if (payloads.isEmpty()) {
      bindNormal(holder, position);
    } else {
      bindResult(holder, position);
    }
  }

  @NonNull @Override
  public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
    return new ChoiceHolder(itemView);
  }

  @Override public int getItemCount() {
    return choices == null ? 0 : choices.size();
  }

  // Last item is "not sure", the one before it is "none of the above", the rest are normal choices
  @Override public int getItemViewType(int position) {
    int count = getItemCount();
    if (position == count - 1) {
      return 1;
    } else if (position == count - 2) {
      return 2;
    } else {
      return 0;
    }
  }

  public void setClickEnabled(boolean enabled) {
    this.clickEnabled = enabled;
  }

  public void setChoices(List<Choice2> choices) {
    this.choices = choices;
    // Only the first correct choice is recorded.
    for (int i = 0; i < choices.size(); i++) {
      if (choices.get(i).correct) {
        this.correctIndex = i;
        break;
      }
    }
    // A full refresh rebinds every row without a payload, which returns all rows to the unanswered
    // look.
    notifyDataSetChanged();
  }

  public void setListener(AnswerView.ClickListener listener) {
    this.listener = listener;
  }

  /**
   * Draws its text in a fixed theme colour, reserves one extra space of width after it, and shifts
   * it vertically so the glyphs centre on the line.
   */
  private static class TextColorSpan extends ReplacementSpan {

    private final int color;

    private TextColorSpan(Context context) {
      this.color = ContextCompat.getColor(context, ColorRes2.color_base_text5);
    }

    @Override public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
        @Nullable Paint.FontMetricsInt fm) {
      // The width is the text's width plus the width of a space, which leaves a gap before the
      // following text.
      return (int) (paint.measureText(text, start, end) + paint.measureText(" "));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
        int y, int bottom, @NonNull Paint paint) {
      CharSequence subStr = text.subSequence(start, end);
      Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
      // This is the offset between the glyph midpoint and the line midpoint. For example, with
      // ascent -20, descent 5, y 100, top 70 and bottom 110, the result is (105 + 80) / 2 - 90 =
      // 92 - 90 = 2, so the text is drawn at baseline 98.
      int center = (metrics.descent + y + metrics.ascent + y) / 2 - (top + bottom) / 2;
      paint.setColor(color);
      canvas.drawText(subStr.toString(), x, y - center, paint);
    }
  }

  public static class Choice2 {
    public String pronunciation;
    public String text;
    public boolean correct;
    public String meaning;
    public String extra;

    private CharSequence spanned;

    /**
     * Built once and cached in spanned, so later edits to the fields do not show. The
     * pronunciation is scaled to 80% and followed by the text, and the range 0 to
     * pronunciation.length() is recoloured by TextColorSpan, so pronunciation must be non-null.
     */
    private CharSequence buildText(Context context) {
      if (spanned == null) {
        SpannableStringBuilder builder =
            new SpanBuilder(pronunciation).relativeSize(0.8f).append(text).build();
        spanned = builder;
        builder.setSpan(new TextColorSpan(context), 0, pronunciation.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return spanned;
    }
  }

  /**
   * Holds the main text, status icon and extra text views, looked up once for each inflated row.
   */
  static class ChoiceHolder extends RecyclerView.ViewHolder {

    TextView textView;
    ImageView iconView;
    TextView extraView;

    public ChoiceHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(WordsViewIds.tv_choice);
      iconView = itemView.findViewById(WordsViewIds.iv_status);
      extraView = itemView.findViewById(WordsViewIds.tv_extra);
    }
  }
}
