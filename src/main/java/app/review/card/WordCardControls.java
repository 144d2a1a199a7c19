/*
 * Contract for a word card's action area: clicks go out through CardListener, and the show and
 * update calls decide which controls appear.
 */
package app.review.card;

public interface WordCardControls {

  interface CardListener {

    void onAddClick();

    void onRelearnClick();

    void onForgetClick();

    void onRemoveFavoriteClick();
  }

  void showRelearned();

  void setListener(CardListener listener);

  void showScheduledToday();

  void setCardVisible(boolean visible);

  void showAddedToVocab();

  void updateState(boolean selected, boolean relearn);
}
