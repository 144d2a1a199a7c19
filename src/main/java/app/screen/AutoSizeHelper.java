/*
 * Rescales an Activity's view tree, and the views of dialogs it owns, when the window width
 * differs from a stored DisplayMetrics baseline. attach copies the current metrics as that
 * baseline; each apply compares the current width in dp with it, picks text and size factors,
 * collects views recursively, scales them and then moves the baseline to the current metrics. The
 * factors are instance state written by computeScale and read by the default handlers and the
 * layout, margin and padding helpers, so they hold meaning only during apply. detach drops the
 * Activity and the page handlers, while ignored classes and added dialogs remain.
 */
package app.screen;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.display.DisplayUtils;
import ui.dialog.DialogStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * AutoSizeHelper 用来快捷配置不同尺寸的屏幕下，页面 View 进行缩放时尺寸自适应计算相关的方法
 */
public class AutoSizeHelper {

    /**
     * A true result skips the remaining handler groups and the built-in size, margin and padding
     * scaling for that view, though requestLayout is still called.
     */
    public interface ViewScaleHandler<T extends View> {
        // 参数为view，返回值表示是否拦截之后的操作
        boolean handle(T view);
    }

    /**
     * Set by attach and cleared by detach; apply returns at once while it is null.
     */
    private Activity activity;
    private final List<Dialog> dialogs = new ArrayList<>();

    /**
     * Copy taken in attach and refreshed after each scaling apply, so it holds the width the views
     * were last scaled against.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Baseline width in dp; contextWidthDp is the current width, both converted with
     * DisplayUtils.pxToDp.
     */
    private double metricsWidthDp;
    private double contextWidthDp;
    // 当前分辨率比例
    private double scaleRatio;
    // 文字大小缩放系数
    private double widthScale;
    // 宽高、边距缩放系数
    private double heightScale;

    // 需要忽略的view
    private final List<Class<? extends View>> ignoredViewClasses = new LinkedList<>();
    // 默认view 处理规则
    private final Map<Class<? extends View>, ViewScaleHandler> defaultHandlers = new HashMap<>();
    // 当前页面中的自定义扩展规则
    private final Map<Class<? extends View>, ViewScaleHandler> customHandlers = new HashMap<>();
    // 全局view自定义规则
    private static final Map<Class<? extends View>, ViewScaleHandler> globalHandlers = new HashMap<>();

    /**
     * Both default handlers return false, so TextViews and RecyclerViews still get the built-in
     * size, margin and padding scaling after their handler runs.
     */
    public AutoSizeHelper() {
        // 默认配置项
        ignoredViewClasses.add(Toolbar.class);

        defaultHandlers.put(TextView.class, new ViewScaleHandler<TextView>() {
            @Override
            public boolean handle(TextView textView) {
                // Size is read and written in pixels, so it is multiplied directly: 40px with
                // widthScale 1.2 becomes 48px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(widthScale * textView.getTextSize()));
                return false;
            }
        });
        defaultHandlers.put(RecyclerView.class, new ViewScaleHandler<RecyclerView>() {
            @Override
            public boolean handle(RecyclerView recyclerView) {
                refreshRecyclerView(recyclerView);
                return false;
            }
        });
    }

