/*
 * Wraps the screenshot_feedback_prompt layout, whose root is a LinearLayout holding three
 * TextViews for close, disable and go. inflate loads the layout and, when asked, adds it to the
 * parent before bind resolves the three views by id. bind checks them in the order close, disable,
 * go and throws on the first missing one, so callers can use the public fields without null
 * checks.
 */
package com.solvilix.kaoyan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.kaoyan.R;

public final class ScreenshotFeedbackPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenshotFeedbackClose;

  @NonNull
  public final TextView screenshotFeedbackDisable;

  @NonNull
  public final TextView screenshotFeedbackGo;

  /**
   * The constructor is private; instances come only from bind, after each view has been checked.
   */
  private ScreenshotFeedbackPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenshotFeedbackClose, @NonNull TextView screenshotFeedbackDisable,
      @NonNull TextView screenshotFeedbackGo) {
    this.rootView = rootView;
    this.screenshotFeedbackClose = screenshotFeedbackClose;
    this.screenshotFeedbackDisable = screenshotFeedbackDisable;
    this.screenshotFeedbackGo = screenshotFeedbackGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotFeedbackPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotFeedbackPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the root is added exactly once, by addView below; a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.screenshot_feedback_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotFeedbackPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.screenshot_feedback_close;
      TextView screenshotFeedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (screenshotFeedbackClose == null) {
        break missingId;
      }

      id = R.id.screenshot_feedback_disable;
      TextView screenshotFeedbackDisable = ViewBindings.findChildViewById(rootView, id);
      if (screenshotFeedbackDisable == null) {
        break missingId;
      }

      id = R.id.screenshot_feedback_go;
      TextView screenshotFeedbackGo = ViewBindings.findChildViewById(rootView, id);
      if (screenshotFeedbackGo == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; any other root fails here with
      // ClassCastException rather than at the id checks.
      return new ScreenshotFeedbackPromptBinding((LinearLayout) rootView, screenshotFeedbackClose,
          screenshotFeedbackDisable, screenshotFeedbackGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
