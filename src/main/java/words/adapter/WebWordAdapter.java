/*
 * Shows a row of VocabLookupState words in which tapping one marks it and reports it to a
 * WordClickListener. Each item's cancelled field serves as the marked state, and on bind it picks
 * both the text color and the selected state. A tap clears the flag on every item, sets it on the
 * tapped one, redraws all rows and then calls the listener. After a tap, only the tapped item is
 * marked.
 */
package words.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;

import java.util.ArrayList;
import java.util.List;

import app.res5.StudyColorIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.ColorIds;
import vocab.lookup.VocabLookupState;

public class WebWordAdapter extends RecyclerView.Adapter<WebWordAdapter.WebWordViewHolder> {

  @NonNull private final Context context;
  /**
   * Holds the caller's item objects, not copies of them. Flag changes made on a tap are therefore
   * seen by anything else holding the same objects.
   */
  @NonNull private final List<VocabLookupState> items = new ArrayList<>();
  @NonNull private final WordClickListener listener;

  public WebWordAdapter(@NonNull Context context, @NonNull WordClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull WebWordViewHolder holder, int position) {

    VocabLookupState item = items.get(position);

    holder.label.setText(item.word);
    holder.label.setTextColor(
        context
            .getResources()
            .getColor(
                item.cancelled
                    ? StudyColorIds.biz_words_study_color_00c389
                    : ColorIds.color_999999));
    holder.label.setSelected(item.cancelled);
    // A new click listener is set on every bind, so a recycled row always reports the item it
    // currently shows.
    holder.label.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // 选中词语
            for (int i = 0; i < items.size(); i += 1) {

              // Clearing every flag first leaves only one item marked. notifyDataSetChanged then
              // rebinds the rows whose color has to change back.
              items.get(i).cancelled = false;
            }
            item.cancelled = true;
            notifyDataSetChanged();

            // The listener runs after the refresh is requested and receives the item that was
            // tapped.
            listener.onWordClick(item);
          }
        });
  }

  @NonNull
  @Override
  public WebWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    LayoutInflater mInflater = LayoutInflater.from(context);
    View view = mInflater.inflate(WordStudyLayoutIds.biz_words_study_item_web_word, parent, false);
    return new WebWordViewHolder(view);
  }

  public void setItems(List<VocabLookupState> items) {

    this.items.clear();

    // Null empties the list instead of failing.
    if (items == null) {
      notifyDataSetChanged();
      return;
    }

    this.items.addAll(items);

    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static class WebWordViewHolder extends RecyclerView.ViewHolder {

    TextView label;

    public WebWordViewHolder(@NonNull View itemView) {
      super(itemView);

      label = itemView.findViewById(ViewIds.tv_word);
      FontStyleUtil.INSTANCE.bindTextViewByName(
              itemView.getContext(), label, "SourceSerifPro-Regular");
    }
  }

  public interface WordClickListener {

    void onWordClick(VocabLookupState word);
  }
}
