/*
 * Runs one upload pass through the MainLearnDataUploader singleton and reports the outcome to a
 * single StudyListener. start registers the check listener and calls startUpload. If onUploadStart
 * fires, the caller gets onSuccess at once. If onUploadData fires, a completion listener is
 * registered, upload is called with the given user data and items, and onUploadNeeded is
 * signalled. The completion listener then reports onSuccess or onError. Each listener removes
 * itself after firing, and release removes both listeners and calls cancelPending.
 */
package app.study.presenter

import com.solvilix.bay.biz.words.speed.api.LearnApi
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.study.study.datasource.MainLearnDataUploader
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class MainStudyPresenter(
    val mActivity: WgActivity
) : StudyPresenter {
    private lateinit var mMainLocalLearnDataUpdater: MainLearnDataUploader
    private lateinit var mOnUploadListener: MainLearnDataUploader.UploadCompletionListener
    private lateinit var mOnCheckListener: MainLearnDataUploader.UploadListener
    /**
     * Callbacks are skipped while this is null, so setListener should come before start.
     */
    private var listener: StudyPresenter.StudyListener? = null
    private var updateItem: LearnApi.UpdateLearnItemData? = null

    /**
     * Builds the listeners here so the lateinit fields are set before start or release use them.
     */
    init {
        initListeners()
    }

    private fun initListeners() {
        mMainLocalLearnDataUpdater = MainLearnDataUploader.getInstance()
        mOnUploadListener = object : MainLearnDataUploader.UploadCompletionListener {
            override fun onError(e: Throwable?) {
                mMainLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
                listener?.onError()
            }

            override fun onCompleted() {
                mMainLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
                listener?.onSuccess()
            }
        }
        mOnCheckListener = object : MainLearnDataUploader.UploadListener {
            override fun onUploadStart() {
                mMainLocalLearnDataUpdater.removeUploadListener(mOnCheckListener)
                listener?.onSuccess()
            }

            // userData may be null and is handed to upload as received.
            override fun onUploadData(userData: PrileVikApi.UserPrileVikData?, updateLearnItemData: LearnApi.UpdateLearnItemData) {
                updateItem = updateLearnItemData
                // The completion listener is registered before upload is called, so a completion
                // reported during that call reaches it.
                mMainLocalLearnDataUpdater.addCompletionListener(mOnUploadListener)
                mMainLocalLearnDataUpdater.upload(mActivity, userData, updateLearnItemData)
                listener?.onUploadNeeded()
            }
        }
    }

    override fun start() {
        mMainLocalLearnDataUpdater.addUploadListener(mOnCheckListener)
        mMainLocalLearnDataUpdater.startUpload(mActivity)
    }

    override fun setListener(listener: StudyPresenter.StudyListener) {
        this.listener = listener
    }

    /**
     * Removing listeners that already removed themselves is part of normal shutdown here.
     */
    override fun release() {
        mMainLocalLearnDataUpdater.removeUploadListener(mOnCheckListener)
        mMainLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
        mMainLocalLearnDataUpdater.cancelPending()
    }
}
