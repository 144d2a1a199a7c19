/*
 * Runs the favorites word-list screen for the book type in the launching intent's "key_book_type"
 * extra, which defaults to 0. It loads favorites into the view and hands each tab to one of four
 * child presenters. onStart registers a one-shot listener with the shared
 * FavoriteLearnDataManager. Loaded learn items are then synced, and a second one-shot listener
 * hides the upload view and refreshes the status text when the sync ends. onAttach loads the list,
 * starts the dict-id fetch, wires the view's click listener and gives the children shared
 * listeners. onDetach and onDestroy undo these registrations.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter

import mvp.BasePresenter
import app.lexicon.FavoriteRemoveTipDialog
import app.share3.ShareLauncher
import tracking.EventTracker
import com.solvilix.base.http.ktx.subscribeKt
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.lexicon.common.SenseHideSettings
import com.solvilix.bay.biz.words.v2.lexicon.favorites.AddCustomWordFavoriteActivity
import com.solvilix.bay.biz.words.v2.lexicon.favorites.FavoriteBookHelper
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.model.FavoritesModelContract
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.FavoritesLoadListener
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.FavoritesPresenterListener
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.FavoritesSimplePresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.LearningPresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.TodayPresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.presenter.module.FavoritesUnlearnedPresenter
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.FavoritesView
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.mvp.view.FavoritesViewBase
import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.favorite.CustomizeFavoriteManager
import com.solvilix.bay.biz.words.v2.study.study.datasource.FavoriteLearnDataManager
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import registry.ComponentRegistryImpl
import evvibex.CheckinPrompt
import evvibex.EvviBexStore
import bus.EventBus

class FavoritesPresenter(val mContext: WgActivity) :
    BasePresenter<FavoritesModelContract, FavoritesViewBase>(), FavoritesWordListPresenter {

    /**
     * The child presenters are built lazily on first access, which normally happens in onAttach
     * when bookIdProvider is assigned. model and view must therefore already be set by then.
     */
    private val todayPresenter: TodayPresenter by lazy {
        TodayPresenter(
            mContext,
            model.todayModel,
            view.todayView,
            mContext.intent.getIntExtra("key_book_type", 0),
        )
    }
    private val learningPresenter: LearningPresenter by lazy {
        LearningPresenter(
            mContext,
            model.learningModel,
            view.learningView,
            mContext.intent.getIntExtra("key_book_type", 0),
        )
    }
    private val unlearnedPresenter: FavoritesUnlearnedPresenter by lazy {
        FavoritesUnlearnedPresenter(
            mContext,
            model.unlearnedModel,
            view.unlearnedView,
            mContext.intent.getIntExtra("key_book_type", 0),
        )
    }
    private val simplePresenter: FavoritesSimplePresenter by lazy {
        FavoritesSimplePresenter(
            mContext,
            model.simpleModel,
            view.simpleView,
            mContext.intent.getIntExtra("key_book_type", 0),
        )
    }
    /**
     * Holds the payload from the most recent successful data load. It stays null until
     * onDataLoaded runs, so updateLearnItemsInternal does nothing before that point.
     */
    private var updateLearnItemData: FavoriteApi.UpdateLearnItemData? = null
    /**
     * Keeps the learn and check-in statuses from the last load or reload. onStudyClick uses them
     * to choose between sharing and starting study.
     */
    private val favoriteHelper: CheckinPrompt = CheckinPrompt()
    private val dataSource = FavoriteLearnDataManager.getInstance()
    /**
     * A one-shot listener: both callbacks unregister it before acting, so each loadFavorites call
     * in onStart triggers at most one reaction. On failure the sync step is skipped and only the
     * status text is reloaded.
     */
    private val dataLoadListener: FavoriteLearnDataManager.DataListener = object : FavoriteLearnDataManager.DataListener {
        override fun onLoadFailed() {
            dataSource.removeDataListener(this)
            view.hideUploadView()
            reloadDataInternal()
        }

        override fun onDataLoaded(updateLearnItemData: FavoriteApi.UpdateLearnItemData) {
            dataSource.removeDataListener(this)
            this@FavoritesPresenter.updateLearnItemData = updateLearnItemData
            val bookType =
                mContext.intent.getIntExtra("key_book_type", 0)
            updateLearnItemsInternal(bookType)
        }
    }
    /**
     * A one-shot listener for the sync started in updateLearnItemsInternal. On error it only
     * resets the upload view, leaving the lists and status text as they are. On success it hides
     * the view and reloads the statuses.
     */
    private val dataErrorListener: FavoriteLearnDataManager.CompletionListener = object : FavoriteLearnDataManager.CompletionListener {
        override fun onError(error: Throwable) {
            dataSource.removeCompletionListener(this)
            view.resetUploadView()
        }

        override fun onCompleted() {
            dataSource.removeCompletionListener(this)
            view.hideUploadView()
            reloadDataInternal()
        }
    }

    /**
     * Written only by fetchFavoriteDictId's asynchronous callback, so it may still be null when
     * children first read it. A failed fetch or an unmatched book type keeps the previous value.
     */
    var dictId: String? = null
        private set

    /**
     * Scans the user's collection books in order. The first book whose bookType matches and whose
     * dictId is non-empty wins. Matching books with a null or empty dictId are skipped. For
     * example, with books of types [1 (empty id), 1 ("a"), 2 ("b")] and bookType 1, dictId becomes
     * "a". Failures are ignored.
     */
    private fun fetchFavoriteDictId() {
        val bookType = mContext.intent.getIntExtra("key_book_type", 0)
        CustomizeFavoriteManager.getInstance(mContext).fetchUserCollectionBooks()
            .subscribeKt(mContext, success = {
                val objects = it?.objects ?: return@subscribeKt
                // Take the first book of this type that has a dict id
                for (obj in objects) {
                    if (obj.bookType == bookType) {
                        if (obj.dictId.isNullOrEmpty()) continue
                        dictId = obj.dictId
                        return@subscribeKt
                    }
                }
            }, failure = { })
    }

    /**
     * The book_type query parameter is added only for a non-zero book type, so the default type 0
     * opens the table filtered by word_type alone.
     */
    private fun openWordsTableOf(wordType: Int) {
        val bookType = mContext.intent.getIntExtra("key_book_type", 0)
        val url = if (bookType != 0) {
            "https://web.vocab.example/words/app/words-table?app_immersive_mode=true&source=1&word_type=$wordType&book_type=$bookType"
        } else {
            "https://web.vocab.example/words/app/words-table?app_immersive_mode=true&source=1&word_type=$wordType"
        }
        val intent = WebIntentBuilder(mContext)
                .url(url)
                .listener(DefaultWebViewListener::class.java)
                .build()
        mContext.startActivity(intent)
    }

    /**
     * Each call re-fetches the dict id and shows a blocking progress dialog while the model loads.
     * On success, a true left flag means there is nothing to show: the empty state appears and the
     * status text and lists are left untouched. Otherwise the statuses are refreshed first and
     * then all lists. The removal tip appears only when the result reports deleted items and the
     * EvviBex feature is enabled.
     */
    private fun loadDataInternal() {
        val bookType = mContext.intent.getIntExtra("key_book_type", 0)
        fetchFavoriteDictId()
        view.setEmptyVisible(false)
        view.showProgressDialog("加载数据...")
        model.fetchDataWithBookType(bookType, onSuccess = {
            view.dismissProgressDialog()
            if (it.left) {
                view.setEmptyVisible(true)
                return@fetchDataWithBookType
            }
            favoriteHelper.setStatuses(model.learnStatusData, model.checkinStatus)
            val text = favoriteHelper.actionText
            view.setStartStudyText(text)
            view.refreshAllLists()
            if (it.middle.hasDeletedItems && EvviBexStore.isEvviBexEnabled(mContext)) {
                val dialog = FavoriteRemoveTipDialog(mContext)
                dialog.show()
            }
        }, onFailure = {
            view.dismissProgressDialog()
            view.setEmptyVisible(true)
        })
    }

    /**
     * A lighter refresh than loadDataInternal: there is no progress dialog, no empty-state
     * handling and no list refresh. Only the statuses and the start-study text are updated, and
     * failures are not handled here.
     */
    private fun reloadDataInternal() {
        val bookType = mContext.intent.getIntExtra("key_book_type", 0)
        model.reloadData(bookType, onSuccess = {
            favoriteHelper.setStatuses(model.learnStatusData, model.checkinStatus)
            val text = favoriteHelper.actionText
            view.setStartStudyText(text)
        })
    }

    /**
     * Registers the completion listener before starting the sync so that a sync finishing quickly
     * is not missed. Callers must pass the same book type that was used for loading.
     */
    private fun updateLearnItemsInternal(bookType: Int) {
        val data = updateLearnItemData ?: return
        dataSource.addCompletionListener(dataErrorListener)
        dataSource.syncFavorites(mContext, data, bookType)
        view.showUploadView()
        view.hideUploadProgress()
    }

    // Rebuilds the count dialog and reopens it if it was showing
    fun toggleCountChooseDialog() {
        // The cast throws ClassCastException if the attached view is a FavoritesViewBase that is
        // not a FavoritesView. The shown state is captured before showCountChooseDialog rebuilds
        // the dialog.
        val favoritesView = view as FavoritesView
        val dialog = favoritesView.countChooseDialog
        val shown = dialog != null && dialog.isShowing
        if (shown) {
            dialog?.dismiss()
        }
        favoritesView.showCountChooseDialog()
        if (shown) {
            favoritesView.countChooseDialog?.show()
        }
    }

    /**
     * Passes the same string both to the learning presenter's book id and to the view for hiding
     * the import tip.
     */
    override fun setSelectedDate(tipUrl: String) {
        learningPresenter.setBookId(tipUrl)
        view.hideImportTip(tipUrl)
    }

    /**
     * Applies the saved sense-hide count before loading. The listener is added on every start and
     * removes itself after one callback.
     */
    override fun onStart() {
        view.updateCount(SenseHideSettings.getSenseHideType(mContext))
        dataSource.addDataListener(dataLoadListener)
        dataSource.loadFavorites(mContext)
    }

    /**
     * Back is consumed only while the list is non-empty and the manage-cancel control is visible;
     * in that case it just leaves edit mode. Otherwise the base presenter handles it.
     */
    override fun onBackPressed(): Boolean {
        if ((!view.isEmptyShown()) && view.isManageCancelShown()) {
            view.setEditMode(false)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Receives events through the EventBus registration made in onAttach. Any FavoriteBookHelper
     * event clears the current selection.
     */
    fun onEventMainThread(event: FavoriteBookHelper) {
        view.clearSelection()
    }

    /**
     * Removes both data-manager listeners in case the screen is destroyed before their one-shot
     * callbacks have fired.
     */
    override fun onDestroy() {
        dataSource.removeDataListener(dataLoadListener)
        dataSource.removeCompletionListener(dataErrorListener)
        todayPresenter.release()
        learningPresenter.release()
        unlearnedPresenter.release()
        simplePresenter.release()
    }

    override fun setIndex(index: Int) {
        view.setCurrentTab(index)
    }

    override fun onAttach() {
        EventBus.register(this)
        loadDataInternal()
        view.setListener(object : FavoritesViewBase.Listener {

            override fun onDeleteAllClick() {
                view.showDeleteAllDialog()
            }

            override fun onHideCountChanged(count: Int) {
                SenseHideSettings.setSenseHideType(mContext, count)
                view.updateCount(count)
            }

            override fun onEditClick() {
                // The today tab never enters edit mode and shows a task tip instead.
                if (view.currentModule == view.todayView) {
                    view.showTodayTaskTip()
                } else {
                    view.setEditMode(true)
                }
            }

            override fun onAddWordClick() {
                mContext.startActivity(
                    AddCustomWordFavoriteActivity.Launcher.createIntent(
                        mContext,
                        mContext.intent.getIntExtra("key_book_type", 0)
                    )
                )
            }

            override fun onActionClick() {
                // Dispatches by the view's current module. If the module matches none of the four
                // views, nothing happens.
                val module = view.currentModule
                if (module == view.todayView) {
                    todayPresenter.onStart()
                } else if (module == view.learningView) {
                    learningPresenter.onRemoveClick()
                } else if (module == view.unlearnedView) {
                    unlearnedPresenter.start()
                } else if (module == view.simpleView) {
                    simplePresenter.loadFavorites()
                }
            }

            override fun onWordsTableClick(wordType: Int) {
                openWordsTableOf(wordType)
            }

            override fun onConfirmDeleteAllWords() {
                view.showProgressDialog()
                // After a successful delete the whole screen reloads through loadDataInternal,
                // which will normally show the empty state. Failures only close the dialog, and
                // HTTP errors are shown as toasts.
                model.deleteAllWords(onSuccess = {
                    view.dismissProgressDialog()
                    loadDataInternal()
                }, onFailure = {
                    view.dismissProgressDialog()
                }, needToastHttpError = true)
            }

            override fun onStudyClick() {
                // Sharing is offered only when learning is finished, a check-in status exists and
                // the user has not checked in yet. In every other case study starts for this book
                // type and a tracking event is sent.
                if (favoriteHelper.isLearnFinished() && favoriteHelper.hasCheckinStatus() && !favoriteHelper.hasCheckedIn()) {
                    val shareLauncher = ComponentRegistryImpl.getInstance().get(ShareLauncher::class.java)
                    shareLauncher.share(mContext, "from_favorite")
                } else {
                    val bookType = mContext.intent.getIntExtra("key_book_type", 0)
                    mContext.startActivity(StudyActivity.createFavoriteLaunchIntent(mContext, bookType))
                    EventTracker.trackFavoriteEvent("开始学习")
                }
            }

            override fun onRefreshClick() {
                val module = view.currentModule
                if (module == view.todayView) {
                    todayPresenter.release()
                } else if (module == view.learningView) {
                    learningPresenter.release()
                } else if (module == view.unlearnedView) {
                    unlearnedPresenter.release()
                } else if (module == view.simpleView) {
                    simplePresenter.release()
                }
            }

            // Retries the sync with the stored learn items. It has no effect until a load has
            // succeeded.
            override fun onUpdateLearnItems() {
                val bookType = mContext.intent.getIntExtra("key_book_type", 0)
                updateLearnItemsInternal(bookType)
            }
        })
        // One listener instance is shared by all four children, so bottom-bar animation and
        // remove-button state follow whichever child reports last.
        val listener = object : FavoritesPresenterListener {
            override fun onControllerBarHide() {
                view.animateBottomOut()
            }

            override fun onControllerBarShow() {
                view.resetBottomTranslation()
            }
        }
        val dataListener = object : FavoritesLoadListener {
            override fun onRemoveEnabled() {
                view.showRemoveEnabled()
            }

            override fun onRemoveDisabled() {
                view.setRemoveDisabled()
            }
        }
        // Passes a lambda rather than the current value so that children read dictId when they
        // need it. This lets them pick up the id once the asynchronous fetch finishes.
        val dictProvider = { -> dictId }
        todayPresenter.bookIdProvider = dictProvider
        learningPresenter.bookIdProvider = dictProvider
        unlearnedPresenter.bookIdProvider = dictProvider
        simplePresenter.bookIdProvider = dictProvider
        todayPresenter.setListener(listener)
        learningPresenter.setListener(listener)
        unlearnedPresenter.setListener(listener)
        simplePresenter.setListener(listener)
        todayPresenter.setDataListener(dataListener)
        learningPresenter.setDataListener(dataListener)
        unlearnedPresenter.setDataListener(dataListener)
        simplePresenter.setDataListener(dataListener)
    }

    /**
     * Undoes onAttach's EventBus registration. Data-manager listeners and child presenters are
     * released separately in onDestroy.
     */
    override fun onDetach() {
        EventBus.unregister(this)
        view.release()
    }

}
