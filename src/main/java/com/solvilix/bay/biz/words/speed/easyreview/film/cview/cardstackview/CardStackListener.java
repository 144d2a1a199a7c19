package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.view.View;

/** Events of a card stack: the top card is dragged, swiped away, put back, or comes to the top. */
public interface CardStackListener {

	/** The top card is being dragged towards direction. */
	void onCardDragging(Direction direction);

	/** The card at index left the stack towards direction; ratio is how far it had been dragged. */
	void onCardSwiped(Direction direction, float ratio, int index);

	void onCardRewound();

	/** A drag ended short of the threshold and the card went back. */
	void onCardCanceled();

	void onCardAppeared(View view, int position);

	void onCardDisappeared(View view, int position);

	CardStackListener DEFAULT = new CardStackListener() {
		@Override public void onCardDragging(Direction direction) {}
		@Override public void onCardSwiped(Direction direction, float ratio, int index) {}
		@Override public void onCardRewound() {}
		@Override public void onCardCanceled() {}
		@Override public void onCardAppeared(View view, int position) {}
		@Override public void onCardDisappeared(View view, int position) {}
	};
}
