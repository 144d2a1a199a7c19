package cardstack;

import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackLayoutManager;
import com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview.CardStackView;

/** Keeps a card stack's top card in place when the adapter's items change. */
public class CardStackObserver extends RecyclerView.AdapterDataObserver {

	private final CardStackView view;

	public CardStackObserver(CardStackView view) {
		this.view = view;
	}

	private CardStackLayoutManager manager() {
		RecyclerView.LayoutManager lm = view.getLayoutManager();
		return lm instanceof CardStackLayoutManager ? (CardStackLayoutManager) lm : null;
	}

	@Override
	public void onChanged() {
		CardStackLayoutManager lm = manager();
		if (lm != null && view.getAdapter() != null) {
			int count = view.getAdapter().getItemCount();
			lm.setTopPosition(Math.min(lm.getTopPosition(), Math.max(count - 1, 0)));
		}
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		CardStackLayoutManager lm = manager();
		if (lm == null) {
			return;
		}
		int top = lm.getTopPosition();
		if (positionStart + itemCount <= top) {
			// Items before the top card went away: the same card stays on top.
			lm.setTopPosition(top - itemCount);
		} else if (positionStart <= top) {
			lm.setTopPosition(positionStart);
		}
	}
}
