/*
 * Binds the default_sense_v2 layout, a LinearLayout root with two text views, itemDefine and
 * tvPart. Callers get it from inflate or by passing an already inflated view to bind, which finds
 * both by id and throws naming the first one absent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyWidgetDefaultSenseV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDefine;

  @NonNull
  public final TextView tvPart;

  private BizWordsStudyWidgetDefaultSenseV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDefine, @NonNull TextView tvPart) {
    this.rootView = rootView;
    this.itemDefine = itemDefine;
    this.tvPart = tvPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultSenseV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultSenseV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. If attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_widget_default_sense_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyWidgetDefaultSenseV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported below.
    int id;
    missingId: {
      id = ViewIds.item_define;
      TextView itemDefine = ViewBindings.findChildViewById(rootView, id);
      if (itemDefine == null) {
        break missingId;
      }

      // This lookup is reached only once itemDefine exists, so a message naming tv_part means
      // itemDefine was found and tvPart was not.
      id = ViewIds.tv_part;
      TextView tvPart = ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and a ViewGroup root of another class throws
      // ClassCastException.
      return new BizWordsStudyWidgetDefaultSenseV2Binding((LinearLayout) rootView, itemDefine,
          tvPart);
    }
    // The reported name is the package:type/entry form of whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
