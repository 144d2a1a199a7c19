/*
 * Base activity that runs two subclass hooks in a fixed order on creation, initViews before
 * createViewModel, and releases its data binding on destroy.
 */
package com.solvilix.bay.biz.words.v2.base.mvvm.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import state.StateHolder
import viewmodel.ViewModelConfig

abstract class BaseMvvmActivity : WgActivity() {

    private val stateHolder: StateHolder = StateHolder()
    private var binding: ViewDataBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        createViewModel()
    }


    /**
     * Called after initViews, so subclasses can rely on their views already being set up.
     */
    protected abstract fun createViewModel(): ViewModelConfig

    protected abstract fun initViews()

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds before clearing the field; a null binding skips both steps.
        this.binding?.apply {
            this.unbind()
            this@BaseMvvmActivity.binding = null
        }
    }
}
