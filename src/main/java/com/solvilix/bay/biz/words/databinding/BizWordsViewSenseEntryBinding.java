/*
 * Binds the sense-entry layout, whose FrameLayout root contains a button text, a content
 * LinearLayout, label and subtitle texts, a progress bar, and icon and progress texts. The inflate
 * overloads delegate to bind, which resolves the seven children by id in a fixed order and builds
 * the holder, throwing on the first id that is absent. The root is exposed twice, through getRoot
 * and as entranceRoot, and both refer to the same FrameLayout instance.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewSenseEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout entranceContentRoot;

  /**
   * Same object as the root view; bind sets it from the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout entranceRoot;

  @NonNull
  public final TextView entranceTvPlanLabel;

  @NonNull
  public final TextView entranceTvSubtitle;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvProgress;

  private BizWordsViewSenseEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout entranceContentRoot, @NonNull FrameLayout entranceRoot,
      @NonNull TextView entranceTvPlanLabel, @NonNull TextView entranceTvSubtitle,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvIcon, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btn = btn;
    this.entranceContentRoot = entranceContentRoot;
    this.entranceRoot = entranceRoot;
    this.entranceTvPlanLabel = entranceTvPlanLabel;
    this.entranceTvSubtitle = entranceTvSubtitle;
    this.pbProgress = pbProgress;
    this.tvIcon = tvIcon;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewSenseEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewSenseEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that
    // parent. The optional addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_sense_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewSenseEntryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Lookups run in field order and stop at the first null, so only that id is reported. With btn
    // present but entrance_content_root missing, the message names entrance_content_root.
    missingId: {
      id = WordsViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = WordsViewIds.entrance_content_root;
      LinearLayout entranceContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (entranceContentRoot == null) {
        break missingId;
      }

      // entranceRoot is the root itself. findChildViewById searches only below the root, so the
      // root is cast instead of looked up, and a root that is not a FrameLayout fails here with a
      // ClassCastException.
      FrameLayout entranceRoot = (FrameLayout) rootView;

      id = WordsViewIds.entrance_tv_plan_label;
      TextView entranceTvPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (entranceTvPlanLabel == null) {
        break missingId;
      }

      id = WordsViewIds.entrance_tv_subtitle;
      TextView entranceTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (entranceTvSubtitle == null) {
        break missingId;
      }

      id = WordsViewIds.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsViewIds.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = WordsViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new BizWordsViewSenseEntryBinding((FrameLayout) rootView, btn, entranceContentRoot,
          entranceRoot, entranceTvPlanLabel, entranceTvSubtitle, pbProgress, tvIcon, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
