/*
 * ViewPager whose paging can be switched off. While scrollable is false, both touch hooks return
 * false before ViewPager sees the event, so the pager neither intercepts touches from its children
 * nor pages on drag.
 */
package com.solvilix.biz.base.cview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * 可以控制是否滚动的ViewPager
 * 
 */
public class ScrollableViewPager extends ViewPager {
  
  /**
   * Starts true, so the pager acts like a plain ViewPager until setScrollable(false) is called.
   */
  private boolean scrollable = true;

  public ScrollableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    MethodTrace.enter(10687);
    MethodTrace.exit(10687);
  }
  
  /**
   * Only sets the flag, which takes effect from the next touch event; the current page stays where
   * it is.
   */
  public void setScrollable(boolean scrollable){
    MethodTrace.enter(10688);
    this.scrollable = scrollable;
    MethodTrace.exit(10688);
  }
  
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
        MethodTrace.enter(10689);
        // Returning false lets the event pass on to child views instead of the pager claiming the
        // drag.
        if(!scrollable){
            MethodTrace.exit(10689);
            return false;
        }
        boolean result = super.onInterceptTouchEvent(event);
        MethodTrace.exit(10689);
        return result;
    }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) { 
        MethodTrace.enter(10690);
        // Returning false means this view does not consume the gesture, so no page drag begins
        // here.
        if(!scrollable){
            MethodTrace.exit(10690);
            return false;
        }
        boolean result = super.onTouchEvent(event);
        MethodTrace.exit(10690);
        return result;
    }
}
