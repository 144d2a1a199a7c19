/*
 * Binds the flash entry layout, a FrameLayout root holding a content column, a plan label, a
 * subtitle, a progress bar with its text and a button. Both inflate overloads end in bind. bind
 * takes the root itself as entranceRoot and resolves the other six views by id in a fixed order,
 * throwing with the name of the first one missing. A returned binding therefore holds no null
 * view.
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

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsViewFlashEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout entranceContentRoot;

  /**
   * Same object as getRoot(). bind casts the root for this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout entranceRoot;

  @NonNull
  public final TextView entranceTvPlanLabel;

  @NonNull
  public final TextView entranceTvSubtitle;

  /**
   * Only the reference is held. Nothing in this class sets progress or keeps pbProgress and
   * tvProgress in step.
   */
  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  private BizWordsViewFlashEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout entranceContentRoot, @NonNull FrameLayout entranceRoot,
      @NonNull TextView entranceTvPlanLabel, @NonNull TextView entranceTvSubtitle,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btn = btn;
    this.entranceContentRoot = entranceContentRoot;
    this.entranceRoot = entranceRoot;
    this.entranceTvPlanLabel = entranceTvPlanLabel;
    this.entranceTvSubtitle = entranceTvSubtitle;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewFlashEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewFlashEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, so a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_flash_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewFlashEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is btn, entrance_content_root, then the plan label, subtitle, pb_progress and
    // tv_progress. A layout missing pb_progress stops after four successful lookups with id
    // pointing at pb_progress, so tv_progress is never checked.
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

      // No id assignment here, because the root is cast rather than looked up, so id still holds
      // entrance_content_root's id. A wrong root type raises ClassCastException, not the
      // missing-view message.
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

      id = WordsViewIds.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new BizWordsViewFlashEntryBinding((FrameLayout) rootView, btn, entranceContentRoot,
          entranceRoot, entranceTvPlanLabel, entranceTvSubtitle, pbProgress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
