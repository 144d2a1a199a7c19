/*
 * Shows a card stack on a RecyclerView that accepts only a CardStackLayoutManager. Construction
 * attaches a CardStackTouchHelper and turns off overscroll. Setting an adapter creates a default
 * layout manager if none exists and moves one shared CardStackObserver from the old adapter to the
 * new one. The coordinates of each down event reach the layout manager before normal interception
 * runs.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cardstack.CardStackObserver;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.internal.CardStackTouchHelper;

public class CardStackView extends RecyclerView {

	private final CardStackObserver adapterObserver = new CardStackObserver(this);

	public CardStackView(Context context) {
		this(context, null);
	}

	public CardStackView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		CardStackTouchHelper helper = new CardStackTouchHelper();
		helper.attachTo(this);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * Smoothly scrolls to the position one before the layout manager's current top position.
	 */
	public void rewind(){
		if (getLayoutManager() instanceof CardStackLayoutManager) {
			smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).getTopPosition() - 1);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// The cast holds because setLayoutManager rejects any other type.
			CardStackLayoutManager layoutManager = (CardStackLayoutManager) getLayoutManager();
			if (layoutManager != null) {
				layoutManager.onTouchDown(e.getX(), e.getY());
			}
		}
		return super.onInterceptTouchEvent(e);
	}

	@Override
	public void setAdapter(@Nullable Adapter adapter) {
		if (getLayoutManager() == null) {
			setLayoutManager(new CardStackLayoutManager(getContext()));
		}
		// Unregistering first stops the old adapter from still notifying the shared observer.
		if (getAdapter() != null) {
			getAdapter().unregisterAdapterDataObserver(adapterObserver);
			getAdapter().onDetachedFromRecyclerView(this);
		}
		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterObserver);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setLayoutManager(@Nullable LayoutManager layout) {
		// A null layout also fails this check and throws.
		if (!(layout instanceof CardStackLayoutManager)) {
			throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
		}
		super.setLayoutManager(layout);
	}

}
