/*
 * Runs one favorites load-and-sync through the FavoriteLearnDataManager singleton and reports the
 * outcome to a single StudyListener. start registers the data listener and asks for favorites. If
 * loading fails, the caller gets onSuccess. If data arrives, a completion listener is registered,
 * syncFavorites runs with the stored mode, and onUploadNeeded is signalled. The completion
 * listener then reports onSuccess or onError. Each listener removes itself once it fires, and
 * release removes both listeners and cancels the sync.
 */
package app.study.presenter

import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.study.study.datasource.FavoriteLearnDataManager
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class LocalStudyPresenter(
    val mActivity: WgActivity,
    val mode: Int
) : StudyPresenter {
    private lateinit var mLocalLearnDataUpdater: FavoriteLearnDataManager
    private lateinit var mOnUploadListener: FavoriteLearnDataManager.CompletionListener
    private lateinit var mOnCheckListener: FavoriteLearnDataManager.DataListener
    /**
     * Callbacks are skipped while this is null, so setListener should come before start.
     */
    private var listener: StudyPresenter.StudyListener? = null
    private var updateItem: FavoriteApi.UpdateLearnItemData? = null

    /**
     * Builds the listeners here so the lateinit fields are set before start or release use them.
     */
    init {
        initListeners()
    }

    private fun initListeners() {
        mLocalLearnDataUpdater = FavoriteLearnDataManager.getInstance()
        mOnUploadListener = object : FavoriteLearnDataManager.CompletionListener {
            override fun onError(e: Throwable?) {
                mLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
                listener?.onError()
            }

            override fun onCompleted() {
                mLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
                listener?.onSuccess()
            }
        }
        mOnCheckListener = object : FavoriteLearnDataManager.DataListener {
            override fun onLoadFailed() {
                mLocalLearnDataUpdater.removeDataListener(mOnCheckListener)
                listener?.onSuccess()
            }

            override fun onDataLoaded(updateLearnItemData: FavoriteApi.UpdateLearnItemData) {
                updateItem = updateLearnItemData
                // The completion listener is registered before syncFavorites is called, so a
                // completion reported during that call reaches it.
                mLocalLearnDataUpdater.addCompletionListener(mOnUploadListener)
                mLocalLearnDataUpdater.syncFavorites(mActivity, updateLearnItemData, mode)
                listener?.onUploadNeeded()
            }
        }
    }

    override fun start() {
        mLocalLearnDataUpdater.addDataListener(mOnCheckListener)
        mLocalLearnDataUpdater.loadFavorites(mActivity)
    }

    override fun setListener(listener: StudyPresenter.StudyListener) {
        this.listener = listener
    }

    override fun release() {
        mLocalLearnDataUpdater.removeDataListener(mOnCheckListener)
        mLocalLearnDataUpdater.removeCompletionListener(mOnUploadListener)
        mLocalLearnDataUpdater.cancelSync()
    }
}
