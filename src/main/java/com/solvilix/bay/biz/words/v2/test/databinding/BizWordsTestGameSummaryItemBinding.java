/*
 * Binds a summary list row whose root must be a LinearLayoutCompat. The inflate overloads build
 * the row and pass the root to bind, which finds five text views by id before creating the
 * instance. The lookups run in a fixed order and stop at the first absent view, which is reported
 * by resource name in a NullPointerException; the root's own type is checked only by the cast at
 * construction.
 */
package com.solvilix.bay.biz.words.v2.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;

public final class BizWordsTestGameSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDefinition;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvIpa;

  @NonNull
  public final AppCompatTextView tvPos;

  @NonNull
  public final AppCompatTextView tvWord;

  private BizWordsTestGameSummaryItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDefinition, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvIpa, @NonNull AppCompatTextView tvPos,
      @NonNull AppCompatTextView tvWord) {
    this.rootView = rootView;
    this.tvDefinition = tvDefinition;
    this.tvIndex = tvIndex;
    this.tvIpa = tvIpa;
    this.tvPos = tvPos;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsTestGameSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsTestGameSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params from that parent without adding
    // it, so a container can add the row later; attaching by hand below requires a non-null
    // parent.
    View root = inflater.inflate(WordsTestLayoutIds.biz_words_test_game_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsTestGameSummaryItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves the id of the first missing view in "id".
    int id;
    missingId: {
      id = ViewIds.tv_definition;
      // Each lookup searches below the row root; the typed assignment casts the result, so a view
      // of another class throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = ViewIds.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      AppCompatTextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_pos;
      AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only with all five views found; a root that is not a LinearLayoutCompat fails here
      // with ClassCastException, after every lookup has run.
      return new BizWordsTestGameSummaryItemBinding((LinearLayoutCompat) rootView, tvDefinition,
          tvIndex, tvIpa, tvPos, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
