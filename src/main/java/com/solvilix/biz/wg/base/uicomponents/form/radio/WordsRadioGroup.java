/*
 * Keeps a single choice among WordsRadioItem views found anywhere in its subtree, at any depth of
 * nested layouts. Each added child is searched recursively. The items found join a shared set,
 * take the group's style and disabled flag, and get the group's selection listener. When an item
 * becomes selected it calls that listener, which clears every other item in the set and then
 * passes the item to the OnChooseListener. Removing a child drops its items from the set and
 * unhooks their listener.
 */
package com.solvilix.biz.wg.base.uicomponents.form.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.res.WgStyleableRes;

import java.util.HashSet;
import java.util.Set;

/**
 * description : 布局里支持多级布局。
 * <pre>
 * 1. 单选
 * 2. 支持多级布局
 * 3. 子项目可以设置点击监听
 * 4. style属性控制所有单选item都有效
 * </pre>
 */
public class WordsRadioGroup extends LinearLayout {

    //布局中的所有单选
    private final Set<WordsRadioItem> items = new HashSet<>();

    private int style = 0;
    private boolean disabled;
    private OnChooseListener chooseListener;

    //对于子view的改变。重新收集item，重新应用属性，提供变化。
    @Override
    public void onViewAdded(View child) {
        // Only items inside the child's subtree at the moment it is added are collected. The style
        // is applied before the listener is attached, so the reselection that setStyle triggers
        // does not yet reach the group and cannot clear other items.
        Set<WordsRadioItem> added = collectItems(child);
        items.addAll(added);
        applyStyle(added);
        attachItems(added);
    }

    @Override
    public void onViewRemoved(View child) {
        Set<WordsRadioItem> removed = collectItems(child);
        items.removeAll(removed);
        detachItems(removed);
    }

    /**
     * 设置某个监听
     *
     * @param chooseListener
     */
    public void setOnChooseListener(OnChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setStyle(int style) {
        this.style = style;
        applyStyleToAll();
    }

    /**
     * Returns the first item whose own selected flag is set, or null when none is. HashSet gives
     * no order, so if several items are selected the one returned is not fixed.
     */
    @Nullable
    public WordsRadioItem getSelectedItem() {
        for (WordsRadioItem item : items) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    private void attachItems(Set<WordsRadioItem> added) {
        for (WordsRadioItem item : added) {
            item.selectedListener = itemListener;
            // Calling the overridden setOnClickListener with null still installs the item's
            // wrapper, so an item with no click listener of its own still selects itself when
            // clicked. Items that already have a listener keep it.
            if (!item.hasOnClickListeners()) {
                item.setOnClickListener(null);
            }
        }
    }

    private void detachItems(Set<WordsRadioItem> removed) {
        for (WordsRadioItem item : removed) {
            item.selectedListener = null;
        }
    }


    /**
     * Recursion stops at a WordsRadioItem, so items nested inside another item are not searched. A
     * view that is neither an item nor a group yields an empty set.
     */
    private Set<WordsRadioItem> collectItems(View view) {
        Set<WordsRadioItem> set = new HashSet<>();
        if (view instanceof WordsRadioItem) {
            set.add((WordsRadioItem) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                set.addAll(collectItems(group.getChildAt(i)));
            }
        }
        return set;
    }

    /**
     * Without attrs the fields keep their defaults: style 0 and not disabled.
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, WgStyleableRes.WordsRadioGroup);
            style = array.getInteger(WgStyleableRes.WordsRadioGroup_radioStyle, 0);
            disabled = array.getBoolean(WgStyleableRes.WordsRadioGroup_disable, false);
            array.recycle();
        }
    }

    private void applyStyleToAll() {
        applyStyle(items);
    }

    private void applyStyle(Set<WordsRadioItem> items) {
        for (WordsRadioItem item : items) {
            item.setStyle(style);
            // The group flag can only disable items. When it is false, each item keeps whatever
            // disabled state it already has.
            if (disabled) {
                item.setDisabled(true);
            }
        }
    }


    //选中监听
    private final WordsRadioItem.OnSelectedListener itemListener = new WordsRadioItem.OnSelectedListener() {
        @Override
        public void onSelected(View view) {
            // Deselecting with false does not call back into this listener, because items notify
            // only when they become selected, so this loop cannot recurse.
            for (WordsRadioItem item : items) {
                if (item != view) {
                    item.updateSelection(false);
                }
            }
            if (view instanceof WordsRadioItem) {
                WordsRadioItem po = null;
                // Only a view that belongs to this group's set is reported to the chooser.
                if (items.contains(view)) {
                    po = (WordsRadioItem) view;
                }
                if (null != po && null != chooseListener) {
                    chooseListener.onChoose(po);
                }
            }
        }
    };

    public WordsRadioGroup(Context context) {
        super(context);
        readAttributes(null);
    }

    public WordsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public WordsRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public interface OnChooseListener {
        void onChoose(WordsRadioItem item);
    }
}
