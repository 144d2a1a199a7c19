/*
 * Base activity that builds its data-binding layout in onCreate. Subclasses run initBeforeBinding,
 * then supply a ViewStateHolder whose stateId is the layout, whose stateViewModel is bound at
 * WordsIndexConstants.thirdIndex, and whose objects hold further variable-id/value pairs. The
 * binding lives until onDestroy, where it is unbound and cleared.
 */
package com.solvilix.bay.biz.words.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import app.state.ViewStateHolder
import scope.ViewModelScope
import com.solvilix.bay.biz.words.WordsIndexConstants
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

abstract class BaseMvvmActivity : WgActivity() {

    private val viewModelProvider = ViewModelScope()
    private var binding: ViewDataBinding? = null


    protected abstract fun initBeforeBinding()

    protected abstract fun getBindingConfig(): ViewStateHolder

    protected open fun <T : ViewModel> getActivityViewModel(modelClass : Class<T>): T {
        return  viewModelProvider.getActivityScopeViewModel(this,modelClass)
    }
    /**
     * Null before onCreate finishes binding and after onDestroy.
     */
    protected fun getBinding(): ViewDataBinding? {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before getBindingConfig, so anything the config needs must be set up here.
        initBeforeBinding()
        val config = getBindingConfig()
        val dataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this,config.stateId)
        dataBinding.setLifecycleOwner(this)
        dataBinding.setVariable(WordsIndexConstants.thirdIndex, config.stateViewModel)
        // 绑定额外的变量
        val bindingParams = config.objects
        var i = 0
        val length = bindingParams.size()
        // Walks the objects collection by index; keyAt gives the binding variable id and valueAt
        // its value.
        while (i < length) {
            dataBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
            i++
        }
        binding = dataBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.let {
            it.unbind()
            binding = null
        }
    }
}
