/*
 * A presenter typed as BasePresenter<Any, Any> that also implements AudioSaver and overrides
 * onAttach and onDetach.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

import basepresenter.AudioSaver
import mvp.BasePresenter

class LearningSettingPresenter : BasePresenter<Any, Any>(), AudioSaver {
    override fun onAttach() {
        throw AbstractMethodError()
    }

    override fun onDetach() {
        throw AbstractMethodError()
    }
}
