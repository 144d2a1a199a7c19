package lexicon;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {

    @NonNull
    private OrientationHelper getOrientationHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Built once from the first layout manager passed in and reused for every later call.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    private final int snapThreshold;
    private OrientationHelper orientationHelper;

    public CenterSnapHelper(int snapThreshold) {
        this.snapThreshold = snapThreshold;
    }


    /**
     * 计算需要滚动的x方向的距离
     */
    @Override
    public int[] calculateDistanceToFinalSnap(
        @NonNull RecyclerView.LayoutManager layoutManager,
        @NonNull View targetView) {
        OrientationHelper helper = getOrientationHelper(layoutManager);
        // get the size and center pos of the target view

        final int snapThresholdNoPadding = helper.getDecoratedEnd(targetView) - helper.getDecoratedStart(targetView);
        int centeredPos = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter;

        if (layoutManager.getClipToPadding()) {
            // Clip to padding is true
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            // Clip to padding is false
            containerCenter = helper.getEnd() / 2;
        }


        // When the end-minus-start span exceeds snapThreshold, the snap point moves to half a threshold
        // inside one end instead of the midpoint. With a threshold of 200 it becomes end − 100 below
        // the container center and start + 100 above it.
        if (snapThresholdNoPadding > this.snapThreshold) {
            // item view too big
            if (centeredPos < containerCenter) {
                centeredPos = helper.getDecoratedEnd(targetView) - this.snapThreshold + this.snapThreshold / 2;
            } else if (centeredPos > containerCenter) {
                centeredPos = helper.getDecoratedStart(targetView) + this.snapThreshold / 2;
            }
        }


        // Only out[0] carries a distance; out[1] is always 0.
        int distance = centeredPos - containerCenter;
        int[] out = new int[2];
        out[0] = distance;
        out[1] = 0;
        return out;
    }

    /**
     * 寻找要滚动的View
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = getOrientationHelper(layoutManager);
        View closestView = null;

        int containerCenter;
        if (layoutManager.getClipToPadding()) {
            // Clip to padding is true
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            // Clip to padding is false
            containerCenter = helper.getEnd() / 2;
        }

        final int childCount = layoutManager.getChildCount();
        // With no children there is nothing to snap to.
        if (childCount == 0) {
            return null;
        }

        // 遍历所有items，找出包含container center的view
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            // Both ends are inclusive, so a center on a shared edge picks the earlier child. The
            // result is null if the center lies in no child.
            if (childStart <= containerCenter && childEnd >= containerCenter) {
                closestView = child;
                break;
            }
        }
        return closestView;
    }
}
