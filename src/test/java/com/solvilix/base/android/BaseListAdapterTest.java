/*
 * Checks BaseListAdapter through a minimal subclass whose holders each wrap a TextView. setData
 * replaces the list, and null clears it; items reach views and clicks through the subclass's bind.
 * The test calls onCreateViewHolder and onBindViewHolder itself, with no RecyclerView, and then
 * clicks the bound view directly.
 */
package com.solvilix.base.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /** A subclass in the style of the app's adapters: it creates its holders through createItemViewHolder. */
    static class WordAdapter extends BaseListAdapter<BaseListAdapter.OnItemClickListener, String> {
        WordAdapter(Context context) {
            super(context);
        }

        @Override
        protected BaseListAdapter<OnItemClickListener, String>.ViewHolder createItemViewHolder(ViewGroup parent,
                                                                                             int viewType) {
            return new ViewHolder(new TextView(mContext));
        }

        @Override
        public void onBindViewHolder(BaseListAdapter<?, ?>.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
            // The lambda reads listener when the click happens, not at bind time, and reports the
            // position it was bound to.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
        }
    }

    @Test
    public void itemsAreReplacedAndBoundThroughTheSubclassHolders() {
        Context context = RuntimeEnvironment.getApplication();
        WordAdapter adapter = new WordAdapter(context);
        adapter.setData(Arrays.asList("apple", "pear"));
        assertEquals(2, adapter.getItemCount());
        // Null counts as an empty list, not as an error.
        adapter.setData(null);
        assertEquals(0, adapter.getItemCount());
        adapter.setData(Arrays.asList("plum"));

        // A one-element array lets the lambda write a result back; -1 means no click yet.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(position -> clicked[0] = position);
        BaseListAdapter<?, ?>.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("plum", ((TextView) holder.itemView).getText().toString());
        holder.itemView.performClick();
        assertEquals(0, clicked[0]);
        // getItems hands out the same element objects that getItem returns.
        assertSame(adapter.getItems().get(0), adapter.getItem(0));
    }
}
