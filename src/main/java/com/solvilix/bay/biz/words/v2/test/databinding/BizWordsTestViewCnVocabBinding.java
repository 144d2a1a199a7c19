/*
 * Binds the cn vocab layout, a LinearLayout root with one TextView, tvCn; bind looks it up and
 * either builds the instance or throws NullPointerException naming the missing ID.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsTestViewCnVocabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCn;

  private BizWordsTestViewCnVocabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCn) {
    this.rootView = rootView;
    this.tvCn = tvCn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestViewCnVocabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestViewCnVocabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_view_cn_vocab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestViewCnVocabBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; the lookup and null check run inline, with the
    // same message format as the other bindings.
    int id = ViewIds.tv_cn;
    TextView tvCn = ViewBindings.findChildViewById(rootView, id);
    if (tvCn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayout; a root of another class fails this cast.
    return new BizWordsTestViewCnVocabBinding((LinearLayout) rootView, tvCn);
  }
}
