package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

/** Whether cards leave by code, by the user's drag, by both or not at all. */
public enum SwipeableMethod {

	AUTOMATIC_AND_MANUAL, AUTOMATIC, MANUAL, NONE;

	public boolean canSwipeAutomatically() {
		return this == AUTOMATIC_AND_MANUAL || this == AUTOMATIC;
	}

	public boolean canSwipeManually() {
		return this == AUTOMATIC_AND_MANUAL || this == MANUAL;
	}
}
