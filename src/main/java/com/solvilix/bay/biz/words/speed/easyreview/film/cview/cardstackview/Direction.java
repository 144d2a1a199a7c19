/*
 * Four directions, with fixed-size preset lists: horizontal, vertical, and FREEDOM holding all
 * four in declaration order.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {

	LEFT, RIGHT, TOP, BOTTOM;

	public static final List<Direction> HORIZONTAL = Arrays.asList(LEFT, RIGHT);

	public static final List<Direction> VERTICAL = Arrays.asList(TOP, BOTTOM);

	public static final List<Direction> FREEDOM = Arrays.asList(values());
}
