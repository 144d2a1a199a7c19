/*
 * Drives CardStackLayoutManager by calling its drag and touch methods directly on a three-card
 * CardStackView laid out at 1000 by 1600. Each test then checks the top position and the
 * listener's event log. Swipes are allowed only upwards. layout() measures and lays out, idles the
 * main looper, then measures and lays out again, so work posted by a drag end or a rewind shows up
 * in positions before the assertions.
 */
package com.solvilix.bay.biz.words.speed.easyreview.film.cview.cardstackview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CardStackLayoutManagerTest {

    /**
     * Ordered log of listener calls as strings such as "swiped TOP 0". Dragging and disappearing
     * add nothing.
     */
    private final List<String> events = new ArrayList<>();
    private CardStackView view;
    private CardStackLayoutManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CardStackView(activity);
        manager = new CardStackLayoutManager(activity, new CardStackListener() {
            @Override public void onCardDragging(Direction direction) { }
            @Override public void onCardSwiped(Direction direction, float ratio, int index) { events.add("swiped " + direction + " " + index); }
            @Override public void onCardRewound() { events.add("rewound"); }
            @Override public void onCardCanceled() { events.add("canceled"); }
            @Override public void onCardAppeared(View v, int position) { events.add("appeared " + position); }
            @Override public void onCardDisappeared(View v, int position) { }
        });
        // With only TOP allowed, an upward drag can swipe, while the sideways drag in a later test
        // can only cancel.
        manager.setDirections(Collections.singletonList(Direction.TOP));
        view.setLayoutManager(manager);
        view.setAdapter(new CardAdapter(3));
        // The content view's size matches the exact measure specs used by layout(), so both agree
        // on 1000 by 1600.
        activity.setContentView(view, new FrameLayout.LayoutParams(1000, 1600));
        layout();
    }

    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1600);
        // Moves the main looper's clock ahead 2 seconds and runs what became due, such as a card's
        // settle or leave animation. The second pass then lays out the result.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1600);
    }

    @Test
    public void aDragPastTheThresholdUpwardsSwipesTheTopCardAndRewindBringsItBack() {
        // The initial layout in setUp has already reported card 0 as appeared.
        assertEquals("appeared 0", events.get(0));
        // A y of -800 is an upward drag of half the 1600 height. The test expects that to pass the
        // swipe threshold, while the -10 in a later test does not.
        manager.onDrag(0f, -800f);
        manager.onDragEnd();
        layout();
        assertEquals(1, manager.getTopPosition());
        assertTrue(events.contains("swiped TOP 0"));
        assertTrue(events.contains("appeared 1"));

        // rewind goes through the view rather than the manager. The layout after it must bring
        // position 0 back.
        view.rewind();
        layout();
        assertEquals(0, manager.getTopPosition());
        assertTrue(events.contains("rewound"));
    }

    @Test
    public void aTouchWhileTheSwipedCardIsLeavingFinishesTheSwipe() {
        manager.onDrag(0f, -800f);
        manager.onDragEnd();
        // The touch lands before layout() lets the leaving card's animation run. The swipe must
        // still complete, not turn into a cancel.
        manager.onTouchDown(500f, 800f);
        layout();
        assertEquals(1, manager.getTopPosition());
        assertTrue(events.contains("swiped TOP 0"));
    }

    @Test
    public void aShortDragOrOneInAnotherDirectionPutsTheCardBack() {
        manager.onDrag(0f, -10f);
        manager.onDragEnd();
        layout();
        // A 900 wide horizontal drag is large, but no horizontal direction is allowed, so it is
        // cancelled like the short drag.
        manager.onDrag(900f, 0f);
        manager.onDragEnd();
        layout();
        assertEquals(0, manager.getTopPosition());
        // One cancel per drag end: the short drag and the sideways one.
        assertEquals(2, Collections.frequency(events, "canceled"));
    }

    @Test
    public void withNoDirectionsLeftTheCardCannotBeDragged() {
        // An empty direction list leaves canDrag false. A large drag then neither swipes nor
        // changes the top position.
        manager.setDirections(Collections.<Direction>emptyList());
        assertFalse(manager.canDrag());
        manager.onDrag(0f, -800f);
        manager.onDragEnd();
        layout();
        assertEquals(0, manager.getTopPosition());
    }

    /**
     * Minimal adapter of count cards, each a TextView labelled with its position.
     */
    private static final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        CardAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(text) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("card " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
