/*
 * Defines what a bottom-sheet view must support: building its layout and handing back the root
 * view, switching between a normal and a danger group of controls, and showing or hiding single
 * buttons with optional text, colours and click listener. It also covers setting the title,
 * setting plain content text and putting a custom view in the content area.
 */
package app.bottomsheet.view

import android.view.View

interface BottomSheetView {

    /**
     * In PadBottomSheetView this creates the layout that every other method touches, so it has to
     * be called first.
     */
    fun inflate2()

    fun getView(): View

    fun showDangerControls()

    fun showNormalControls()

    fun hideControls()

    fun hideNormalMainButton()

    /**
     * In PadBottomSheetView a null argument leaves that part of the button as it was.
     */
    fun showNormalMainButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        gradientStartColor: Int?,
        gradientEndColor: Int?,
        listener: View.OnClickListener?
    )

    fun hideNormalSubButton()

    fun showNormalSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    )

    fun hideDangerSubButton()

    fun showDangerSubButton(
        text: String?,
        textColor: Int?,
        bgColor: Int?,
        listener: View.OnClickListener?
    )

    fun hideDangerOpoButton()

    fun showDangerOpoButton(
        text: String?,
        listener: View.OnClickListener?
    )

    fun hideNormalMicroButton()

    fun showNormalMicroButton(
        text: String?,
        listener: View.OnClickListener?
    )

    fun setTitle(title: CharSequence)

    fun setContentText(content: CharSequence)

    fun setCustomContent(customView: View)
}
