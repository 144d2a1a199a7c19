package scope

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands out view models scoped to an activity: the same activity gets the same instance of a
 * class for as long as it lives, across configuration changes.
 */
class ViewModelScope {

    fun <T : ViewModel> getActivityScopeViewModel(activity: ComponentActivity, modelClass: Class<T>): T {
        val provider = ViewModelProvider(activity)
        return provider[modelClass]
    }
}
