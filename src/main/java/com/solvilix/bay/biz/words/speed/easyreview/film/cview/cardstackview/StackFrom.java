package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

/** Which side the cards behind the top card peek out from. */
public enum StackFrom {
	NONE, TOP, BOTTOM
}