    // 递归收集子 View，忽略的类型及其子 View 不收集
    private List<View> collectViews(View parent) {
        // The list holds descendants only, each child before its own subtree; parent itself is not
        // included, and a non-ViewGroup yields an empty list.
        List<View> views = new ArrayList<>();
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                // The ignore check compares exact classes, so a subclass of Toolbar is still
                // collected along with its children.
                View child = ((ViewGroup) parent).getChildAt(i);
                // 忽略的 View 不进行缩放
                if (!ignoredViewClasses.contains(child.getClass())) {
                    views.add(child);
                    views.addAll(collectViews(child));
                }
            }
        }
        return views;
    }

    /**
     * Both factors come from fixed tables keyed on the baseline and current width bands (below
     * 540, 540 to 719, 720 and up in dp), with one table for shrinking (ratio below 1) and one for
     * growing. Example: a baseline of 800dp shrunk to 600dp gives ratio 0.75, baseline at least
     * 720 and current at least 540, so widthScale 0.923 and heightScale 0.929; a baseline of 400dp
     * grown to 800dp gives 1.3 and 1.4.
     */
    private void computeScale() {
        // 缩放系数
        if (scaleRatio < 1) {
            if (metricsWidthDp >= 720 && contextWidthDp >= 720) {
                widthScale = 1;
                heightScale = 1;
            } else if (metricsWidthDp >= 720 && contextWidthDp >= 540) {
                widthScale = 0.923076923076923;
                heightScale = 0.9285714285714287;
            } else if (metricsWidthDp >= 720) {
                widthScale = 0.7692307692307692;
                heightScale = 0.7142857142857143;
            } else if (metricsWidthDp >= 540) {
                if (contextWidthDp >= 540) {
                    widthScale = 1;
                    heightScale = 1;
                } else {
                    widthScale = 0.8333333333333334;
                    heightScale = 0.7692307692307692;
                }
            } else {
                widthScale = 1;
                heightScale = 1;
            }
        } else {
            if (metricsWidthDp >= 720) {
                widthScale = 1;
                heightScale = 1;
            } else if (metricsWidthDp >= 540) {
                if (contextWidthDp >= 720) {
                    widthScale = 1.0833333333333335;
                    heightScale = 1.0769230769230769;
                } else {
                    widthScale = 1;
                    heightScale = 1;
                }
            } else {
                if (contextWidthDp >= 720) {
                    widthScale = 1.3;
                    heightScale = 1.4;
                } else if (contextWidthDp >= 540) {
                    widthScale = 1.2;
                    heightScale = 1.3;
                } else {
                    widthScale = 1;
                    heightScale = 1;
                }
            }
        }
    }

    /**
     * Only MarginLayoutParams carry margins, so other params are left as they are; 15px at
     * heightScale 0.9286 rounds to 14px.
     */
    private void scaleMargins(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int left = ((ViewGroup.MarginLayoutParams) params).leftMargin;
            int top = ((ViewGroup.MarginLayoutParams) params).topMargin;
            int right = ((ViewGroup.MarginLayoutParams) params).rightMargin;
            int bottom = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
            ((ViewGroup.MarginLayoutParams) params).setMargins((int) Math.round(left * heightScale), (int) Math.round(top * heightScale), (int) Math.round(right * heightScale), (int) Math.round(bottom * heightScale));
        }
    }

    /**
     * Uses left and right padding rather than start and end, each scaled by heightScale and
     * rounded to the nearest pixel.
     */
    private void scalePadding(View view) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setPadding((int) Math.round(left * heightScale), (int) Math.round(top * heightScale), (int) Math.round(right * heightScale), (int) Math.round(bottom * heightScale));
    }

    private void refreshRecyclerView(RecyclerView recyclerView) {
        // Setting the current adapter again makes the RecyclerView drop its item views and bind
        // them anew.
        recyclerView.setAdapter(recyclerView.getAdapter());
    }

    /**
     * Page handlers and then global handlers are matched by exact class, and default handlers by
     * assignability, so a Button still reaches the TextView handler; the first group returning
     * true ends the work on that view.
     */
    private void applyScale(List<View> views) {
        for (View view : views) {
            boolean customHandled = false;
            for (Map.Entry<Class<? extends View>, ViewScaleHandler> classViewScaleHandlerEntry : customHandlers.entrySet()) {
                Class<? extends View> clazz = classViewScaleHandlerEntry.getKey();
                if (view.getClass().equals(clazz)) {
                    customHandled = classViewScaleHandlerEntry.getValue().handle(view);
                    break;
                }
            }
            if (customHandled) {
                // 执行了自定义方法后，不再执行其他操作
                view.requestLayout();
                continue;
            }
            customHandled = false;
            for (Map.Entry<Class<? extends View>, ViewScaleHandler> classViewScaleHandlerEntry : globalHandlers.entrySet()) {
                Class<? extends View> clazz = classViewScaleHandlerEntry.getKey();
                if (view.getClass().equals(clazz)) {
                    customHandled = classViewScaleHandlerEntry.getValue().handle(view);
                    break;
                }
            }

            if (customHandled) {
                // 执行了自定义方法后，不再执行其他操作
                view.requestLayout();
                continue;
            }

            // There is no break here, so every matching default handler runs and the last one's
            // result decides.
            for (Map.Entry<Class<? extends View>, ViewScaleHandler> classViewScaleHandlerEntry : defaultHandlers.entrySet()) {
                Class<? extends View> clazz = classViewScaleHandlerEntry.getKey();
                if (clazz.isAssignableFrom(view.getClass())) {
                    customHandled = classViewScaleHandlerEntry.getValue().handle(view);
                }
            }
            if (customHandled) {
                view.requestLayout();
                continue;
            }

            // 应用默认的缩放逻辑
            scaleLayoutParams(view);
            scaleMargins(view);
            scalePadding(view);
            view.requestLayout();
        }
    }

    /**
     * WRAP_CONTENT and MATCH_PARENT are negative constants that multiplication would corrupt, so
     * only fixed pixel sizes are scaled: a width of 100px at heightScale 1.3 becomes 130px.
     */
    private void scaleLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = (int) Math.round(params.width * heightScale);
        }
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = (int) Math.round(params.height * heightScale);
        }
    }

    // 添加需要进行适配的 dialog
    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    /**
     * Entries survive detach and affect every later apply.
     */
    public void ignoreView(Class<? extends View> classType) {
        ignoredViewClasses.add(classType);
    }

    public void attach(Activity activity) {
        this.activity = activity;
        displayMetrics = new DisplayMetrics();
        // setTo copies the values, so later changes to the Resources metrics leave the baseline
        // untouched.
        displayMetrics.setTo(activity.getResources().getDisplayMetrics());
    }

    public void apply() {
        // 先进行当前Activity 的进行适配
        if (this.activity == null) {
            return;
        }

        // 1. 计算缩放系数
        contextWidthDp = DisplayUtils.pxToDp(this.activity, this.activity.getResources().getDisplayMetrics().widthPixels);
        metricsWidthDp = DisplayUtils.pxToDp(this.activity, displayMetrics.widthPixels);

        // A baseline of 400dp and a current width of 600dp give 1.5, which goes on to the growing
        // table.
        scaleRatio = contextWidthDp / metricsWidthDp;

        // 比例未变化时无需缩放
        if (scaleRatio == 1) {
            // An exact 1 means the width has not changed since the last baseline, so a second
            // apply without a resize does nothing.
            return;
        }

        computeScale();

        // 2. 遍历所有的子元素
        List<View> views = collectViews(this.activity.getWindow().getDecorView());

        // Dialogs count only when they have a window and belong to the attached Activity.
        for (Dialog dialog : DialogStack.getInstance().getDialogs()) {
            if (dialog.getWindow() != null && dialog.getOwnerActivity() == this.activity) {
                views.addAll(collectViews(dialog.getWindow().getDecorView()));
            }
        }
        for (Dialog dialog : dialogs) {
            if (dialog.getWindow() != null && dialog.getOwnerActivity() == this.activity) {
                views.addAll(collectViews(dialog.getWindow().getDecorView()));
            }
        }

        // 3. 缩放
        applyScale(views);

        // 4. 完成后，不再调整当前 Activity
        displayMetrics.setTo(this.activity.getResources().getDisplayMetrics());
    }

    /**
     * A later registration for the same class replaces the earlier one, and detach clears them
     * all.
     */
    public <T extends View> void registerHandler(Class<T> classType, ViewScaleHandler<T> handler) {
        customHandlers.put(classType, handler);
    }

    public void detach() {
        this.activity = null;
        customHandlers.clear();
    }

    public void removeDialog(Dialog dialog) {
        dialogs.remove(dialog);
    }

}
