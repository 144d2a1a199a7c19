/*
 * A drawing overlay that records pen, highlighter and eraser strokes into an offscreen ARGB bitmap
 * and keeps each stroke as a NoteTrace of points for undo, redo and replay. When a target view is
 * set, the bitmap is sized to the target's content and drawn shifted by the target's scroll
 * offset, so strokes stay attached to the scrolled content. Touch input takes one of four routes:
 * non-stylus input in PEN_WRITE mode goes to the target or to click pass-through, multi-finger
 * gestures go to the target for panning, touches starting on a registered pass-through view become
 * synthesized clicks unless dragged past touch slop, and all other single touches draw.
 * drawingPaths, redoPaths and committedCount form the shared history, and redrawAll rebuilds the
 * bitmap from drawingPaths after undo, redo, loading or resizing.
 */
package com.solvilix.biz.wg.base.drawing;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import note.NoteTrace;
import prefs.PrefsHelper;
import res.Styleable;

import java.util.ArrayList;
import java.util.List;

/**
 * 平滑手写绘制View
 *
 * 支持如下能力：
 * - 画笔/橡皮擦/荧光笔模式
 * - 撤销/重做（Undo/Redo）
 * - 背景覆盖层
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SmoothDrawingView extends View {

    // ============================== 对外回调 ==============================
    public enum DrawHandMode {
        /**
         * With PEN_WRITE, onTouchEvent draws only when the first pointer is a stylus and sends
         * finger input elsewhere. With PEN_HAND_WRITE, fingers draw too. The choice is persisted
         * as a boolean that is true for PEN_WRITE.
         */
        PEN_WRITE, PEN_HAND_WRITE
    }

    // Starts as PEN_HAND_WRITE; the constructor switches it to PEN_WRITE when the stored
    // preference is true.
    private DrawHandMode drawHandMode = DrawHandMode.PEN_HAND_WRITE;

    // 绘图模式常量
    public static final int MODE_PEN = 0;
    // These values are stored in each NoteTrace and compared against pageIndex in redrawAll, so
    // renumbering them changes how saved traces replay.
    public static final int MODE_ERASER = 1;
    public static final int MODE_HIGHLIGHTER = 2;

    // setIsEmpty fires onCanvasEmpty or onCanvasNotEmpty on every call, not only when the state
    // flips, so listeners can get the same notification repeatedly; startStroke fires
    // onStrokeStarted.
    public interface DrawingListener {
        void onCanvasEmpty();

        void onCanvasNotEmpty();

        void onStrokeStarted();
    }

    // Receives canUndo and canRedo after clear, markCommitted, undo, redo and each recorded
    // stroke.
    public interface UndoRedoStateListener {
        void onUndoRedoStateChanged(boolean canUndo, boolean canRedo);
    }

    // Forwarded from onConfigurationChanged.
    public interface ConfigurationListener {
        void onConfigurationChanged(Configuration newConfig);

    }

    // ============================== 基础状态 ==============================
    private Bitmap drawingBitmap; // 绘制缓冲
    // Wraps drawingBitmap. Both stay null until resizeCanvas first runs with a positive size,
    // which is why every write to the canvas checks for null first.
    private Canvas drawingCanvas;
    private Paint penPaint;
    private Paint cursorPaint; // 橡皮擦指示环画笔
    private Paint highlighterPaint; // 荧光笔画笔
    // Drawn with CLEAR, so erased pixels become fully transparent in the bitmap and the overlay
    // shows through them.
    private Paint eraserPaint; // 橡皮擦画笔，使用CLEAR混合模式
    // Fills the whole view beneath the bitmap and is not shifted by scrolling.
    private Paint overlayPaint; // 覆盖层画笔

    // Held in content coordinates (touch point plus scroll offset). onDraw shows it live until
    // endStroke draws it into the bitmap.
    private Path currentPath; // 当前绘制路径
    // The last accepted point. extendPath ignores moves smaller than 4 px on both axes, measured
    // from this point.
    private float lastX, lastY;

    // 笔相关参数（像素）
    private int penWidth; // 画笔宽度
    // Current tool settings in pixels. redrawAll temporarily loads each trace's own color and
    // width into the paints, then restores them from these fields.
    private int penColor;
    private int overlayColor;
    private int highlighterWidth;
    private int highlighterColor;
    private int eraserWidth;

    private boolean isEmpty = true;
    // Traces in drawing order; the first committedCount entries are protected from undo. redoPaths
    // works as a stack, and its last element is restored first.
    private List<NoteTrace> drawingPaths = new ArrayList<>();
    private List<NoteTrace> redoPaths = new ArrayList<>();
    // Collects the points of the stroke in progress; endStroke moves it into drawingPaths.
    private NoteTrace currentTrace;
    
    // 已提交的轨迹数量（已提交的轨迹不可撤销）
    private int committedCount = 0;

    // ============================== 监听器 ==============================
    private DrawingListener drawingListener;
    private UndoRedoStateListener undoRedoListener;
    private ConfigurationListener configurationListener;
    private PenetrateClickListener penetrateListener;

    // ============================== 交互/工作状态 ==============================
    private boolean drawing = false; // 是否处于绘制笔画中
    // Remains true after fingers drop back to one, so the rest of that gesture keeps going to the
    // target instead of starting a stroke.
    private boolean multiTouch = false; // 是否处于多点触摸模式
    // Set once the movement of the first pointer exceeds 10 px after the second finger lands; from
    // then on, move events are forwarded to the target.
    private boolean panning = false; // 多点触摸下触发了平移给目标视图

    // getX and getY return pointer 0, so this records the first finger's position at the moment
    // the second finger goes down.
    private float multiTouchDownX = 0, multiTouchDownY = 0; // 多点触摸起点（用于判断是否开始平移）

    // 橡皮擦（轨迹圆圈指示/直接模式抹除）
    private float eraserX = -1f, eraserY = -1f;
    // The eraser ring position is in view coordinates, not content coordinates, because onDraw
    // draws the ring after restoring the scroll translation.
    private boolean showEraserCursor = false;

    // 绘图模式
    private int drawMode = MODE_PEN;

    // 与目标View的关联（支持自动适配ScrollView/NestedScrollView等可滚动视图）
    private View targetView;
    // Subtracted in onDraw and added to touch coordinates, which maps between view space and
    // bitmap space. Example: a touch at y 300 with scrollY 1200 draws at bitmap y 1500.
    private int scrollX = 0, scrollY = 0; // 目标滚动偏移（跟随滚动）
    // The size the bitmap was last built for. It is compared against new sizes so the bitmap is
    // reallocated only when the size changes.
    private int targetContentWidth = 0, targetContentHeight = 0; // 目标内容尺寸
    // Added below ScrollView or NestedScrollView content so strokes can extend past the end of the
    // content.
    private int extraHeight = 600; // 额外高度（默认600px）

    // ============================== 穿透点击 ==============================
    /**
     * 点击穿透监听器
     */
    public interface PenetrateClickListener {
        /** 分发穿透点击前判断该坐标是否允许穿透 */
        boolean canPenetrate(View targetView, float rawX, float rawY);

        /** 穿透点击开始时通知 */
        void onPenetrateStart(View targetView, float rawX, float rawY);

        /** 穿透点击结束时通知 */
        void onPenetrateEnd(View targetView);
    }

    // 可穿透点击的View列表（如按钮、徽章等）
    private final List<View> penetrableViews = new ArrayList<>();
    // 穿透状态：为 true 表示当前这次手势被路由为点击穿透到底层View
    private boolean penetrating = false;
    // Set on ACTION_DOWN over a pass-through view and cleared on drag, up or cancel.
    private View penetrateTarget = null; // 穿透目标View（ACTION_UP 时分发点击事件）
    // Screen coordinates of the down event. They are used for the touch-slop check and to compute
    // the down point in the target's own coordinates.
    private float penetrateDownRawX, penetrateDownRawY; // 穿透按下时的绝对坐标
    // 穿透按下时的本地坐标（转为笔画时作为起点）
    private float startLocalX, startLocalY;
    // 点击判定阈值
    private int touchSlop = 0;

    // ============================== 滚动监听 ==============================
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        // Registered on the target's ViewTreeObserver, so it runs for scroll changes anywhere in
        // that tree and re-reads the offset from the target itself.
        @Override
        public void onScrollChanged() {
            if (targetView == null)
                return;

            // 根据目标View类型获取滚动偏移
            if (targetView instanceof ScrollView) {
                // The ScrollView and NestedScrollView branches read the same getScrollX and
                // getScrollY as the generic branch; syncScrollOffset repeats this logic and the
                // two are kept in step.
                ScrollView sv = (ScrollView) targetView;
                scrollX = sv.getScrollX();
                scrollY = sv.getScrollY();
            } else if (targetView instanceof NestedScrollView) {
                NestedScrollView nsv = (NestedScrollView) targetView;
                scrollX = nsv.getScrollX();
                scrollY = nsv.getScrollY();
            } else {
                scrollX = targetView.getScrollX();
                scrollY = targetView.getScrollY();
            }

            // Needed so onDraw re-translates the bitmap by the new offset.
            invalidate();
        }
    };

    // 目标布局变化时同步尺寸与滚动偏移
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Size is synced before the offset because syncTargetSize may reallocate the bitmap and
        // replay history when the content has grown.
        @Override
        public void onGlobalLayout() {
            syncTargetSize();
            syncScrollOffset();
        }
    };

    // ============================== 构造函数与初始化 ==============================
    public SmoothDrawingView(Context context) {
        this(context, null);
    }

    public SmoothDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // When no attribute is given, pen width defaults to 5 dp, pen color to red and the overlay to
    // transparent.
    public SmoothDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.biz_wg_DrawingOverlayView);
        try {
            penWidth = a.getDimensionPixelSize(Styleable.biz_wg_DrawingOverlayView_biz_wg_penMinWidth, dpToPx(5));
            penColor = a.getColor(Styleable.biz_wg_DrawingOverlayView_biz_wg_penColor, Color.RED);
            overlayColor = a.getColor(Styleable.biz_wg_DrawingOverlayView_biz_wg_overlayColor, Color.TRANSPARENT);
        } finally {
            a.recycle();
        }

        // A stored value of true selects PEN_WRITE; otherwise the default from the field
        // declaration is kept.
        drawHandMode = loadDrawHandMode(context) ? DrawHandMode.PEN_WRITE : drawHandMode;

        // 获取最小移动距离，用于判断滑动事件
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The pass-through logic compares squared drag distance against this value squared.
        touchSlop = vc.getScaledTouchSlop();

        // Paints must exist before any drawing. clear here only resets history and flags, because
        // no bitmap has been allocated yet and no listeners are attached.
        initPaints();
        clear();
    }

    /** 创建并配置各类Paint（必要属性，提升抗锯齿/抖动效果） */
    private void initPaints() {
        // 画笔
        penPaint = new Paint();
        // Round joins and caps keep short segments and stroke ends smooth.
        penPaint.setAntiAlias(true);
        penPaint.setDither(true);
        penPaint.setColor(penColor);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeWidth(penWidth);

        // 荧光笔（默认参数）
        highlighterWidth = dpToPx(15);
        // Half-transparent yellow. setHighlighterColor and redrawAll re-apply alpha 0x80 after
        // every setColor, so any highlighter color is drawn half transparent.
        highlighterColor = 0x80FFFF00; // 半透明黄色
        highlighterPaint = new Paint();
        highlighterPaint.setAntiAlias(true);
        highlighterPaint.setDither(true);
        highlighterPaint.setColor(highlighterColor);
        highlighterPaint.setStyle(Paint.Style.STROKE);
        // Bevel joins and square caps give the highlighter flat, marker-like edges.
        highlighterPaint.setStrokeJoin(Paint.Join.BEVEL);
        highlighterPaint.setStrokeCap(Paint.Cap.SQUARE);
        highlighterPaint.setStrokeWidth(highlighterWidth);
        highlighterPaint.setAlpha(0x80); // 添加透明度为50%的荧光效果

        // 橡皮擦
        eraserWidth = dpToPx(20);
        // Eraser color is irrelevant because the CLEAR transfer mode ignores it; only stroke width
        // and shape matter.
        eraserPaint = new Paint();
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(eraserWidth);
        // 通过PorterDuff.Mode.CLEAR擦除
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 橡皮擦指示环
        cursorPaint = new Paint();
        // A 2 dp grey ring drawn in onDraw to show the eraser footprint.
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(0xFF999999);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(dpToPx(2));

        // 覆盖层
        overlayPaint = new Paint();
        // A solid fill behind the strokes; its alpha can be changed separately through
        // setOverlayAlpha.
        overlayPaint.setColor(overlayColor);
        overlayPaint.setStyle(Paint.Style.FILL);
    }

    // ============================== 尺寸适配（兼容ScrollView/NestedScrollView） ==============================
    private void syncTargetSize() {
        // Without a target, the view's own size drives the bitmap through onSizeChanged instead.
        if (targetView == null)
            return;

        int targetW = 0, targetH = 0;

        // 针对ScrollView/NestedScrollView，获取内容的实际尺寸
        if (targetView instanceof ScrollView) {
            // If the scroll view has no child yet, the size stays 0 here and is then raised to
            // this view's size below.
            ScrollView sv = (ScrollView) targetView;
            if (sv.getChildCount() > 0) {
                View content = sv.getChildAt(0);
                targetW = content.getWidth();
                // Example: a content child of 1080 by 2000 with the default extraHeight of 600
                // gives a 1080 by 2600 bitmap.
                targetH = content.getHeight()+extraHeight; // 加上额外高度
            }
        } else if (targetView instanceof NestedScrollView) {
            NestedScrollView nsv = (NestedScrollView) targetView;
            if (nsv.getChildCount() > 0) {
                View content = nsv.getChildAt(0);
                targetW = content.getWidth();
                targetH = content.getHeight()+extraHeight; // 加上额外高度
            }
        } else {
            // Views that are not scroll containers contribute their own size, with no extra
            // height.
            targetW = targetView.getWidth();
            targetH = targetView.getHeight();
        }

        // 目标尺寸不小于当前View的尺寸
        int currentW = this.getWidth();
        int currentH = this.getHeight();
        // The bitmap is never smaller than the view. Example: content 500 px high inside a 1920 px
        // view gives height 1920.
        if (targetW < currentW) {
            targetW = currentW;
        }
        if (targetH < currentH) {
            targetH = currentH;
        }

        // Before layout both sizes are 0, so nothing is allocated until a later layout pass
        // supplies real sizes.
        if (targetW > 0 && targetH > 0) {
            // resizeCanvas replays history into the new bitmap, so reallocating only on an actual
            // change avoids repeated replays.
            if (targetContentWidth != targetW || targetContentHeight != targetH) {
                targetContentWidth = targetW;
                targetContentHeight = targetH;
                resizeCanvas(targetContentWidth, targetContentHeight);
            }
        }
    }

    // Unlike scrollChangedListener, this does not invalidate; callers rely on a later draw pass.
    private void syncScrollOffset() {
        if (targetView == null)
            return;

        if (targetView instanceof ScrollView) {
            ScrollView sv = (ScrollView) targetView;
            scrollX = sv.getScrollX();
            scrollY = sv.getScrollY();
        } else if (targetView instanceof NestedScrollView) {
            NestedScrollView nsv = (NestedScrollView) targetView;
            scrollX = nsv.getScrollX();
            scrollY = nsv.getScrollY();
        } else {
            scrollX = targetView.getScrollX();
            scrollY = targetView.getScrollY();
        }
    }

    // ============================== Touch 事件（在绘制模式下由本View消费） ==============================
    /**
     * 穿透点击分发：将合成的 ACTION_DOWN+UP 序列通过 dispatchTouchEvent 转发给穿透目标View，
     * 使底层View（如按钮、弹窗）能够接收到点击事件。
     */
    private void dispatchPenetratedClick(View target, MotionEvent event) {
        // The target's screen position turns raw screen coordinates into the target's local
        // coordinates.
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);

        // 获取绝对坐标
        float rawX = event.getRawX();
        float rawY = event.getRawY();

        // 检查是否允许穿透
        if (penetrateListener != null && !penetrateListener.canPenetrate(target, rawX, rawY)) {
            // A veto from canPenetrate suppresses the whole click, including the start and end
            // callbacks.
            return;
        }

        // 计算相对于 target View 的局部坐标（使用按下时的绝对坐标）
        float localDownX = penetrateDownRawX - loc[0];
        // The down point comes from the recorded press and the up point from this event. Example:
        // target at screen (100, 400) and press at (130, 420) gives local down (30, 20).
        float localDownY = penetrateDownRawY - loc[1];
        float localUpX = rawX - loc[0];
        float localUpY = rawY - loc[1];

        // 通知穿透开始
        if (penetrateListener != null) {
            // Called before the synthetic events are dispatched, with the up position.
            penetrateListener.onPenetrateStart(target, rawX, rawY);
        }

        // 合成 ACTION_DOWN
        MotionEvent down = MotionEvent.obtain(event.getDownTime(), event.getDownTime(),
                MotionEvent.ACTION_DOWN, localDownX, localDownY, 0);
        // Both synthetic events share the original down time and are dispatched straight to the
        // target; each is recycled after use because obtain takes it from a pool.
        target.dispatchTouchEvent(down);
        down.recycle();

        // 合成 ACTION_UP
        MotionEvent up = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                MotionEvent.ACTION_UP, localUpX, localUpY, 0);
        // The event time of the real up is used, so the target sees the same press duration as the
        // user's tap.
        target.dispatchTouchEvent(up);
        up.recycle();

        // 通知穿透结束
        if (penetrateListener != null) {
            // Called after both synthetic events have been dispatched.
            penetrateListener.onPenetrateEnd(target);
        }
    }

    // ============================== 目标尺寸/滚动适配 ==============================
    /**
     * 设置目标View（如ScrollView/NestedScrollView），画布将自动跟随其内容尺寸和滚动偏移
     */
    public void setTargetView(View view) {
        // Listeners are detached from the old target first so a replaced target no longer resizes
        // the bitmap or moves the offset.
        if (this.targetView != null) {
            this.targetView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        this.targetView = view;

        // Passing null only detaches. Otherwise sizing and offset are synced at once, in case the
        // target is already laid out.
        if (view != null) {
            view.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

            syncTargetSize();
            syncScrollOffset();
        }
    }

    /**
     * 设置额外高度（只在目标视图是 ScrollView/NestedScrollView 时生效）
     * @param extraHeight 额外高度（px）
     */
    public void setExtraHeight(int extraHeight) {
        // Only a real change triggers syncTargetSize, which reallocates and replays when the
        // resulting height differs.
        if (this.extraHeight != extraHeight) {
            this.extraHeight = extraHeight;
            if (targetView != null) {
                syncTargetSize();
            }
        }
    }

    /**
     * 添加可穿透点击的View（如按钮、徽章等）
     * 在绘制模式下，点击这些View会穿透到底层
     *
     * @param view 可穿透的View
     */
    public void addPenetrableView(View view) {
        // Null and duplicate views are ignored. findPenetrableViewAt checks views in insertion
        // order.
        if (view != null && !penetrableViews.contains(view)) {
            penetrableViews.add(view);
        }
    }

    public DrawHandMode getDrawHandMode() {
        return drawHandMode;
    }

    public int getDrawMode() {
        return drawMode;
    }

    // The list itself is a new copy, while the NoteTrace elements are the ones held in history.
    public List<NoteTrace> getDrawingPaths() {
        return new ArrayList<>(drawingPaths);
    }

    /** 获取当前橡皮擦宽度（dp） */
    public float getEraserWidthDp() {
        // Stored in pixels and converted back to dp with the current display density.
        return pxToDp(eraserWidth);
    }

    /** 获取当前荧光笔颜色 */
    public int getHighlighterColor() {
        return highlighterColor;
    }

    /** 获取当前荧光笔宽度（dp） */
    public float getHighlighterWidthDp() {
        return pxToDp(highlighterWidth);
    }

    /** 获取当前画笔颜色 */
    public int getPenColor() {
        return penColor;
    }

    /** 获取当前画笔宽度（dp） */
    public float getPenWidthDp() {
        return pxToDp(penWidth);
    }

    // ============================== 撤销/重做/空画布/清空 ==============================
    /** 是否可重做 */
    public boolean canRedo() {
        // True while any undone trace remains; markCommitted, clear, loading new paths or a new
        // stroke empties this stack.
        return !redoPaths.isEmpty();
    }

    /** 是否可撤销 */
    public boolean canUndo() {
        // 只能撤销提交之后新绘制的轨迹
        return drawingPaths.size() > committedCount;
    }

    /** 清空画布并清空撤销/重做栈 */
    public void clear() {
        // Also cancels any in-progress stroke and multi-touch state. committedCount returns to 0,
        // so nothing remains protected.
        drawing = false;
        multiTouch = false;
        currentPath = null;
        drawingPaths.clear();
        redoPaths.clear();
        committedCount = 0;
        currentTrace = null;

        // The bitmap is erased in place rather than reallocated; before the first sizing there is
        // nothing to erase.
        if (drawingBitmap != null) {
            drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // Notifies listeners that the canvas is empty and that undo and redo are both unavailable.
        setIsEmpty(true);
        notifyUndoRedoState();
        invalidate();
    }

    /** 获取当前绘制结果的Bitmap拷贝 */
    public Bitmap getBitmapCopy() {
        // Returns null before the first sizing or once the bitmap has been recycled by a resize.
        if (drawingBitmap == null || drawingBitmap.isRecycled())
            return null;
        return Bitmap.createBitmap(drawingBitmap);
    }

    // ============================== 生命周期/绘制/测量 ==============================
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only relays the change to a listener; the bitmap is left as is until onSizeChanged or a
        // target layout resizes it.
        super.onConfigurationChanged(newConfig);
        if(configurationListener != null){
            configurationListener.onConfigurationChanged(newConfig);
        }

    }

    /** 标记当前所有轨迹已提交，之后的绘制可以进行撤回 */
    public void markCommitted() {
        // Example: with 4 traces, committedCount becomes 4 and undo stops once 4 traces remain.
        committedCount = drawingPaths.size();
        redoPaths.clear(); // 清空重做栈，因为新的提交会作为新的基准
        notifyUndoRedoState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order is overlay, then committed bitmap, then live stroke, then eraser ring, so
        // later layers appear on top.
        super.onDraw(canvas);
        // 绘制覆盖层
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);

        // 绘制已提交笔画（跟随目标View滚动）
        if (drawingBitmap != null) {
            canvas.save();
            // Negative translation places content under the current scroll. Example: bitmap y 1500
            // with scrollY 1200 appears at view y 300.
            canvas.translate(-scrollX, -scrollY); // 抵消滚动偏移
            canvas.drawBitmap(drawingBitmap, 0, 0, null);
            canvas.restore();
        }

        // 绘制当前正在绘制的笔画（跟随目标View滚动）
        if (currentPath != null && drawing && drawMode != MODE_ERASER) {
            // Eraser strokes are not drawn live here, because extendPath writes them directly into
            // the bitmap as they move.
            canvas.save();
            canvas.translate(-scrollX, -scrollY); // 补偿滚动偏移
            Paint p = drawMode == MODE_HIGHLIGHTER ? highlighterPaint : penPaint;
            canvas.drawPath(currentPath, p);
            canvas.restore();
        }

        // 绘制擦除指示环（橡皮擦模式）
        if (showEraserCursor && drawMode == MODE_ERASER && eraserX >= 0 && eraserY >= 0) {
            // The radius is half the eraser width, so the ring matches the width the eraser
            // sweeps.
            canvas.drawCircle(eraserX, eraserY, eraserWidth / 2f, cursorPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With a target, the bitmap follows the target's content size, clamped to at least this
        // view's new size.
        if (targetView != null) {
            // 绑定目标视图时，以目标内容尺寸为准，但至少不小于当前尺寸
            syncTargetSize();
        } else {
            // Without a target, the bitmap matches the view. resizeCanvas discards old pixels and
            // replays history at the new size.
            resizeCanvas(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled overlay pass touches to views behind it.
        if (!isEnabled())
            return false;

        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();

        // Only the first pointer's tool type decides stylus handling for the whole event.
        int toolType = event.getToolType(0);
        boolean stylus = toolType == MotionEvent.TOOL_TYPE_STYLUS;
        // 笔写模式下，非手写笔的触摸进行点击穿透或交给目标View
        if(drawHandMode == DrawHandMode.PEN_WRITE && !stylus){
            // 取消可能的绘制
            if (drawing) {
                // The live stroke is dropped without being recorded, and parents are allowed to
                // intercept touches again.
                currentPath = null;
                drawing = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
            }

            showEraserCursor = false;

            // Pass-through handling comes first; when it does not consume the event, the same
            // event object is forwarded unchanged to the target.
            if (handlePenetrateAction(event, action)) {
                return true;
            }
            if (targetView != null) {
                return targetView.dispatchTouchEvent(event);
            }
            // Returning false on ACTION_DOWN means Android delivers no further events of that
            // gesture to this view.
            return false;
        }


        // ===== 多点触摸（手指）→ 平移给目标View处理，支持双指移动画布 =====
        if (pointerCount > 1) {
            // 取消穿透（多点触摸不支持穿透）
            if (penetrating) {
                // Multi-touch never becomes a click, so any pending pass-through is abandoned.
                penetrating = false;
                penetrateTarget = null;
            }

            // 取消绘制
            if (drawing) {
                // The stroke is discarded rather than committed, so a second finger cancels the
                // current line.
                currentPath = null;
                drawing = false;
                multiTouch = true;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
            }

            showEraserCursor = false;

            // When the second finger lands, the start point is recorded and pan detection is
            // reset.
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                // 第二个手指按下，记录起点
                multiTouchDownX = event.getX();
                // This view's coordinates are used as is for the later synthetic down sent to the
                // target.
                multiTouchDownY = event.getY();
                panning = false;
                multiTouch = true;
                return true;
            }

            if (action == MotionEvent.ACTION_MOVE) {
                if (!panning) {
                    // 检测是否开始平移
                    float dx = Math.abs(event.getX() - multiTouchDownX);
                    float dy = Math.abs(event.getY() - multiTouchDownY);
                    // Example: dx 6 and dy 8 give a distance of exactly 10, which is not above the
                    // threshold, so panning has not started yet.
                    float dist = (float) Math.sqrt(dx * dx + dy * dy);

                    // 移动距离超过阈值，认为是平移操作
                    if (dist > 10) {
                        // Once set, panning stays on until the fingers lift or the gesture is
                        // cancelled.
                        panning = true;
                        // 通知目标View开始多点触摸
                        if (targetView != null) {
                            // A synthetic down at the recorded start lets the target begin a fresh
                            // gesture before it receives the forwarded moves.
                            MotionEvent down = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                                    MotionEvent.ACTION_DOWN, multiTouchDownX, multiTouchDownY, 0);
                            targetView.dispatchTouchEvent(down);
                            down.recycle();
                        }
                    }
                }
                // 把后续移动事件交给目标View去滚动/缩放
                if (panning && targetView != null) {
                    // The target's return value is passed back as this view's result.
                    return targetView.dispatchTouchEvent(event);
                }
                return true;
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // 平移结束
                if (panning && targetView != null) {
                    // The lifting pointer is still counted here, so a count of 2 or less means at
                    // most one finger remains. Example: with three fingers down, one lifting
                    // leaves the count at 3 and multi-touch continues.
                    boolean handled = targetView.dispatchTouchEvent(event);
                    // 当还有超过1指触摸时，多点触摸模式不结束
                    if (event.getPointerCount() <= 2) {
                        // Ends panning once no more than one finger is left.
                        panning = false;
                        multiTouch = false;
                    }
                    return handled;
                }
                // 当还有超过1指触摸时，多点触摸模式不结束
                if (event.getPointerCount() <= 2) {
                    // Same rule for a gesture that never reached the panning threshold.
                    panning = false;
                    multiTouch = false;
                }
                return true;
            }

            if (action == MotionEvent.ACTION_CANCEL) {
                panning = false;
                multiTouch = false;
                if (targetView != null) {
                    // A cancel is forwarded so the target can end its own gesture.
                    return targetView.dispatchTouchEvent(event);
                }
            }
            return true;
        }

        // ===== 单点触摸 =====
        // 如果处于多点触摸模式，单指抬起时也要结束多点触摸
        if (multiTouch) {
            // Up or cancel ends multi-touch state, so the next down can draw again.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                multiTouch = false;
                panning = false;
            }
            // 把事件交给目标View（让ScrollView/NestedScrollView完成滚动）
            if (targetView != null) {
                // The remaining single finger keeps scrolling the target instead of drawing.
                return targetView.dispatchTouchEvent(event);
            }
            return false;
        }

        float touchX = event.getX();
        float touchY = event.getY();
        // Drawing coordinates are bitmap coordinates, offset by the current scroll.
        float drawX = touchX + scrollX;
        float drawY = touchY + scrollY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否在可穿透View上，若是则标记穿透状态，不立刻开笔画
                View pt = findPenetrableViewAt(event.getRawX(), event.getRawY());
                // A press on a pass-through view does not start a stroke yet; the start point is
                // saved in view coordinates and scroll is added only if the press turns into a
                // stroke.
                penetrateTarget = pt;
                if (pt != null) {
                    penetrating = true;
                    penetrateDownRawX = event.getRawX();
                    penetrateDownRawY = event.getRawY();
                    startLocalX = touchX;
                    startLocalY = touchY;
                    return true;
                }

                // 墨水模式（默认）：按下 = 启动笔画
                // 橡皮擦：显示指示环，高亮提示
                if (drawMode == MODE_ERASER) {
                    // The ring uses view coordinates, because onDraw draws it without the scroll
                    // translation.
                    eraserX = touchX;
                    eraserY = touchY;
                    showEraserCursor = true;
                }
                // Eraser mode also calls startStroke, so its movement is recorded as a trace for
                // undo and replay.
                startStroke(drawX, drawY);
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                // 如果处于点击穿透中，检查是否存在明显拖动（超过slop则转为笔画）
                if (penetrating) {
                    // Example with touchSlop 8: dx 5 and dy 6 give 61, which is not above 64, so
                    // the press still counts as a click.
                    float dx = event.getRawX() - penetrateDownRawX;
                    float dy = event.getRawY() - penetrateDownRawY;
                    if (dx * dx + dy * dy > touchSlop * touchSlop) {
                        // After a drag past slop, the stroke starts at the original press point
                        // and extends to the current point, so the first segment is not lost.
                        penetrating = false;
                        penetrateTarget = null;
                        if (drawMode == MODE_ERASER) {
                            eraserX = touchX;
                            eraserY = touchY;
                            showEraserCursor = true;
                        }
                        // 开始绘制笔画
                        startStroke(startLocalX + scrollX, startLocalY + scrollY);
                        // 继续当前事件绘制
                        extendPath(drawX, drawY);
                        invalidate();
                    }
                    // While still within slop, moves are consumed and nothing is drawn.
                    return true; // 穿透阶段继续消费事件
                }

                if (drawing) {
                    if (drawMode == MODE_ERASER) {
                        eraserX = touchX;
                        eraserY = touchY;
                    }
                    // Points are filtered and smoothed by extendPath before the view redraws.
                    extendPath(drawX, drawY);
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP dispatches a click; ACTION_CANCEL just clears pass-through state.
                if (penetrating) {
                    // 点击穿透结束：分发点击给底层View
                    penetrating = false;
                    if (action == MotionEvent.ACTION_UP && penetrateTarget != null) {
                        dispatchPenetratedClick(penetrateTarget, event);
                    }
                    penetrateTarget = null;
                } else if (drawing) {
                    // Cancel commits the stroke the same way as up, so an interrupted stroke is
                    // kept.
                    endStroke();
                    showEraserCursor = false;
                    invalidate();
                }
                return true;
        }
        return false;
    }

    /**
     * 加载笔迹模式
     * @param context 上下文
     * @return 是否为笔写模式
     */
    public boolean loadDrawHandMode(Context context) {
        // Reads the boolean preference under key draw_hand_mode, defaulting to false, which means
        // PEN_HAND_WRITE.
        return PrefsHelper.getBoolean(context, "draw_hand_mode", false);
    }

    // ============================== 模式设置（墨水/橡皮擦/荧光笔） ==============================
    public void setDrawHandMode(DrawHandMode drawHandMode) {
        // Persists immediately, storing true only for PEN_WRITE.
        this.drawHandMode = drawHandMode;
        saveDrawHandMode(getContext(), drawHandMode == DrawHandMode.PEN_WRITE);
    }

    /**
     * 设置绘制的线条，该方法将重新绘制所有线条
     * @param lines 线条路径列表
     */
    public void setDrawingPaths(List<NoteTrace> lines) {
        if (lines == null)
            return;
        // Loaded traces become the committed baseline, so undo cannot remove them, and the redo
        // stack is emptied.
        drawingPaths = new ArrayList<>(lines);
        redoPaths.clear();
        // 设置数据时，所有数据都视为已提交的基准数据
        committedCount = drawingPaths.size();

        // 确保画布已准备好再绘制
        if (drawingCanvas == null) {
            // Before the first sizing there is no canvas, so the redraw is posted. If the canvas
            // is still missing when the post runs, resizeCanvas will replay the non-empty history
            // later anyway.
            post(new Runnable() {
                @Override
                public void run() {
                    redrawAll();
                }
            });
        } else {
            redrawAll();
        }
    }

    /**
     * 设置橡皮擦宽度（dp）
     *
     * @param widthDp 宽度（dp）
     */
    public void setEraserWidth(float widthDp) {
        // Example: 10 dp at density 3.0 gives 30 px.
        eraserWidth = dpToPx(widthDp);
        eraserPaint.setStrokeWidth(eraserWidth);
        invalidate();
    }

    public void setEraserMode() {
        // The eraser ring appears only from the next press, because only touch handling sets
        // showEraserCursor.
        drawMode = MODE_ERASER;
        invalidate();
    }

    public void setHighlighterColor(int color) {
        highlighterColor = color;
        highlighterPaint.setColor(highlighterColor);
        // Alpha is set after the color because setColor replaces alpha along with the color.
        highlighterPaint.setAlpha(0x80); // 保持透明效果
    }

    public void setHighlighterMode() {
        drawMode = MODE_HIGHLIGHTER;
        showEraserCursor = false;
        invalidate();
    }

    public void setHighlighterWidth(float widthDp) {
        highlighterWidth = dpToPx(widthDp);
        highlighterPaint.setStrokeWidth(highlighterWidth);
    }

    // ============================== 监听器设置与配置 ==============================
    public void setOnDrawingListener(DrawingListener listener) {
        this.drawingListener = listener;
    }

    public void setOnPenetrateClickListener(PenetrateClickListener listener) {
        this.penetrateListener = listener;
    }

    public void setOnUndoRedoStateChangedListener(UndoRedoStateListener listener) {
        this.undoRedoListener = listener;
    }

    public void setOnViewConfigurationChangedListener(ConfigurationListener listener) {
        this.configurationListener = listener;
    }

    /** 设置覆盖层背景画笔透明度（0-255） */
    public void setOverlayAlpha(int alpha) {
        // Only alpha changes; a later setOverlayColor replaces it with the alpha of the new color.
        overlayPaint.setAlpha(alpha);
        invalidate();
    }

    /** 设置覆盖层背景颜色 */
    public void setOverlayColor(int color) {
        // The color's own alpha channel applies, replacing any alpha set earlier.
        overlayColor = color;
        overlayPaint.setColor(color);
        invalidate();
    }

    // ============================== 画笔属性设置（颜色/宽度） ==============================
    /** 设置画笔颜色 */
    public void setPenColor(int color) {
        // Affects only future strokes; existing traces replay with the colors recorded when they
        // were drawn.
        penColor = color;
        penPaint.setColor(penColor);
    }

    /** 设置画笔宽度（dp） */
    public void setPenWidth(float widthDp) {
        // Example: 5 dp at density 2.0 gives 10 px; existing traces keep their recorded widths.
        penWidth = dpToPx(widthDp);
        penPaint.setStrokeWidth(penWidth);
    }

    /** 切换为墨水模式 */
    public void setPenMode() {
        // Hides the eraser ring at once; the next stroke is recorded with MODE_PEN.
        drawMode = MODE_PEN;
        showEraserCursor = false;
        invalidate();
    }
    
    // ============================== 撤销/重做/空画布/清空 ==============================
    /** 撤销上一步（没有可撤销则忽略） */
    public void undo() {
        // Committed traces are protected. Example: with committedCount 3 and 5 traces, two undos
        // succeed and the third does nothing.
        if (drawingPaths.size() <= committedCount)
            return;
        
        // 从已绘制列表中取出最后一条轨迹（已提交的轨迹不可撤销）
        NoteTrace trace = drawingPaths.remove(drawingPaths.size() - 1);
        // The whole bitmap is rebuilt from history, because eraser pixels cannot be taken back by
        // drawing over them.
        redoPaths.add(trace);
        redrawAll();

        // 通知UI更新
        notifyUndoRedoState();
    }

    /** 通知撤销/重做状态改变 */
    private void notifyUndoRedoState() {
        if (undoRedoListener != null) {
            // Logs the calling stack under the tag NoteDebug each time a listener is present.
            Log.d("NoteDebug", "notifyUndoRedoStateChanged: " + Log.getStackTraceString(new Throwable()));
            undoRedoListener.onUndoRedoStateChanged(canUndo(), canRedo());
        }
    }

    private void setIsEmpty(boolean isEmpty) {
        // The listener is called on every update, even when the value has not changed.
        this.isEmpty = isEmpty;
        if (drawingListener != null) {
            if (isEmpty) {
                drawingListener.onCanvasEmpty();
            } else {
                drawingListener.onCanvasNotEmpty();
            }
        }
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel. Example: 5 dp at density 2.625 gives 13.125, rounded to 13.
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 查找触摸点是否在可穿透的View上
     */
    private View findPenetrableViewAt(float rawX, float rawY) {
        // The first visible view in insertion order whose screen bounds contain the point wins.
        // Both edges are inclusive, so a touch exactly on the right or bottom border still hits.
        for (View v : penetrableViews) {
            if (v != null && v.isShown()) {
                int[] loc = new int[2];
                v.getLocationOnScreen(loc);
                int left = loc[0];
                int top = loc[1];
                int right = left + v.getWidth();
                int bottom = top + v.getHeight();
                if (rawX >= left && rawX <= right && rawY >= top && rawY <= bottom) {
                    return v;
                }
            }
        }
        return null;
    }

    // ============================== 内部实现：坐标/画布/绘制管线/撤销重做 ==============================
    /**
     * 处理点击穿透的手势逻辑
     */
    private boolean handlePenetrateAction(MotionEvent event, int action) {
        // Used only for non-stylus touches in PEN_WRITE mode. Returning true consumes the event;
        // returning false lets the caller forward it to the target.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否在可穿透View上，若是则标记穿透状态
                View pt = findPenetrableViewAt(event.getRawX(), event.getRawY());
                // Unlike the drawing path, no local start point is stored, because a drag past
                // slop goes to the target and never becomes a stroke.
                if (pt != null) {
                    penetrateTarget = pt;
                    penetrating = true;
                    penetrateDownRawX = event.getRawX();
                    penetrateDownRawY = event.getRawY();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (penetrating) {
                    // 检查是否明显拖动，若拖动过大，认为不再是点击
                    float dx = event.getRawX() - penetrateDownRawX;
                    float dy = event.getRawY() - penetrateDownRawY;
                    // Beyond slop the gesture counts as a drag rather than a click, so it is
                    // handed over to the target.
                    if ((dx * dx + dy * dy) > touchSlop * touchSlop) {
                        // 用户拖动，取消点击穿透
                        penetrating = false;
                        penetrateTarget = null;
                        if (targetView != null) {
                            // rawX minus getX is this view's screen offset, so subtracting it
                            // turns the recorded press into local coordinates. Example: raw 500
                            // and local 200 give offset 300, so a press at raw 480 becomes 180.
                            MotionEvent down = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                                    MotionEvent.ACTION_DOWN, penetrateDownRawX - (event.getRawX() - event.getX()),
                                    penetrateDownRawY - (event.getRawY() - event.getY()), 0);
                            targetView.dispatchTouchEvent(down);
                            down.recycle();
                        }
                        // Returning false makes the caller forward this move to the target right
                        // after the synthetic down.
                        return false;
                    }
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
                if (penetrating) {
                    // 点击穿透结束：分发点击给底层View
                    penetrating = false;
                    View ptu = penetrateTarget;
                    penetrateTarget = null;
                    if (ptu != null) {
                        // penetrateTarget is cleared before dispatching, so the click is sent only
                        // once.
                        dispatchPenetratedClick(ptu, event);
                    }
                    return true;
                }
                return false;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled click dispatches nothing.
                if (penetrating) {
                    penetrating = false;
                    penetrateTarget = null;
                    return true;
                }
                return false;
        }
        return false;
    }

    /** 重建内部绘图画布缓冲 */
    private void resizeCanvas(int width, int height) {
        // 仅在有效尺寸下创建和重绘
        if (width > 0 && height > 0) {
            // The old pixels are discarded; any strokes on them are restored from history below.
            if (drawingBitmap != null && !drawingBitmap.isRecycled()) {
                drawingBitmap.recycle();
            }
            // ARGB_8888 keeps an alpha channel, which eraser CLEAR strokes and half-transparent
            // highlighter strokes need.
            drawingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawingCanvas = new Canvas(drawingBitmap);

            // 尺寸变化后，用drawingPaths重绘所有笔画（如内容尺寸变大）
            if (!drawingPaths.isEmpty()) {
                // With an empty history, the new transparent bitmap is left as it is.
                redrawAll();
            }
        }
    }
    
    /**
     * 重绘所有笔画（撤销/重做、设置数据或画布尺寸变化后）
     */
    private void redrawAll() {
        // Returns without drawing until the first positive size has created the canvas.
        if (drawingCanvas == null)
            return;

        // 清除画布
        drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // 重新绘制所有笔画
        if (drawingPaths.isEmpty()) {
            // An empty history notifies listeners that the canvas is empty.
            setIsEmpty(true);
            invalidate();
            return;
        }
        // Traces replay in drawing order, so each eraser trace clears only strokes drawn before
        // it.
        for (NoteTrace trace : drawingPaths) {
            // Fewer than two values means not even one x,y pair. A single pair still draws, as a
            // dot from moveTo and lineTo on the same point.
            if (trace.points == null || trace.points.size() < 2) {
                continue; // 需要至少2个点来绘制路径
            }
            
            // 重建Path：点的顺序为 x0,y0, x1,y1, x2,y2, ...
            Path path = new Path();
            // 起点
            float startX = trace.points.get(0);
            // Points are stored as a flat list of x,y values.
            float startY = trace.points.get(1);
            path.moveTo(startX, startY);
            
            // 与 extendPath 中保持一致：以上一个点为控制点，连到两点中点
            float prevX = startX;
            float prevY = startY;
            // Example: points 0,0, 10,0, 20,10 give quadTo(0,0, 5,0), then quadTo(10,0, 15,5),
            // then lineTo(20,10), matching extendPath followed by endStroke.
            for (int i = 2; i < trace.points.size(); i += 2) {
                float pointX = trace.points.get(i);
                float pointY = trace.points.get(i + 1);
                path.quadTo(prevX, prevY, (pointX + prevX) / 2f, (pointY + prevY) / 2f);
                prevX = pointX;
                prevY = pointY;
            }
            
            // 将终点以直线补齐（与实时绘制效果一致）
            path.lineTo(prevX, prevY);

            // 按轨迹记录的参数选择画笔
            Paint paint = null;
            // pageIndex is read as the drawing mode and lineIndex as the color; a trace whose mode
            // matches none of the three is skipped.
            if (trace.pageIndex == MODE_PEN) {
                paint = penPaint;
                paint.setColor(trace.lineIndex);
                paint.setStrokeWidth(trace.strokeWidth);
            } else if (trace.pageIndex == MODE_HIGHLIGHTER) {
                paint = highlighterPaint;
                paint.setColor(trace.lineIndex);
                paint.setStrokeWidth(trace.strokeWidth);
                // Half transparency is re-applied after setColor, matching live highlighter
                // strokes.
                paint.setAlpha(0x80);
            } else if (trace.pageIndex == MODE_ERASER) {
                paint = eraserPaint;
                paint.setStrokeWidth(trace.strokeWidth);
            }
            
            if (paint != null) {
                drawingCanvas.drawPath(path, paint);
            }
        }
        
        // 恢复当前的绘制参数
        penPaint.setColor(penColor);
        // The paints are shared with live drawing, so the current settings must be restored after
        // the per-trace values.
        penPaint.setStrokeWidth(penWidth);
        highlighterPaint.setColor(highlighterColor);
        highlighterPaint.setStrokeWidth(highlighterWidth);
        highlighterPaint.setAlpha(0x80);
        eraserPaint.setStrokeWidth(eraserWidth);
        
        // Any non-empty history reports a non-empty canvas, even if every trace was skipped.
        setIsEmpty(false);
        invalidate();
    }

    /**
     * 重做上一步（没有可重做则忽略）
     */
    public void redo() {
        // Does nothing when the redo stack is empty.
        if (redoPaths.isEmpty())
            return;
        // The most recently undone trace comes back first.
        NoteTrace trace = redoPaths.remove(redoPaths.size() - 1);
        drawingPaths.add(trace);
        redrawAll();

        // 通知UI更新
        notifyUndoRedoState();
    }

    /**
     * 保存笔迹模式
     * @param context 上下文
     * @param isHand 是否为笔写模式
     */
    public void saveDrawHandMode(Context context, boolean isHand) {
        // Writes the same key that loadDrawHandMode reads.
        PrefsHelper.putBoolean(context, "draw_hand_mode", isHand);
    }

    /** 开始一笔画（内部） */
    private void startStroke(float x, float y) {
        drawing = true;
        // Stops parents such as a ScrollView from taking over the gesture while drawing.
        getParent().requestDisallowInterceptTouchEvent(true);
        currentPath = new Path();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;

        // 创建当前的笔迹记录
        float width = penWidth;
        // An eraser trace keeps the pen color, which replay ignores for erasers.
        int color = penColor;
        // The recorded width and color come from the active tool at the moment the stroke starts.
        if (drawMode == MODE_ERASER) {
            width = eraserWidth;
        } else if (drawMode == MODE_HIGHLIGHTER) {
            color = highlighterColor;
            width = highlighterWidth;
        }
        // The trace's first point is the start point in bitmap coordinates.
        currentTrace = new NoteTrace(drawMode, color, width);
        currentTrace.addPoint(x, y);

        // Drawing marks the canvas non-empty at once, before the stroke is committed.
        setIsEmpty(false);

        if (drawingListener != null) {
            drawingListener.onStrokeStarted();
        }
    }

    /**
     * 像素转dp
     */
    private float pxToDp(int px) {
        // Example: 30 px at density 2.0 gives 15 dp.
        float density = getContext().getResources().getDisplayMetrics().density;
        return px / density;
    }

    /** 结束笔画并落在主画布上 */
    private void endStroke() {
        // Without a canvas the stroke is neither drawn nor recorded; only the drawing flag and
        // parent interception are reset.
        if (currentPath != null && drawingCanvas != null) {
            // Closes the gap from the last curve midpoint to the last accepted point, matching the
            // final lineTo in redrawAll.
            currentPath.lineTo(lastX, lastY);
            // For the eraser, the full path is drawn once more over pixels already cleared during
            // moves.
            if (drawMode == MODE_ERASER) {
                // 将擦除效果直接写入内部画布（透明像素）
                drawingCanvas.drawPath(currentPath, eraserPaint);
            } else if (drawMode == MODE_HIGHLIGHTER) {
                // 应用荧光笔效果
                drawingCanvas.drawPath(currentPath, highlighterPaint);
            } else {
                // 应用画笔效果
                drawingCanvas.drawPath(currentPath, penPaint);
            }
            // Clearing currentPath stops onDraw from drawing the stroke live a second time.
            currentPath = null;

            // 保存笔迹记录到历史
            if (currentTrace != null) {
                // Only finished strokes enter history, so an in-progress stroke cannot be undone.
                drawingPaths.add(currentTrace);
                currentTrace = null;
                // Any new stroke empties the redo stack.
                redoPaths.clear();
                notifyUndoRedoState();
            }
        }
        drawing = false;
        // Gives touch interception back to parent views.
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    /** 延长当前路径并记录 */
    private void extendPath(float x, float y) {
        // Movement is measured in bitmap pixels.
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // A point is accepted when it moves at least 4 px on either axis. Example: from (100,100),
        // (102,103) is ignored but (103,105) is kept.
        if (dx >= 4 || dy >= 4) {
            // The previous point becomes the control point and the midpoint the end, which smooths
            // corners. Example: (100,100) to (103,105) curves toward (101.5,102.5).
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;

            // 添加点到当前笔迹记录
            if (currentTrace != null) {
                // Only accepted points are recorded, so replay rebuilds the same curve as the live
                // stroke.
                currentTrace.addPoint(x, y);
            }

            // 橡皮擦模式下实时写入画布
            if (drawMode == MODE_ERASER && drawingCanvas != null) {
                // 橡皮擦实时擦除
                Path tempPath = new Path(currentPath);
                // Each accepted move redraws the whole eraser path with CLEAR, which erases live;
                // already cleared pixels simply stay transparent.
                drawingCanvas.drawPath(tempPath, eraserPaint);
            }
        }
    }
}
