/*
 * Renders a titled grid of icon-and-label cells, four per row, in a lazily inflated view. A
 * Builder chains GridItems into a linked list and gives each a negative view-id key. The content
 * filters that list by each item's visibility and the teenager-mode flag, lays out rows from the
 * result, and sends cell clicks back to the item's handler by view id. Items act as Observables of
 * a kind: a visibility change calls update, which rebuilds the rows. onRelease rereads teenager
 * mode and asks items again for their visibility subscriptions.
 */
package com.solvilix.biz.app.sdk.home.user.content;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.collection.SparseArrayCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.biz.teenager.TeenagerModeHelper;

import app.mine.MineDismissListener;
import app.mine.MineItemClickListener;

import resid.IdLayout;
import app.resid.IdRes2;

import logging.Logger;

import rx.Subscription;

import ui.inflate.LazyInflateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Mine 页的图标 Grid 内容，由每行 4 个 Item 的多行组成，每个 Item 由图标和文字组成。
 */
public final class GridMineContent extends LazyInflateView implements View.OnClickListener, Observer {

  /**
   * Teenager mode as last read; onRelease compares against it to decide whether to rebuild.
   */
  private boolean teenagerMode;
  private final GridMineContent.Builder builder;
  private LinearLayout containerView;
  private TextView titleView;
  /**
   * Filtered items in display order; null until reloadItems or refreshItems first runs.
   */
  private List<GridItem> items;

  private void bindViews(View view) {
    titleView = view.findViewById(IdRes2.title);
    containerView = view.findViewById(IdRes2.container);
  }

  /* Visibility 1 is always hidden; 2 is hidden in teenager mode. */
  @NonNull
  private List<GridItem> collectItems(boolean teenager) {
    List<GridItem> items = new ArrayList<GridItem>();
    for (GridItem i = builder.head; i != null; i = i.next) {
      // Every item, hidden ones included, gets this as its observer, so a hidden item can later
      // report becoming visible.
      i.observer = this;
      if (i.visibility == 1) {
        continue;
      }
      if (!teenager) {
        items.add(i);
      } else {
        if (i.visibility != 2) {
          items.add(i);
        }
      }
    }
    return items;
  }

  /**
   * Item i goes to row i/4, cell i%4, and a new row is inflated whenever i%4 is 0; for example 6
   * items give two rows, with cells 0 and 1 of the second row bound. The row layout must already
   * hold four cells, and cells past the last item are left as inflated.
   */
  private void renderItems() {
    LayoutInflater inflater = LayoutInflater.from(builder.activity);
    LinearLayout row = null;
    for (int i = 0; i < items.size(); ++i) {
      int idx = i % 4;
      if (idx == 0) {
        row =
            (LinearLayout) inflater.inflate(IdLayout.biz_app_sdk_layout_mine_grid_row, containerView, false);
        containerView.addView(row);
      }

      GridItem item = items.get(i);
      View cellView = row.getChildAt(idx);
      // An item with its own layout replaces the default cell at the same index, reusing the old
      // cell's layout params so row spacing stays the same.
      if (item.layoutRes != IdLayout.biz_app_sdk_layout_mine_grid_cell) {
        row.removeView(cellView);
        ViewGroup.LayoutParams lp = cellView.getLayoutParams();
        cellView = inflater.inflate(item.layoutRes, row, false);
        row.addView(cellView, idx, lp);
      }
      item.bindTo(cellView, this);
    }
  }

  private void refreshItems() {
    items = collectItems(teenagerMode);
    if (containerView == null) {
      /* Simply return if the view has not been inflated yet. */
      return;
    }
    // Clears the old rows first, since renderItems only appends.
    containerView.removeAllViews();
    renderItems();
  }

  /**
   * Asks an item for a subscription only when it has none or its old one has ended. A null result
   * keeps whatever was there, and an exception is logged while the item keeps its current
   * visibility value.
   */
  private void resolveVisibilities() {
    for (GridItem item = builder.head; item != null; item = item.next) {
      if (item.subscription == null || item.subscription.isUnsubscribed()) {
        try {
          Subscription newSubscription = item.createSubscription();
          if (newSubscription != null) {
            item.subscription = newSubscription;
          }
        } catch (Exception e) {
          Logger.error(
              "GridMineContent",
              "resolveVisibility threw for item, keeping default visibility. text="
                  + item.label,
              e);
        }
      }
    }
  }

  /**
   * Refilters without touching any views; createView calls it right before rendering.
   */
  private void reloadItems() {
    items = collectItems(teenagerMode);
  }

  private void bindTitle() {
    titleView.setText(builder.title);
  }

  @Override
  protected void onBeforeInflate() {
    // Requests item subscriptions from the hook that runs before inflation.
    resolveVisibilities();
  }

