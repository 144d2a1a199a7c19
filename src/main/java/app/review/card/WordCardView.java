/*
 * Drives the visibility and labels of a word card's action controls and forwards their clicks to
 * one CardListener. The constructor looks up each view once and registers itself as click handler
 * on the add wrapper, forget, remove-favorite and relearn views. The state methods then toggle
 * those cached views, and onClick maps the tapped view to the matching listener callback.
 * updateState sets the base layout, and showAddedToVocab, showScheduledToday and showRelearned
 * adjust it afterwards.
 */
package app.review.card;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.res5.ViewIds;

/**
 * 卡片展示区域
 */
public class WordCardView implements WordCardControls, View.OnClickListener {
  /**
   * Container whose visibility setCardVisible controls; it is the second constructor argument, not
   * the card view.
   */
  private final View rootView;
  private final View addButton;
  private final View addWrapper;
  private final View forgetButton;
  private final View relearnButton;
  private final View reLearnWrapper;
  private final View addedWrapper;
  private final View reviewWrapper;
  private final TextView reviewButton;
  private final View removeFavoriteView;
  private final View reLearnedWrapper;
  private CardListener listener;

  /**
   * The add button and its wrapper come from cardView, every other control from reviewWrapper;
   * inside this constructor the bare name reviewWrapper means the parameter, not the field.
   */
  public WordCardView(View cardView, View reviewWrapper) {
    rootView = reviewWrapper;
    addButton = cardView.findViewById(ViewIds.btn_add);
    addWrapper = cardView.findViewById(ViewIds.add_wrapper);
    addedWrapper = reviewWrapper.findViewById(ViewIds.ll_added_wrapper);
    // The click listener goes on the wrapper rather than the button, which is why onClick compares
    // against addWrapper.
    addWrapper.setOnClickListener(this);
    forgetButton = reviewWrapper.findViewById(ViewIds.btn_forget);
    forgetButton.setOnClickListener(this);
    removeFavoriteView = reviewWrapper.findViewById(ViewIds.tv_remove_favorite);
    removeFavoriteView.setOnClickListener(this);
    reviewButton = (TextView) reviewWrapper.findViewById(ViewIds.btn_review);
    View reviewWrapperView = reviewWrapper.findViewById(ViewIds.ll_review_wrapper);
    // When the layout has no review wrapper, the review button itself is shown and hidden in its
    // place.
    this.reviewWrapper = reviewWrapperView != null
        ? reviewWrapperView
        : reviewButton;
    reLearnWrapper = reviewWrapper.findViewById(ViewIds.ll_re_learn);
    relearnButton = reviewWrapper.findViewById(ViewIds.tv_relearn);
    reLearnedWrapper = reviewWrapper.findViewById(ViewIds.ll_re_learned);
    relearnButton.setOnClickListener(this);
  }

  @Override
  public void showRelearned() {
    // Swaps the relearn button for the relearned marker; the surrounding relearn group stays as
    // updateState(..., true) left it.
    relearnButton.setVisibility(View.GONE);
    reLearnedWrapper.setVisibility(View.VISIBLE);
  }

  @Override
  public void setListener(CardListener listener) {
    this.listener = listener;
  }

  @Override
  public void showScheduledToday() {
    addedWrapper.setVisibility(View.VISIBLE);
    addButton.setVisibility(View.GONE);
    forgetButton.setVisibility(View.GONE);
    reviewWrapper.setVisibility(View.VISIBLE);
    reviewButton.setText("已安排今日复习");
  }

  @Override
  public void setCardVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    // Showing the card only reveals the root and leaves inner controls as last set; hiding also
    // hides the add, added and relearn pieces, so they stay hidden until a later state call.
    if (!visible) {
      addButton.setVisibility(View.GONE);
      addedWrapper.setVisibility(View.GONE);
        reLearnWrapper.setVisibility(View.GONE);
      reLearnedWrapper.setVisibility(View.GONE);
    }
  }

  @Override
  public void showAddedToVocab() {
    // Same layout as showScheduledToday; only the review button label differs.
    addedWrapper.setVisibility(View.VISIBLE);
    addButton.setVisibility(View.GONE);
    forgetButton.setVisibility(View.GONE);
    reviewWrapper.setVisibility(View.VISIBLE);
    reviewButton.setText("已加入生词本");
  }

  @Override
  public void updateState(boolean vocabAdded, boolean fromReLearn) {
    // The selected state is applied first and kept even when a branch below hides the button.
    addButton.setSelected(vocabAdded);
    addButton.setVisibility(View.VISIBLE);
    // Relearn mode wins over vocabAdded: only the relearn group and its button show, so
    // updateState(true, true) still hides the added wrapper.
    if (fromReLearn) {
      addButton.setVisibility(View.GONE);
      addedWrapper.setVisibility(View.GONE);
      reLearnWrapper.setVisibility(View.VISIBLE);
      relearnButton.setVisibility(View.VISIBLE);
      reLearnedWrapper.setVisibility(View.GONE);
      return;
    }
    // Not added: show the add button and hide the added and relearn groups, while forget and
    // review keep their earlier state. Added, e.g. updateState(true, false): hide add, show the
    // added wrapper with forget, and hide the review view until a show call reveals it.
    if (!vocabAdded) {
      addedWrapper.setVisibility(View.GONE);
        reLearnWrapper.setVisibility(View.GONE);
      addButton.setVisibility(View.VISIBLE);
    } else {
      addButton.setVisibility(View.GONE);
      reLearnWrapper.setVisibility(View.GONE);
      addedWrapper.setVisibility(View.VISIBLE);
      forgetButton.setVisibility(View.VISIBLE);
      reviewWrapper.setVisibility(View.GONE);
    }
  }

  @SensorsDataInstrumented
  @Override
  public void onClick(View view) {
    // With no listener a click is only tracked; every path through this method makes exactly one
    // trackViewOnClick call.
    if (listener == null) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (view
        == addWrapper) {
      listener.onAddClick();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    if (view == removeFavoriteView) {
      listener.onRemoveFavoriteClick();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }

    if (view == forgetButton) {
      listener.onForgetClick();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
      return;
    }
    // Relearn falls through to the shared tracking call below, as do views matching no branch.
    if (view==relearnButton){
      listener.onRelearnClick();
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
