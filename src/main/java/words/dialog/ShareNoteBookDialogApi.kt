/*
 * Shared contract for the add-shared-book dialogs: callbacks plus show, reset and dismiss control.
 */
package words.dialog

interface ShareNoteBookDialogApi {
    fun setOnCreateListener(callback: () -> Unit)
    fun setOnSearchListener(callback: (String) -> Unit)
    fun dismissDialog()
    fun resetAndShow()

    fun isDialogShowing(): Boolean

}
