/*
 * Shows Collins-style Interpretation entries in a RecyclerView, each row holding a part of speech,
 * an English definition rendered from HTML and, when allowed, a Chinese definition.
 * onBindViewHolder pulls the EN and CN texts out of the content list and wraps vocab tags in
 * highlight markup through highlightVocab. It then hands the English result to Html.fromHtml. The
 * Chinese line is shown only when it has text and BdcSettingUtils reports the CN definition
 * setting as on. setInterpretations fills the list and the header flag, which decides the split
 * line and the top margins of each row.
 */
package words.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import app.ui.text.FontHelper;

public class CollinsInterpretationAdapter extends RecyclerView.Adapter<CollinsInterpretationAdapter.CollinsViewHolder> {

    private final Context context;
    private final List<Interpretation> interpretations = new ArrayList<>();
    private boolean mShowHeader = false;

    public CollinsInterpretationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns data unchanged, or an empty string when data is null or empty, so the later trim
     * never receives null.
     */
    private String buildDefinition(String pos, String data) {
        StringBuilder contentBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(data)) {
            contentBuilder.append(data);
        }
        return contentBuilder.toString();
    }

    /**
     * Turns each vocab tag pair into bold, colored HTML. The reluctant .*? matches each pair on
     * its own: "a <vocab>x</vocab> and <vocab>y</vocab>" gives two wrapped words, not one span
     * from the first opening tag to the last closing tag. Since . does not match line breaks by
     * default, a pair split across lines is left as it is.
     */
    private String highlightVocab(String definition) {
        // Null or empty input gives an empty string, which the caller trims and renders as
        // nothing.
        if (TextUtils.isEmpty(definition)) {
            return "";
        }

        String pattern = "<vocab>(.*?)</vocab>";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(definition);
        // $1 is the text captured between the tags, so the inner word survives inside the new
        // markup.
        String replaceWith = "<strong><font color='#00c389'>$1</font></strong>";
        String highlighted = matcher.replaceAll(replaceWith);
        return highlighted;
    }

    @Override
    public void onBindViewHolder(@NonNull CollinsViewHolder holder, int position) {

        Interpretation interpretation = interpretations.get(position);

        holder.partOfSpeech.setText(interpretation.getPartOfSpeech());

        String defEn = "";
        String defCn = "";
        // There is no break here, so when several EN or CN contents exist the last one of each
        // language wins. A missing language stays an empty string.
        for (Interpretation.Content content : interpretation.getContentList()) {
            if (content.getLanguage() == Interpretation.Content.Language.EN) {
                defEn = content.getText();
            } else if (content.getLanguage() == Interpretation.Content.Language.CN) {
                defCn = content.getText();
            }
        }

        defEn = buildDefinition(interpretation.getPartOfSpeech(), highlightVocab(defEn));
        // Trimming after highlighting removes leading and trailing whitespace before Html.fromHtml
        // renders the text.
        defEn = defEn.trim();

        // Both conditions must hold. Otherwise the view is set to GONE, which also hides any text
        // left from a recycled row.
        if (!TextUtils.isEmpty(defCn) && BdcSettingUtils.isCnDefinitionEnabled(context)) {
            holder.definitionCn.setVisibility(View.VISIBLE);
            holder.definitionCn.setText(defCn);
        } else {
            holder.definitionCn.setVisibility(View.GONE);
        }
        holder.definitionEn.setText(Html.fromHtml(defEn));

        // Fonts are applied on every bind, so each recycled holder gets the same faces again. The
        // FontStyleUtil bindings come after the FontHelper typefaces.
        holder.partOfSpeech.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_ITALIC));
        holder.definitionEn.setTypeface(FontHelper.getTypeface(context, FontHelper.INTER_MEDIUM));
        holder.definitionCn.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_MEDIUM));
        FontStyleUtil.INSTANCE.bindTextViewByName(context,holder.partOfSpeech,"SourceSerif4-SemiBoldItalic");
        FontStyleUtil.INSTANCE.bindTextViewByName(context,holder.definitionEn,"SourceSerifPro-Regular");
        FontStyleUtil.INSTANCE.bindTextViewByName(context,holder.definitionCn,"SourceHanSerifCN-Regular");
        // Each branch sets the split line and both margins, because a recycled holder keeps the
        // values from its previous position.
        if (mShowHeader) {
            holder.splitLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            ViewGroup.MarginLayoutParams rootLl = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
            // With the header on, position 0 gets 0 and every later row gets margin6. With it off,
            // every row gets margin2 on the root and 0 on the part of speech.
            rootLl.topMargin = position == 0 ? 0 : (int) context.getResources().getDimension(DimenRes.margin6);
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
    public CollinsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_collins_v2, parent, false);
        return new CollinsViewHolder(view);
    }

    public void setInterpretations(List<Interpretation> interpretations, boolean showHeader) {
        // Clearing first means a null argument leaves an empty list, and the header flag is then
        // not changed.
        this.interpretations.clear();
        if (interpretations == null) {
            notifyDataSetChanged();
            return;
        }
        mShowHeader = showHeader;

        this.interpretations.addAll(interpretations);
        // A full refresh is used because the header flag affects the layout of every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return interpretations.size();
    }

    /**
     * Only looks up views. Fonts, text and visibility are all set in onBindViewHolder.
     */
    static class CollinsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView partOfSpeech;
        public TextView definitionEn;
        public TextView definitionCn;
        public View splitLine;

        public CollinsViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIds.ll_root);
            partOfSpeech = itemView.findViewById(ViewIds.tv_part);
            definitionEn = itemView.findViewById(ViewIds.definition_content);
            definitionCn = itemView.findViewById(ViewIds.definition_content_cn);
            splitLine = itemView.findViewById(ViewIds.split_line);
        }
    }
}
