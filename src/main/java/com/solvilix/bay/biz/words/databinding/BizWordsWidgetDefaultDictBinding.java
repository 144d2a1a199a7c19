/*
 * Holds typed references to the example container, the example list and the sense text of an
 * inflated dictionary layout whose root is a RelativeLayout. The inflate methods create the layout
 * and hand its root to bind. bind finds the three children by id in order. It either returns a
 * fully populated holder or throws NullPointerException naming the first child that is missing.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsWidgetDefaultDictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutExample;

  @NonNull
  public final RecyclerView rvSysExample;

  @NonNull
  public final TextView tvSense;

  private BizWordsWidgetDefaultDictBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutExample, @NonNull RecyclerView rvSysExample,
      @NonNull TextView tvSense) {
    this.rootView = rootView;
    this.layoutExample = layoutExample;
    this.rvSysExample = rvSysExample;
    this.tvSense = tvSense;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsWidgetDefaultDictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsWidgetDefaultDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the returned view is the layout root, which bind needs. The
    // attaching is done afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(WordsLayoutIds.biz_words_widget_default_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsWidgetDefaultDictBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order here decides which id is reported when several are absent: layout_example is
    // checked first, then rv_sys_example, then tv_sense.
    missingId: {
      id = WordsViewIds.layout_example;
      LinearLayout layoutExample = ViewBindings.findChildViewById(rootView, id);
      if (layoutExample == null) {
        break missingId;
      }

      id = WordsViewIds.rv_sys_example;
      RecyclerView rvSysExample = ViewBindings.findChildViewById(rootView, id);
      if (rvSysExample == null) {
        break missingId;
      }

      id = WordsViewIds.tv_sense;
      TextView tvSense = ViewBindings.findChildViewById(rootView, id);
      if (tvSense == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new BizWordsWidgetDefaultDictBinding((RelativeLayout) rootView, layoutExample,
          rvSysExample, tvSense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
