/*
 * Wraps the image-note layout, a FrameLayout root holding nine ImageViews from the project's ui
 * library, two ScopeTransformGridLayouts and three ProportionalImageViews. inflate builds the
 * layout and passes its root to bind. bind casts the root, then looks up the other fourteen views
 * in a fixed order and stops at the first one missing. The finished binding keeps every view in a
 * final field and offers no way to replace them.
 */
package com.solvilix.bay.biz.words.v2.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.widget.view.ProportionalImageView;
import com.solvilix.bay.biz.words.v2.widget.view.ScopeTransformGridLayout;
import com.solvilix.ui.cview.iv.ImageView;

import words.widget.res.WordsWidgetLayoutIds;
import words.widget.res.WordsWidgetViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsLayoutImageNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView: bind casts the root into clRoot and also passes
   * the root again as rootView.
   */
  @NonNull
  public final FrameLayout clRoot;

  /**
   * This ImageView is com.solvilix.ui.cview.iv.ImageView, not android.widget.ImageView.
   */
  @NonNull
  public final ImageView ivImage1;

  /**
   * ivImage2 through ivImage9 use the same imported ImageView type as ivImage1, and bind fills
   * them in numeric order.
   */
  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ImageView ivImage6;

  @NonNull
  public final ImageView ivImage7;

  @NonNull
  public final ImageView ivImage8;

  @NonNull
  public final ImageView ivImage9;

  /**
   * Found under its own ID, separate from the nine numbered image views, and typed as the
   * project's ProportionalImageView.
   */
  @NonNull
  public final ProportionalImageView ivImageOnlyOne;

  /**
   * nineSquareGridLayout and oneSquareGridLayout share the ScopeTransformGridLayout type, and bind
   * requires both.
   */
  @NonNull
  public final ScopeTransformGridLayout nineSquareGridLayout;

  @NonNull
  public final ScopeTransformGridLayout oneSquareGridLayout;

  /**
   * targetView and targetViewOnlyOne are ProportionalImageView fields filled by the last two
   * lookups in bind.
   */
  @NonNull
  public final ProportionalImageView targetView;

  @NonNull
  public final ProportionalImageView targetViewOnlyOne;

  private BizWordsLayoutImageNoteBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clRoot,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage4, @NonNull ImageView ivImage5, @NonNull ImageView ivImage6,
      @NonNull ImageView ivImage7, @NonNull ImageView ivImage8, @NonNull ImageView ivImage9,
      @NonNull ProportionalImageView ivImageOnlyOne,
      @NonNull ScopeTransformGridLayout nineSquareGridLayout,
      @NonNull ScopeTransformGridLayout oneSquareGridLayout,
      @NonNull ProportionalImageView targetView, @NonNull ProportionalImageView targetViewOnlyOne) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.ivImage8 = ivImage8;
    this.ivImage9 = ivImage9;
    this.ivImageOnlyOne = ivImageOnlyOne;
    this.nineSquareGridLayout = nineSquareGridLayout;
    this.oneSquareGridLayout = oneSquareGridLayout;
    this.targetView = targetView;
    this.targetViewOnlyOne = targetViewOnlyOne;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutImageNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate, called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutImageNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the root is added to parent by hand
    // before binding, and a null parent then makes addView throw NullPointerException.
    View root = inflater.inflate(WordsWidgetLayoutIds.biz_words_layout_image_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind reports any missing child as a NullPointerException, so inflate never returns a partly
    // filled binding.
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutImageNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out of this labeled block leaves the ID of
    // the first missing view for the error message after it.
    missingId: {
      // This cast comes before every lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing view can be reported.
      FrameLayout clRoot = (FrameLayout) rootView;

      id = WordsWidgetViewIds.iv_image_1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_5;
      ImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_6;
      ImageView ivImage6 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage6 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_7;
      ImageView ivImage7 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage7 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_8;
      ImageView ivImage8 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage8 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_9;
      ImageView ivImage9 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage9 == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.iv_image_only_one;
      ProportionalImageView ivImageOnlyOne = ViewBindings.findChildViewById(rootView, id);
      if (ivImageOnlyOne == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.nineSquareGridLayout;
      ScopeTransformGridLayout nineSquareGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineSquareGridLayout == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.oneSquareGridLayout;
      ScopeTransformGridLayout oneSquareGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneSquareGridLayout == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.target_view;
      ProportionalImageView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = WordsWidgetViewIds.target_view_only_one;
      ProportionalImageView targetViewOnlyOne = ViewBindings.findChildViewById(rootView, id);
      if (targetViewOnlyOne == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new BizWordsLayoutImageNoteBinding((FrameLayout) rootView, clRoot, ivImage1, ivImage2,
          ivImage3, ivImage4, ivImage5, ivImage6, ivImage7, ivImage8, ivImage9, ivImageOnlyOne,
          nineSquareGridLayout, oneSquareGridLayout, targetView, targetViewOnlyOne);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. It throws
    // Resources.NotFoundException if the ID matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
