/*
 * Drives the add-to-favorites button for one vocab entry. On attach it asks the model whether
 * vocabId is favorited and shows either the added state or the add button. It then installs a
 * listener with three actions. Each action shows a progress dialog, calls the model with the word
 * and dismisses the dialog on success or failure.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter

import mvp.BasePresenter
import app.text.TextHolder
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.FavoriteModel
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.FavoriteStatusHelper
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.AddButtonView
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import bus.EventBus

class VocabDetailWithFavoritePresenter(val vocabId: String, val word: String) :
    BasePresenter<FavoriteModel, AddButtonView>(), VocabDetailWithFavoriteContract {

    override fun onAttach() {
        // A failed status lookup falls back to the add button, so the user can still try to add.
        model.fetchFavoriteStatus(vocabId, { rsp ->
            val isFavorite = FavoriteStatusHelper.isWordFavorited(rsp, vocabId)
            if (isFavorite) {
                view.showAddedState()
            } else {
                view.showAddButton()
            }
        }, {
            view.showAddButton()
        })

        view.setActionListener(object : AddButtonView.ActionListener {

            override fun onAddClick() {
                view.showProgressDialog()
                model.add2Favorite(word, {
                    view.dismissProgressDialog()
                    // The tip text depends only on StatusBarUtil.isNewVersion().
                    val tip = if (StatusBarUtil.isNewVersion()) "已加入生词本" else "已添加"
                    view.showAddedText(tip, false)
                    // Posted only after a successful add; re-adding and removing post nothing.
                    EventBus.post(TextHolder(vocabId))
                },
                    {
                        view.dismissProgressDialog()
                        // The add button is restored so the user can retry.
                        view.showAddButton()
                    })
            }

            override fun onForgetClick() {
                view.showProgressDialog()
                // Uses addFavorite rather than add2Favorite and passes true to showAddedText.
                model.addFavorite(word, {
                    view.dismissProgressDialog()
                    view.showAddedText("已重新加入生词本", true)
                }, {
                    view.dismissProgressDialog()
                })
            }

            override fun onRemoveFavoriteClick() {
                view.showProgressDialog()
                model.removeFavorite(word, {
                    view.dismissProgressDialog()
                    view.showAddButton()
                }, {
                    // On failure the current button state is left as it is.
                    view.dismissProgressDialog()
                })
            }
        })
    }

    /**
     * Empty because this presenter registers nothing that needs undoing.
     */
    override fun onDetach() {

    }
}
