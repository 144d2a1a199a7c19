/*
 * Binds the inflated select-identity layout to typed fields: a LinearLayout root holding a
 * RecyclerView, a FrameLayout and a TextView. Both inflate overloads end in bind, which looks up
 * each required child by id and builds the holder, or throws naming the first id it could not
 * find. Callers use the public fields directly and use getRoot for the view to attach or return.
 */
package com.solvilix.bay.biz.words.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.WordsViewIds;

public final class BizWordsViewSelectIdentityV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView containerCard;

  @NonNull
  public final FrameLayout pastExamWrapper;

  @NonNull
  public final TextView tvIdentityQuestion;

  private BizWordsViewSelectIdentityV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView containerCard, @NonNull FrameLayout pastExamWrapper,
      @NonNull TextView tvIdentityQuestion) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.pastExamWrapper = pastExamWrapper;
    this.tvIdentityQuestion = tvIdentityQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsViewSelectIdentityV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsViewSelectIdentityV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, with
    // attaching left false here. The addView below attaches the root when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(WordsLayoutIds.biz_words_view_select_identity_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsViewSelectIdentityV2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // Each lookup that returns null leaves the block early. For example, if container_card is
    // found but past_exam_wrapper is not, id still holds past_exam_wrapper, the text view is never
    // searched, and that name goes into the exception.
    missingId: {
      id = WordsViewIds.container_card;
      RecyclerView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = WordsViewIds.past_exam_wrapper;
      FrameLayout pastExamWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pastExamWrapper == null) {
        break missingId;
      }

      id = WordsViewIds.tv_identity_question;
      TextView tvIdentityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityQuestion == null) {
        break missingId;
      }

      return new BizWordsViewSelectIdentityV2Binding((LinearLayout) rootView, containerCard,
          pastExamWrapper, tvIdentityQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
