/*
 * Wraps the layout WordsLayoutIds.biz_words_layout_pdf_page_item, whose FrameLayout root holds one
 * required ImageView. inflate produces the tree, and bind finds that image by id below the root,
 * throwing a NullPointerException that names the id when the image is absent.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;

public final class BizWordsLayoutPdfPageItemBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pdfPageIv;

  private BizWordsLayoutPdfPageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pdfPageIv) {
    this.rootView = rootView;
    this.pdfPageIv = pdfPageIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutPdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutPdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the page root, not parent, reaches bind; when attachToParent is
    // true the caller must pass a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_pdf_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutPdfPageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports the resource name of pdf_page_iv.
      id = WordsViewIds.pdf_page_iv;
      ImageView pdfPageIv = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the image has been found.
      return new BizWordsLayoutPdfPageItemBinding((FrameLayout) rootView, pdfPageIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
