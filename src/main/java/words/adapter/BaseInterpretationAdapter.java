/*
 * Shows a list of Interpretation entries in a RecyclerView, one row per entry with its part of
 * speech and its first Chinese-language text. Callers hand data in through setInterpretations,
 * which copies the entries into the adapter's own list and stores the header flag. RecyclerView
 * then drives getItemCount, onCreateViewHolder and onBindViewHolder against that list. The header
 * flag changes only the split line and the top margins, so that the first row gets no divider and
 * no top spacing.
 */
package words.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;

import java.util.ArrayList;
import java.util.List;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import app.ui.text.FontHelper;

public class BaseInterpretationAdapter extends RecyclerView.Adapter<BaseInterpretationAdapter.BaseViewHolder> {

    private final Context context;
    private final List<Interpretation> interpretations = new ArrayList<>();
    /**
     * Set by setInterpretations and read on every bind. When true, row 0 gets no split line and no
     * top margins, and later rows get the margin6 spacing.
     */
    private boolean mShowHeader = false;

    public BaseInterpretationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        Interpretation interpretation = interpretations.get(position);

        holder.partOfSpeech.setText(interpretation.getPartOfSpeech());

        String defCn = "";
        // Takes the first CN content and stops there. If there is none, the row shows an empty
        // string rather than text left over from a recycled holder.
        for (Interpretation.Content content : interpretation.getContentList()) {
            if (content.getLanguage() == Interpretation.Content.Language.CN) {
                defCn = content.getText();
                break;
            }
        }

        holder.definitionCn.setText(defCn);

        // Both branches set the split line and both top margins, because a recycled holder keeps
        // whatever its previous bind left on it.
        if (mShowHeader) {
            holder.splitLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            ViewGroup.MarginLayoutParams rootLl = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
            // With the header on, position 0 gets 0 and position 3 gets margin6 in pixels. With it
            // off, every row gets margin2 on the root and 0 on the part of speech.
            rootLl.topMargin = position == 0 ? 0 : context.getResources().getDimensionPixelSize(DimenRes.margin6);
            holder.rootLayout.setLayoutParams(rootLl);

            ViewGroup.MarginLayoutParams partLp = (ViewGroup.MarginLayoutParams) holder.partOfSpeech.getLayoutParams();
            partLp.topMargin = position == 0 ? 0 : context.getResources().getDimensionPixelSize(DimenRes.margin6);
            holder.partOfSpeech.setLayoutParams(partLp);

        } else {
            holder.splitLine.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams rootLl = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
            rootLl.topMargin = context.getResources().getDimensionPixelSize(DimenRes.margin2);
            holder.rootLayout.setLayoutParams(rootLl);

            ViewGroup.MarginLayoutParams partLp = (ViewGroup.MarginLayoutParams) holder.partOfSpeech.getLayoutParams();
            partLp.topMargin = 0;
            holder.partOfSpeech.setLayoutParams(partLp);

        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_base_v2, parent, false);
        return new BaseViewHolder(view);
    }

    public void setInterpretations(List<Interpretation> interpretations, boolean showHeader) {

        // The list is cleared before the null check, so passing null empties the list. In that
        // case the header flag keeps its previous value.
        this.interpretations.clear();

        if (interpretations == null) {
            notifyDataSetChanged();
            return;
        }

        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // are not shown until the next call.
        this.interpretations.addAll(interpretations);

        mShowHeader = showHeader;

        // A full refresh is used because the header flag can change the layout of every row, not
        // only the rows whose data changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return interpretations.size();
    }

    /**
     * Looks up the four views once per inflated row and sets their fonts there, so binds change
     * only text, visibility and margins.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public TextView partOfSpeech;
        public TextView definitionCn;
        public View splitLine;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(ViewIds.ll_root);
            partOfSpeech = itemView.findViewById(ViewIds.tv_part);
            definitionCn = itemView.findViewById(ViewIds.definition_content_cn);
            splitLine = itemView.findViewById(ViewIds.split_line);
            partOfSpeech.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_ITALIC));
            definitionCn.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_MEDIUM));
            // The named-font bindings run after the FontHelper typefaces are set, so they are the
            // last font calls made on these views.
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(),partOfSpeech,"SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(),definitionCn,"SourceHanSerifCN-Regular");
        }
    }
}
