package lexicon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView.ItemDecoration以实现头部和尾部的特殊处理
 * 这个类专门用于在横向滚动的列表中为第一个和最后一个项目添加间距
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 确定每个项目view和边缘之间的间距 通过rect参数来设置
     *
     * @param outRect Item的矩形边界
     * @param view    The {@link View} to which the Rect corresponds
     * @param parent  RecyclerView
     * @param state   The current {@link RecyclerView.State}.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        //为第一个项目添加一个特殊的间隙
        final int position = parent.getChildAdapterPosition(view);
        // Two fifths of the width at each end lets the first and last item reach the middle when
        // items are a fifth wide. At 1080 px the spacing is 432, and 432 + 216/2 = 540, the
        // center.
        final int spacing = 2 * (parent.getMeasuredWidth() / 5);

        // A single-item list takes only this branch, so it gets left spacing only.
        if (position == 0) {
            //通过它的left参数设置第一个view的左边间距
            outRect.set(spacing, 0, 0, 0);
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            //通过right 参数设置最后一个view右边的空白
            outRect.set(0, 0, spacing, 0);
        } else {
            //其他view不添加间距
            outRect.set(0, 0, 0, 0);
        }
    }
}
