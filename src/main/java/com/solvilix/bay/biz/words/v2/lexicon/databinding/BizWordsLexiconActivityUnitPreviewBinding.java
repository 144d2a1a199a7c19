/*
 * Binds the unit-preview screen layout to typed view references. inflate turns the layout resource
 * into a view tree, bind looks up nine required children by id, and the private constructor stores
 * them in final fields next to the ConstraintLayout root. Callers use either inflate overload, or
 * call bind on a tree that is already inflated, and then read the public fields; getRoot supplies
 * the view to hand to the host. Any absent child makes bind throw, so a returned instance always
 * has every field set.
 */
package com.solvilix.bay.biz.words.v2.lexicon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.lexicon.resource.LexiconLayoutIds;
import app.lexicon.resource.ViewIds;

public final class BizWordsLexiconActivityUnitPreviewBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot exposes it, and the other
   * fields hold its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnDictionary;

  @NonNull
  public final CardView btnExample;

  @NonNull
  public final LinearLayoutCompat llExtras;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final RecyclerView rvUnitList;

  @NonNull
  public final Toolbar toolbarWhite;

  @NonNull
  public final AppCompatTextView tvDictionary;

  @NonNull
  public final AppCompatTextView tvMatchedInfo;

  @NonNull
  public final AppCompatTextView tvTip;

  private BizWordsLexiconActivityUnitPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnDictionary, @NonNull CardView btnExample,
      @NonNull LinearLayoutCompat llExtras, @NonNull LinearLayoutCompat llHeader,
      @NonNull RecyclerView rvUnitList, @NonNull Toolbar toolbarWhite,
      @NonNull AppCompatTextView tvDictionary, @NonNull AppCompatTextView tvMatchedInfo,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnDictionary = btnDictionary;
    this.btnExample = btnExample;
    this.llExtras = llExtras;
    this.llHeader = llHeader;
    this.rvUnitList = rvUnitList;
    this.toolbarWhite = toolbarWhite;
    this.tvDictionary = tvDictionary;
    this.tvMatchedInfo = tvMatchedInfo;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsLexiconActivityUnitPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsLexiconActivityUnitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. Attaching is done below, so bind always receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(LexiconLayoutIds.biz_words_lexicon_activity_unit_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsLexiconActivityUnitPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of the block, so the return inside
    // is reached only when all nine were found. For example, if btn_dictionary is found but
    // btn_example is absent, id holds ViewIds.btn_example at the break and the message names that
    // id.
    missingId: {
      id = ViewIds.btn_dictionary;
      CardView btnDictionary = ViewBindings.findChildViewById(rootView, id);
      if (btnDictionary == null) {
        break missingId;
      }

      id = ViewIds.btn_example;
      CardView btnExample = ViewBindings.findChildViewById(rootView, id);
      if (btnExample == null) {
        break missingId;
      }

      id = ViewIds.ll_extras;
      LinearLayoutCompat llExtras = ViewBindings.findChildViewById(rootView, id);
      if (llExtras == null) {
        break missingId;
      }

      id = ViewIds.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.rv_unit_list;
      RecyclerView rvUnitList = ViewBindings.findChildViewById(rootView, id);
      if (rvUnitList == null) {
        break missingId;
      }

      id = ViewIds.toolbar_white;
      Toolbar toolbarWhite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWhite == null) {
        break missingId;
      }

      id = ViewIds.tv_dictionary;
      AppCompatTextView tvDictionary = ViewBindings.findChildViewById(rootView, id);
      if (tvDictionary == null) {
        break missingId;
      }

      id = ViewIds.tv_matched_info;
      AppCompatTextView tvMatchedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchedInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind needs a
      // tree whose root matches this layout.
      return new BizWordsLexiconActivityUnitPreviewBinding((ConstraintLayout) rootView, btnDictionary,
          btnExample, llExtras, llHeader, rvUnitList, toolbarWhite, tvDictionary, tvMatchedInfo,
          tvTip);
    }
    // Reached only through a break; getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
