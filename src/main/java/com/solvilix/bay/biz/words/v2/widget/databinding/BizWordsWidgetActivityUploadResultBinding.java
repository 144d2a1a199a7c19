/*
 * Wraps the upload-result screen layout, whose LinearLayout root holds a header, a bottom bar, two
 * progress bars, a RecyclerView, an AppCompat Toolbar and two text views. inflate creates the
 * views and passes the root to bind. bind looks up eight children by ID in a fixed order and
 * throws on the first one it cannot find. The finished binding holds the root and each found view
 * in final fields.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsWidgetActivityUploadResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * pbLoading and pbProgress are separate ProgressBar views, and each has its own required ID.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as the androidx AppCompat Toolbar. If the view found under its ID is another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final TextView tvProgressCount;

  @NonNull
  public final TextView tvSubmit;

  private BizWordsWidgetActivityUploadResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutHeader,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbProgress, @NonNull RecyclerView rv,
      @NonNull Toolbar toolbarWhite, @NonNull TextView tvProgressCount,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.pbLoading = pbLoading;
    this.pbProgress = pbProgress;
    this.rv = rv;
    this.toolbarWhite = toolbarWhite;
    this.tvProgressCount = tvProgressCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetActivityUploadResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetActivityUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case. A true attachToParent adds the root to parent afterwards,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_widget_activity_upload_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetActivityUploadResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its ID in id first, so breaking out of this block leaves the ID of the
    // first missing view for the message built after it.
    missingId: {
      id = WordsWidgetViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_progress_count;
      TextView tvProgressCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressCount == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups succeed. A missing
      // child is therefore reported before a wrong root type would be.
      return new BizWordsWidgetActivityUploadResultBinding((LinearLayout) rootView, layoutBottom,
          layoutHeader, pbLoading, pbProgress, rv, toolbarWhite, tvProgressCount, tvSubmit);
    }
    // Only the first missing ID is reported, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
