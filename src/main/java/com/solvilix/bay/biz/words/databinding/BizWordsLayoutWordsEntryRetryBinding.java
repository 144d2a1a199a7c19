/*
 * Exposes the one required TextView of the retry layout as tvRetry. Both inflate overloads end in
 * bind, which looks up WordsViewIds.tv_retry below the root, casts the root to LinearLayout and
 * builds the binding. If that view is absent, bind throws a NullPointerException naming the id.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsLayoutWordsEntryRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRetry;

  private BizWordsLayoutWordsEntryRetryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLayoutWordsEntryRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching here would make inflate return parent, so the
    // root is added separately before bind runs.
    View root = inflater.inflate(WordsLayoutIds.biz_words_layout_words_entry_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLayoutWordsEntryRetryBinding bind(@NonNull View rootView) {
    // Leaving the block means the required view is missing; id then holds its resource id.
    int id;
    missingId: {
      id = WordsViewIds.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BizWordsLayoutWordsEntryRetryBinding((LinearLayout) rootView, tvRetry);
    }
    // getResourceName gives a full name such as <package>:id/tv_retry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
