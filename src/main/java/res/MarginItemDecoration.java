/*
 * Copies the R.styleable attribute arrays and indices for BorderLayout and WordsButton so that
 * code can read those attributes through this class. The int[] constant goes to
 * obtainStyledAttributes, and each int constant is a position in the TypedArray it returns.
 */
package res;

import com.solvilix.kaoyan.R;

/**
 * Styleable attributes of the bordered layouts (BorderLayout) and of WordsButton.
 */
public final class MarginItemDecoration {

    private MarginItemDecoration() {
    }

    /**
     * The same array object as R.styleable.BorderLayout, not a copy, so writing into it changes
     * R's array too.
     */
    public static final int[] BorderLayout = R.styleable.BorderLayout;
    public static final int BorderLayout_borderWidth = R.styleable.BorderLayout_borderWidth;
    public static final int BorderLayout_borderColor = R.styleable.BorderLayout_borderColor;
    public static final int BorderLayout_borderDashWidth = R.styleable.BorderLayout_borderDashWidth;
    public static final int BorderLayout_borderDashGap = R.styleable.BorderLayout_borderDashGap;
    public static final int BorderLayout_borderLeftTopRadius = R.styleable.BorderLayout_borderLeftTopRadius;
    public static final int BorderLayout_borderRightTopRadius = R.styleable.BorderLayout_borderRightTopRadius;
    public static final int BorderLayout_borderRightBottomRadius = R.styleable.BorderLayout_borderRightBottomRadius;
    public static final int BorderLayout_borderLeftBottomRadius = R.styleable.BorderLayout_borderLeftBottomRadius;
    public static final int BorderLayout_borderRadius = R.styleable.BorderLayout_borderRadius;
    /**
     * Each index is the attribute's position within the BorderLayout array, so it is only valid
     * with a TypedArray obtained from that array.
     */
    public static final int BorderLayout_backgroundColor = R.styleable.BorderLayout_backgroundColor;

    public static final int[] WordsButton = R.styleable.WordsButton;
    /**
     * These names drop the wb_ prefix the attributes carry: WordsButton_style reads the wb_style
     * attribute.
     */
    public static final int WordsButton_style = R.styleable.WordsButton_wb_style;
    public static final int WordsButton_size = R.styleable.WordsButton_wb_size;
    public static final int WordsButton_status = R.styleable.WordsButton_wb_status;
    public static final int WordsButton_radius = R.styleable.WordsButton_wb_radius;
    public static final int WordsButton_loadingText = R.styleable.WordsButton_wb_loadingText;
}
