/*
 * Claims a drag gesture once the finger moves past the system touch slop, then forwards offsets
 * from the down point to the layout manager. attachTo must run first, because it reads the slop
 * and registers the listener; until then touchSlop is 0. Interception starts only when the manager
 * allows dragging, and an up or cancel event ends the drag.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.internal;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackLayoutManager;

/** Hands the user's drags on a card stack to its layout manager. */
public class CardStackTouchHelper implements RecyclerView.OnItemTouchListener {

	private float downX;
	private float downY;
	private boolean dragging;
	private int touchSlop;

	public void attachTo(RecyclerView recyclerView) {
		touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
		recyclerView.addOnItemTouchListener(this);
	}

	private static CardStackLayoutManager manager(RecyclerView rv) {
		RecyclerView.LayoutManager lm = rv.getLayoutManager();
		// Any other layout manager yields null, so both callbacks let events pass untouched.
		return lm instanceof CardStackLayoutManager ? (CardStackLayoutManager) lm : null;
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		CardStackLayoutManager lm = manager(rv);
		if (lm == null) {
			return false;
		}
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				dragging = false;
				return false;
			case MotionEvent.ACTION_MOVE:
				float dx = e.getX() - downX;
				float dy = e.getY() - downY;
				// E.g. a down at (100, 100) and a move to (106, 108) are 10 px apart, which starts
				// a drag only if the slop is under 10.
				if (!dragging && lm.canDrag() && Math.hypot(dx, dy) > touchSlop) {
					dragging = true;
				}
				return dragging;
			default:
				return false;
		}
	}

	@Override
	public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		CardStackLayoutManager lm = manager(rv);
		if (lm == null || !dragging) {
			return;
		}
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				lm.onDrag(e.getX() - downX, e.getY() - downY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				lm.onDragEnd();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
