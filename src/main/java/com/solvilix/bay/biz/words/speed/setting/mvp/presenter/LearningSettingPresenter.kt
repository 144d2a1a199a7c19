package com.solvilix.bay.biz.words.speed.setting.mvp.presenter

import basepresenter.AudioSaver
import basepresenter.MvpPresenter

class LearningSettingPresenter : MvpPresenter<Any, Any>(), AudioSaver {
    override fun onAttach() {
        throw AbstractMethodError()
    }

    override fun onDetach() {
        throw AbstractMethodError()
    }
}
