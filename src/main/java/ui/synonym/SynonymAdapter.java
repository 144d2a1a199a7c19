/*
 * Shows words with selectable synonym text in a RecyclerView, and selecting a synonym opens one
 * shared popup for that word. The constructor creates the popup and registers it with
 * WindowRegistry. activeView records which row's synonym view opened the popup, and the dismiss
 * callback restores that view's highlight and clears it. setItems copies the list, measures the
 * widest word and rebinds every row. release and unregister are separate calls.
 */
package ui.synonym;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.resources.DimenRes;
import app.ui.text.FontHelper;
import app.words.popup.WindowRegistry;
import app.words.popup.WordNewsPopup;
import app.words.popup.WordWindows;
import app.prinemex.WindowPanel;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SegmentedText;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SelectableTextView;
import com.solvilix.biz.ws.window.WindowAttribute;

import java.util.ArrayList;
import java.util.List;

public class SynonymAdapter extends RecyclerView.Adapter<SynonymAdapter.SynonymViewHolder> {
    private final List<SynonymItem> items;
    private final Context context;
    private final WordNewsPopup floatingWindow;
    /**
     * This is a bold paint sized from textsize18, used to measure words in updateMaxTextWidth.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the synonym view whose selection last opened the popup; it is null before any
     * selection, after a dismiss and after release.
     */
    private SelectableTextView activeView;
    private float maxTextWidth;
    private int margin;

    public SynonymAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        floatingWindow = WordWindows.create(context);
        floatingWindow.setListener(new WindowPanel.WindowListener() {
            @Override
            public void onWindowAttribute(WindowPanel<?> panel, WindowAttribute attribute) {
            }

            @Override
            public void onWindowDismiss(WindowPanel<?> panel) {
                // onItemSelected sets activeView before calling show, so here it names the view
                // whose word was displayed.
                activeView.showSynonymHighlight();
                activeView = null;
            }
        });
        WindowRegistry.getInstance().register(floatingWindow);
        // The paint gets its size and typeface here, before any setItems call can measure with it.
        setupTextPaint();
        loadMargin();
    }

    public boolean isWindowShowing() {
        return floatingWindow.isShowing();
    }

    private void updateMaxTextWidth() {
        // The loop keeps the largest measured width. An empty list leaves 0, and words measuring
        // 40 and 55 pixels give 55.
        float tempWidth = 0.f;
        for (SynonymItem item : items) {
            tempWidth = Math.max(textPaint.measureText(item.word), tempWidth);
        }
        this.maxTextWidth = tempWidth;
    }

    private void loadMargin() {
        this.margin = context.getResources().getDimensionPixelOffset(DimenRes.margin4);
    }

    private void setupTextPaint() {
        this.textPaint.setTextSize(context.getResources().getDimension(DimenRes.textsize18));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void release() {
        // This does not unregister the popup; unregister handles that separately.
        WindowRegistry.getInstance().refreshOthers(null);
        activeView = null;
    }

    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public SynonymViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(WordStudyLayoutIds.biz_words_study_item_synonym_v2, parent, false);
        return new SynonymViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SynonymViewHolder holder, int pos) {
        SynonymItem item = items.get(pos);
        holder.posView.setText(item.word);
        holder.synonymsView.setSynonymContent(item.synonyms);
        // A new listener is attached at each bind and captures this holder, so after recycling it
        // refers to the row now shown.
        holder.synonymsView.setOnTextItemSelectedListener(new SelectableTextView.OnTextItemSelectedListener() {
            @Override
            public void onItemSelected(String word) {
                // Selecting again in the view that already owns the popup passes the popup itself
                // to refreshOthers, while a different or first view passes null. activeView
                // changes only after this check, so the comparison sees the previous owner.
                if (activeView == holder.synonymsView) {
                    WindowRegistry.getInstance().refreshOthers(floatingWindow);
                } else {
                    WindowRegistry.getInstance().refreshOthers(null);
                }
                activeView = holder.synonymsView;
                floatingWindow.show(word);
            }
        });
    }

    public void unregister() {
        WindowRegistry.getInstance().unregister(floatingWindow);
    }

    public static class SynonymItem {
        public SegmentedText synonyms;
        public String word;

        public SynonymItem() {
        }
    }

    static class SynonymViewHolder extends RecyclerView.ViewHolder {
        public TextView posView;
        public SelectableTextView synonymsView;

        public SynonymViewHolder(@NonNull View itemView) {
            super(itemView);
            // Typefaces, text size and named fonts are applied once per holder here, not at each
            // bind.
            posView = itemView.findViewById(ViewIds.tv_pos);
            synonymsView = itemView.findViewById(ViewIds.tv_synonyms);
            posView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_ITALIC));
            synonymsView.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_REGULAR));
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), synonymsView, 2);
            StudyContentFontSizeController.scaleTextView(itemView.getContext(), posView);
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), posView, "SourceSerif4-SemiBoldItalic");
            FontStyleUtil.INSTANCE.bindTextViewByName(itemView.getContext(), synonymsView, "SourceSerifPro-Regular");
        }
    }

    public void setItems(List<SynonymItem> items) {
        // Clearing and refilling the internal list copies the caller's entries, so later changes
        // to the passed list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        updateMaxTextWidth();
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
