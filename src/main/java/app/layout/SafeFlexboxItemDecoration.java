/*
 * Applies Flexbox item decoration offsets but skips views that have no adapter position. It also
 * swallows any error thrown while the offsets are computed.
 */
package app.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxItemDecoration;

public class SafeFlexboxItemDecoration extends FlexboxItemDecoration {
    public SafeFlexboxItemDecoration(Context context) {
        super(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        try {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // A view that is being removed or is not yet bound reports NO_POSITION, and such a
            // view keeps whatever offsets are already in outRect.
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            super.getItemOffsets(outRect, view, parent, state);
        } catch (Throwable throwable) {
            // Offsets are left unchanged when the decoration fails for this view.
        }
    }
}
