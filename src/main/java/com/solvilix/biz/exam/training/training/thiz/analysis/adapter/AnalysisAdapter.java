/*
 * Fills an expandable analysis list: setData copies the items in, and getView builds each row from
 * its AnalysisItem. A row's body shows only while the parent list reports that position as open.
 * It then takes one of two forms: plain content with selectable words, whose picks go to the
 * OnWordSelectedListener, or, for link rows, the text from toLinks with tappable spans.
 */
package com.solvilix.biz.exam.training.training.thiz.analysis.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.cview.expandlayout.ExpandableLayoutListView;
import com.solvilix.biz.exam.training.training.thiz.analysis.model.AnalysisItem;
import com.solvilix.kit.TextFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows of the analysis list: a header with icon and title, and the content shown while the row is
 * open. Words of the content can be picked for look-up; link rows show their links instead.
 */
public class AnalysisAdapter extends BaseAdapter {

    /**
     * Receives a word picked in a row's content, together with the view it came from; the adapter
     * forwards every pick unchanged.
     */
    public interface OnWordSelectedListener {
        void onWordSelected(WordSelectionView wordSelectionView, String text);
    }

    /**
     * Matches one markdown link: group 1 is the text between the brackets, which holds no "]", and
     * group 2 is the text between the parentheses, which holds no ")".
     */
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]*)\\]\\(([^)]*)\\)");

    private final Context context;
    private final OnWordSelectedListener listener;
    private final List<AnalysisItem> items = new ArrayList<>();

    public AnalysisAdapter(Context context, OnWordSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the rows with the given list's items, and null leaves the adapter empty; the list
     * is redrawn either way.
     */
    public void setData(List<AnalysisItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AnalysisItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list hands one in, so every view below must be set for
        // this item, since it may still show an earlier one.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.biz_exam_training_item_analysis, parent, false);
        AnalysisItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.analysis_item_iv_icon)).setImageResource(item.iconResId);
        ((TextView) view.findViewById(R.id.analysis_item_tv_title)).setText(item.title);
        WordSelectionView contentView = view.findViewById(R.id.analysis_item_tv_content);
        TextView linksView = view.findViewById(R.id.analysis_item_tv_links);
        // Under any parent other than an ExpandableLayoutListView the row counts as closed, and
        // both bodies are hidden.
        boolean expanded = parent instanceof ExpandableLayoutListView
                && ((ExpandableLayoutListView) parent).isExpanded(position);
        // At most one body shows: content for plain rows, links for link rows, and neither while
        // the row is closed.
        contentView.setVisibility(expanded && !item.hasLinks ? View.VISIBLE : View.GONE);
        linksView.setVisibility(expanded && item.hasLinks ? View.VISIBLE : View.GONE);
        if (item.hasLinks) {
            linksView.setText(toLinks(item.content));
            // Without LinkMovementMethod the URLSpans would be drawn but taps would not open them.
            linksView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentView.setContent(TextFormatter.format(item.content));
            contentView.setWordSelectable(true);
            contentView.setOnWordSelectedListener(new WordSelectionView.WordSelectedListener() {
                @Override
                public void onWordSelected(WordSelectionView wordSelectionView, String word) {
                    // The listener may be null, and picks are then dropped.
                    if (listener != null) {
                        listener.onWordSelected(wordSelectionView, word);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Each "[title](url)" becomes its title, linked to its url; other text stays as it is.
     */
    static CharSequence toLinks(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher matcher = LINK.matcher(content);
        int last = 0;
        while (matcher.find()) {
            // Copies the plain text between the previous link and this one. Example: "see [Doc](u)
            // now" gives "see ", then "Doc" spanning u, then " now" from the final append.
            text.append(content, last, matcher.start());
            int start = text.length();
            text.append(matcher.group(1));
            text.setSpan(new URLSpan(matcher.group(2)), start, text.length(), 0);
            last = matcher.end();
        }
        // Appends whatever follows the last match, or the whole content when nothing matched.
        text.append(content, last, content.length());
        return text;
    }
}
