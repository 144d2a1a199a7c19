/*
 * Copies the drawing overlay view's styleable array and three of its attribute indexes from the
 * generated R class.
 */
package res;

/**
 * Styleable attributes of the app's resource table.
 */
public final class Styleable {

    private Styleable() {
    }

    /**
     * The array lists the attribute ids a view reads with obtainStyledAttributes; the three int
     * constants below are indexes into the TypedArray that call returns, not resource ids.
     */
    public static final int[] biz_wg_DrawingOverlayView = com.solvilix.kaoyan.R.styleable.biz_wg_DrawingOverlayView;
    public static final int biz_wg_DrawingOverlayView_biz_wg_overlayColor = com.solvilix.kaoyan.R.styleable.biz_wg_DrawingOverlayView_biz_wg_overlayColor;
    public static final int biz_wg_DrawingOverlayView_biz_wg_penColor = com.solvilix.kaoyan.R.styleable.biz_wg_DrawingOverlayView_biz_wg_penColor;
    public static final int biz_wg_DrawingOverlayView_biz_wg_penMinWidth = com.solvilix.kaoyan.R.styleable.biz_wg_DrawingOverlayView_biz_wg_penMinWidth;
}
