/*
 * Contract binding the favorite button presenter to FavoriteModel and AddButtonView. It adds no
 * members of its own.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.presenter

import mvp.MvpPresenter
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.model.FavoriteModel
import com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view.AddButtonView

interface VocabDetailWithFavoriteContract :
    MvpPresenter<FavoriteModel, AddButtonView>
