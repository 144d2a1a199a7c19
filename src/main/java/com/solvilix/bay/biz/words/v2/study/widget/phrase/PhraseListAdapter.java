/*
 * Shows a list of phrase entries, where each entry has a phrase, a translation and optional tags,
 * and each row is inflated from one layout. Row views are found, and given their fonts and text
 * sizes, once when a view holder is created. Each bind then sets the texts and the tag, and
 * attaches a click listener that passes the row's position to the listener given through
 * setOnItemClickListener.
 */
package com.solvilix.bay.biz.words.v2.study.widget.phrase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.base.android.BaseListAdapter;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;

import java.util.List;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;

public class PhraseListAdapter extends BaseListAdapter<BaseListAdapter.Section, PhraseListAdapter.PhraseItem> {

  private final LayoutInflater inflater;
  /**
   * Optional. When it is null, a row tap is only passed to the auto-track helper.
   */
  private PhraseItemClickListener itemClickListener;

  public PhraseListAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(WordStudyLayoutIds.biz_words_study_phrase_item_phrase_v2, parent, false);
    return new PhraseItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull BaseListAdapter.ViewHolder holder, int position) {
    // The cast relies on item rows coming from onCreateItemViewHolder, which builds
    // PhraseItemViewHolder.
    PhraseItemViewHolder itemHolder = (PhraseItemViewHolder) holder;
    PhraseItem item = getItem(position);
    itemHolder.tvPhrase.setText(item.phrase);
    itemHolder.tvTranslation.setText(item.translation);

    // Only the first tag is shown, so tags ["a", "b"] displays "a". A null or empty list hides the
    // tag wrapper, which also clears a tag left over from a recycled row's earlier use.
    if (item.tags != null && item.tags.size() > 0) {
      itemHolder.tagWrapper.setVisibility(View.VISIBLE);
      itemHolder.tvTag.setText(item.tags.get(0));
    } else {
      itemHolder.tagWrapper.setVisibility(View.GONE);
    }

    // Every bind sets a new listener, which replaces the one from the row's earlier use.
    // itemClickListener is read when the tap happens, so a listener set after binding still
    // receives taps.
    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  class PhraseItemViewHolder extends ViewHolder {
    public TextView tvPhrase;
    public TextView tvTranslation;
    public View tagWrapper;
    public TextView tvTag;

    /**
     * Both texts first get a typeface from FontHelper, then the same text size level 2 and a named
     * font through the study font helpers. mContext comes from the base adapter.
     */
    public PhraseItemViewHolder(View itemView) {
      super(itemView);
      tvPhrase = itemView.findViewById(ViewIds.tv_phrase);
      tvTranslation = itemView.findViewById(ViewIds.tv_phrase_translation);
      tagWrapper = itemView.findViewById(ViewIds.bl_phrase_tag);
      tvTag = itemView.findViewById(ViewIds.tv_phrase_tag);

      tvPhrase.setTypeface(
          FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_BOLD));
      tvTranslation.setTypeface(
          FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));

      StudyContentFontSizeController.applyTextSizeLevel(mContext, tvPhrase, 2);
      StudyContentFontSizeController.applyTextSizeLevel(mContext, tvTranslation, 2);
      FontStyleUtil.INSTANCE.bindTextViewByName(mContext, tvPhrase, "SourceSerifPro-Semibold");
      FontStyleUtil.INSTANCE.bindTextViewByName(mContext, tvTranslation, "SourceHanSerifCN-Regular");
    }
  }

  public void setOnItemClickListener(PhraseItemClickListener l) {
    this.itemClickListener = l;
  }

  /**
   * Plain value holder filled by the caller. tags may be null, and onBindViewHolder treats null
   * the same as an empty list.
   */
  public static class PhraseItem {
    public String phrase;
    public String translation;
    public List<String> tags;

    public PhraseItem(String phrase, String translation, List<String> tags) {
      this.phrase = phrase;
      this.translation = translation;
      this.tags = tags;
    }
  }

  public interface PhraseItemClickListener {
    void onItemClick(int position);
  }

}
