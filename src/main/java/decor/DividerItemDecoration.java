/*
 * Draws horizontal dividers between the rows of a vertical LinearLayoutManager list.
 * getItemOffsets reserves dividerHeight pixels below each row except the last adapter item. onDraw
 * then paints a filled strip into that gap, inset by the list padding plus paddingStart and
 * paddingEnd. Color, height and insets are fixed by the constructor for the life of the
 * decoration.
 */
package decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes2;
import app.resources.DimenRes;

/**
 * 用于LinearLayoutManager列表分隔符装饰
 */
@Deprecated
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Drawable divider;

    private Paint paint;

    /**
     * 内容左边距
     */
    private int paddingStart;

    /**
     * 内容右边距
     */
    private int paddingEnd;

    /**
     * 构建默认分隔符
     */
    public DividerItemDecoration(Context context) {
        // The default height is a quarter of the height1 dimension, truncated to an int. For
        // example, 6.0 px gives 1 px, and anything under 4.0 px gives 0.
        this(context.getResources().getColor(ColorRes2.color_base_line1),
                (int) (context.getResources().getDimension(DimenRes.height1) / 4));
    }

    /**
     * 创建分隔符
     *
     * @param color  分隔符颜色
     * @param height 分隔符高度
     */
    public DividerItemDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    /**
     * 创建分隔符并设置前后边距
     *
     * @param color        分隔符颜色
     * @param height       分隔符高度
     * @param paddingStart 左边距
     * @param paddingEnd   右边距
     */
    public DividerItemDecoration(int color, int height, int paddingStart, int paddingEnd) {
        dividerHeight = height;
        divider = new ColorDrawable(color);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Other layout managers and horizontal lists keep whatever offsets the super call set.
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int orientation = ((LinearLayoutManager) manager).getOrientation();
        if (orientation != RecyclerView.VERTICAL) {
            return;
        }
        int itemPosition = parent.getChildLayoutPosition(view);
        // Position -1 means the view is no longer in the layout. Neither such a view nor the last
        // adapter item gets a gap. With 5 items, positions 0 to 3 get one and position 4 does not.
        if (itemPosition < 0 || itemPosition >= state.getItemCount() - 1) {
            // 头部或者底部item不需要留空
            return;
        }

        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Both horizontal edges are computed once per draw, from the list's padding and measured
        // width.
        int left = parent.getPaddingLeft() + paddingStart;
        int right = parent.getMeasuredWidth() - parent.getPaddingRight() - paddingEnd;
        int childCount = parent.getChildCount();
        // A strip is drawn below every attached child except the last attached one. That is judged
        // by on-screen children, not adapter position. Each strip starts at the child's bottom
        // plus its bottom margin.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

            // The same bounds are filled twice, once by the ColorDrawable and once with the paint,
            // both in the constructor's color.
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
