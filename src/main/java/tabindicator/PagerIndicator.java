package tabindicator;

import java.util.List;

/**
 * The indicator drawn under a tab bar's titles. The navigator hands it the position of every title
 * (T) once they are laid out, then follows the pager's scrolling.
 */
public interface PagerIndicator<T> {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<T> dataList);
}
