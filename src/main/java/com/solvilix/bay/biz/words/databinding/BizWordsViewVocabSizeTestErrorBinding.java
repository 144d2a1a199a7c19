/*
 * Builds a binding for the layout WordsLayoutIds.biz_words_view_vocab_size_test_error, holding its
 * ConstraintLayout root and four child views as final fields. inflate loads the layout and passes
 * the new root to bind, and bind also serves callers that already hold the view tree. bind
 * searches for each child by id in a fixed order and constructs the object only when all four are
 * found; otherwise it throws, naming the first missing id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewVocabSizeTestErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout layoutApiError;

  @NonNull
  public final TextView layoutNetworkError;

  @NonNull
  public final TextView tvErrorCode;

  private BizWordsViewVocabSizeTestErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRetry, @NonNull LinearLayout layoutApiError,
      @NonNull TextView layoutNetworkError, @NonNull TextView tvErrorCode) {
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.layoutApiError = layoutApiError;
    this.layoutNetworkError = layoutNetworkError;
    this.tvErrorCode = tvErrorCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewVocabSizeTestErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the new root layout params from it, and false leaves attaching to the
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_vocab_size_test_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewVocabSizeTestErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss: with iv_retry found but layout_api_error absent, id stays
      // at layout_api_error and the last two are never searched.
      id = WordsViewIds.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = WordsViewIds.layout_api_error;
      LinearLayout layoutApiError = ViewBindings.findChildViewById(rootView, id);
      if (layoutApiError == null) {
        break missingId;
      }

      id = WordsViewIds.layout_network_error;
      TextView layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = WordsViewIds.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new BizWordsViewVocabSizeTestErrorBinding((ConstraintLayout) rootView, ivRetry,
          layoutApiError, layoutNetworkError, tvErrorCode);
    }
    // getResourceName turns the id left after a break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
