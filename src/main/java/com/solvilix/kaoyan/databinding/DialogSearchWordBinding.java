/*
 * Binds the dialog_search_word layout, a LinearLayout root with seven required children: a search
 * EditText, back, clear and history-clear icons, a history header, a RecyclerView and a ViewStub
 * placeholder for empty content. Callers inflate the layout through either inflate overload or
 * pass an existing root to bind. bind fills every field at once or throws naming the first id it
 * could not find, so a returned binding never holds null views.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class DialogSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflating a ViewStub removes it from its parent, so after that this field refers to a view
   * outside the tree, and bind expects the stub to be still in place.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final LinearLayout historyHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHistoryClear;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  private DialogSearchWordBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull LinearLayout historyHeader,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivHistoryClear,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.historyHeader = historyHeader;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the layout's root rather than the parent;
    // the parent, if any, only supplies LayoutParams until addView below runs.
    View root = inflater.inflate(R.layout.dialog_search_word, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this fixed order; for example, if both iv_clear and recyclerView are
      // absent, the break comes at iv_clear, the error names iv_clear, and recyclerView is never
      // looked up.
      id = R.id.emptyViewStub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.history_header;
      LinearLayout historyHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // All seven views were found; the cast throws ClassCastException if the layout's root is not
      // a LinearLayout.
      return new DialogSearchWordBinding((LinearLayout) rootView, emptyViewStub, historyHeader,
          ivBack, ivClear, ivHistoryClear, recyclerView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
