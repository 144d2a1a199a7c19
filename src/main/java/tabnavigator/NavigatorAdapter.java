package tabnavigator;

import android.content.Context;

import tabindicator.PagerIndicator;

/** Gives a tab bar its titles and its indicator; the titles and the indicator must be views. */
public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(Context context, int index);

    public abstract PagerIndicator<?> getIndicator(Context context);
}
