/*
 * Links a MagicIndicator to a ViewPager by forwarding each of the three page-change callbacks to
 * it unchanged.
 */
package tabhelper;

import androidx.viewpager.widget.ViewPager;

import com.solvilix.ui.cview.tab.MagicIndicator;

/** Makes a tab bar follow a ViewPager's scrolling and selection. */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset runs from 0 to 1 between position and the next page, letting the
                // indicator slide part way.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The pager reports no selection for the page it already shows, so this call puts the
        // indicator on the current item at once, such as page 2 for a pager restored there.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
