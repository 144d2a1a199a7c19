/*
 * Presenter contract: call setListener, then start, then release; results arrive through
 * StudyListener.
 */
package app.study.presenter

interface StudyPresenter {
    interface StudyListener {
        fun onSuccess()
        fun onError()
        fun onUploadNeeded()
    }
    fun start()
    fun setListener(listener: StudyListener)
    fun release()
}