  @NonNull
  @Override
  protected final View createView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(IdLayout.biz_app_sdk_layout_mine_grid_content, container, false);
    // Must come before bindTitle and renderItems, which use titleView and containerView.
    bindViews(view);
    bindTitle();
    reloadItems();
    renderItems();
    return view;
  }

  @Override
  protected final void onRelease() {
    // The grid is rebuilt only if the mode changed since it was last read; subscriptions are
    // requested again either way.
    boolean teenager =
        TeenagerModeHelper.isTeenagerModeEnabled(builder.activity);
    if (teenagerMode != teenager) {
      teenagerMode = teenager;
      refreshItems();
    }
    resolveVisibilities();
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // bindTo set each cell's id to its item's builder key, so the id finds the item in itemMap. An
    // unknown id only records the click; both paths record it exactly once.
    int key = v.getId();
    GridItem item = builder.itemMap.get(key);
    if (item == null) {
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }
    item.handler.onItemClick(item);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * GridItem.setVisibility calls this with null arguments, and every call rebuilds the whole grid.
   */
  @Override
  public void update(Observable observable, Object data) {
    refreshItems();
  }

  public interface GridItemMarker {}

  public @interface VisibleMode {}

  /**
   * Private, so instances come only from Builder.build; teenager mode is read once here.
   */
  private GridMineContent(Builder builder) {
    this.builder = builder;
    this.teenagerMode =
        TeenagerModeHelper.isTeenagerModeEnabled(builder.activity);
  }

  /**
   * Node in the builder's singly linked list. insertItem sets next and viewId, and collectItems
   * sets observer.
   */
  public static class GridItem {

    private GridMineContent.GridItem next;
    private Observer observer;
    private int viewId;
    /**
     * 0 is visible, 1 is always hidden, and 2 is hidden in teenager mode, as collectItems filters
     * them.
     */
    public int visibility = 0;
    @Nullable private Subscription subscription;
    private final CharSequence label;
    private final int iconRes;
    private final MineItemClickListener handler;
    /**
     * -1 keeps the layout's label margin; only values above 0 are applied in bindView.
     */
    private int topMargin = -1;
    private int layoutRes = IdLayout.biz_app_sdk_layout_mine_grid_cell;

    @Deprecated
    public GridItem(
        @NonNull String label,
        @DrawableRes int iconRes,
        @NonNull MineDismissListener clickListener) {
      // Casts the listener, which throws ClassCastException unless it also implements
      // MineItemClickListener.
      this((CharSequence) label, iconRes, (MineItemClickListener) clickListener);
    }

    public GridItem(
        @NonNull CharSequence label,
        @DrawableRes int iconRes,
        @NonNull MineItemClickListener clickListener) {
      this.label = label;
      this.iconRes = iconRes;
      this.handler = clickListener;
    }

    /**
     * @param view Cannot be null
     */
    protected void bindView(View view) {
      ImageView imageView = view.findViewById(IdRes2.icon);
      imageView.setImageResource(iconRes);
      TextView textView = view.findViewById(IdRes2.title);
      textView.setText(label);
      if (topMargin > 0) {
        // The cast requires the label's parent in the cell layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.topMargin = topMargin;
        textView.setLayoutParams(lp);
      }
    }

    /**
     * @param view Cannot be null
     * @param listener Cannot be null
     */
    public final void bindTo(View view, View.OnClickListener listener) {
      // Forces VISIBLE and stamps viewId so onClick can map the view back to this item; bindView
      // runs last, so an override sees these already set.
      view.setVisibility(View.VISIBLE);
      view.setId(viewId);
      view.setOnClickListener(listener);
      bindView(view);
    }

    @Nullable
    Subscription createSubscription() {
      // The base item has no subscription, so resolveVisibilities leaves plain items without one.
      return null;
    }

    /**
     * Refresh the visibility of the item.
     *
     * @param mode One of below:
     *     <ol>
     *       <li>Visible;
     *       <li>Invisible;
     *       <li>Invisible in teenager mode.
     *     </ol>
     */
    public void setVisibility(@VisibleMode int mode) {
      // The same mode returns early, so repeated calls do not rebuild the grid.
      if (visibility == mode) {
        return;
      }
      visibility = mode;
      // observer is null until collectItems has run; a change before then only updates the field
      // and takes effect at the next filtering.
      if (observer != null) {
        observer.update(null, null);
      }
    }
  }

  public static class Builder {

    /**
     * Maps each key to its item for click lookup, and lets insertItem reject duplicate keys.
     */
    private final SparseArrayCompat<GridItem> itemMap =
        new SparseArrayCompat<GridMineContent.GridItem>();
    private final String title;
    /**
     * Pre-decremented in addItem, so the first item gets -2, the second -3 and so on.
     */
    private int nextKey = -1;
    private GridItem head;
    private GridItem tail;

    protected final Activity activity;

    public Builder(Activity activity, String title) {
      this.activity = activity;
      this.title = title;
    }

    /**
     * Appends at the tail, so grid order equals add order; a key already present throws
     * IllegalArgumentException before the list is changed.
     */
    private Builder insertItem(int key, GridItem item) {
      if (itemMap.containsKey(key)) {
        throw new IllegalArgumentException("append same key twice: " + key);
      }

      if (tail == null) {
        tail = item;
        head = item;
      } else {
        tail.next = item;
        tail = item;
      }
      item.viewId = key;
      itemMap.put(key, item);
      return this;
    }

    public Builder addItem(GridItem item) {
      return insertItem(--nextKey, item);
    }

    /**
     * The content keeps a reference to this builder and reads its list on each filtering, so items
     * added after build appear at the next rebuild.
     */
    public GridMineContent build() {
      return new GridMineContent(this);
    }
  }
}
