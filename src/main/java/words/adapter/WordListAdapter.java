/*
 * Shows a list of plain strings, one TextView row for each string. setWords replaces the adapter's
 * copy of the list and redraws everything, and each bind only sets the text for its position.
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

import app.res5.WordStudyLayoutIds;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordViewHolder> {

    @NonNull
    private final Context context;
    private final List<String> words = new ArrayList<>();

    public WordListAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        holder.label.setText(words.get(position));
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_item_word_label, parent, false);
        return new WordViewHolder(view);
    }

    /**
     * The argument must not be null, because it goes straight to addAll. The adapter keeps its own
     * copy of the list.
     */
    public void setWords(List<String> words) {

        this.words.clear();

        this.words.addAll(words);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public WordViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root of the inflated layout is itself used as the label, so that root must be a
            // TextView or this cast throws ClassCastException.
            label = (TextView) itemView;
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(),label,"SourceHanSerifCN-SemiBold");
        }
    }
}
