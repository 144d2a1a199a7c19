package app.state

import androidx.lifecycle.ViewModel
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class SubscriptionViewModel : ViewModel() {
  private val disposables = CompositeSubscription()
  /**
   * Calls disposables.unsubscribe() once the ViewModel is cleared, covering every added subscription.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.unsubscribe()
  }

  fun addSubscription(s: Subscription) {
    disposables.add(s)
  }
}
