/*
 * Bottom-sheet dialog that pages three introduction widgets through a ViewPager adapter. The
 * adapter's titles array sets both the page count and the page titles. Each page is one widget
 * instance kept in a field, not a view built anew for each page.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solvilix.bay.biz.words.v2.study.widget.applet.AppletTrialContentWidget

/**
 * 小程序试用弹窗
 */
class AppletTrialDialog protected constructor() : BottomSheetDialog(null!!) {

    private lateinit var mRootIntroductionContent: AppletTrialContentWidget
    private lateinit var mAffixIntroductionContent: AppletTrialContentWidget
    private lateinit var mSynonymIntroductionContent: AppletTrialContentWidget

    private val mAdapter by lazy { Adapter() }

    private inner class Adapter : PagerAdapter() {
        override fun getCount(): Int = titles.size

        /**
         * instantiateItem returns the view itself as the page key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean = view === o

        /**
         * Positions 0, 1 and 2 follow the order of titles, so adding a title needs a matching
         * branch here.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val content = when (position) {
                0 -> mRootIntroductionContent
                1 -> mAffixIntroductionContent
                2 -> {
                    mSynonymIntroductionContent
                }
                else -> null!!
            }
            container.addView(content)
            return content
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The same widget is reused each time its page is created, so it must leave the
            // container here before it can be added again when the page returns.
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence? = titles[position]

        private val titles = arrayOf("智慧词根", "派生联想", "近义词")
    }


    companion object
}
