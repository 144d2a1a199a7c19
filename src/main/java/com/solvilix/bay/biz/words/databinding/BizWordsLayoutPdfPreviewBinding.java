/*
 * Wraps the layout WordsLayoutIds.biz_words_layout_pdf_preview: inflate builds the tree, and bind
 * finds three required children below the ConstraintLayout root before building the holder. The
 * root appears twice in the holder, as the private rootView behind getRoot and as the public field
 * pdfRootView, and both refer to the same object.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsLayoutPdfPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Not looked up by id: bind sets it to the root view itself, because findChildViewById searches
   * only the root's descendants and could not return the root.
   */
  @NonNull
  public final ConstraintLayout pdfRootView;

  private BizWordsLayoutPdfPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRv, @NonNull ImageView ivLoading, @NonNull LinearLayout llLoading,
      @NonNull ConstraintLayout pdfRootView) {
    this.rootView = rootView;
    this.contentRv = contentRv;
    this.ivLoading = ivLoading;
    this.llLoading = llLoading;
    this.pdfRootView = pdfRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutPdfPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is content_rv, iv_loading, then ll_loading; the first missing one in that
      // order is the id named in the exception.
      id = WordsViewIds.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = WordsViewIds.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = WordsViewIds.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // Same object as the rootView argument below, so getRoot() and pdfRootView always return one
      // view.
      ConstraintLayout pdfRootView = (ConstraintLayout) rootView;

      return new BizWordsLayoutPdfPreviewBinding((ConstraintLayout) rootView, contentRv, ivLoading,
          llLoading, pdfRootView);
    }
    // Reached only when a break has left the block, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
