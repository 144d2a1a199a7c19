package app.state

import androidx.lifecycle.ViewModel
import rx.j_2
import rx.subscriptions.b_2

open class SubscriptionViewModel : ViewModel() {
  private val disposables = b_2()
  /**
   * Calls disposables.b() once the ViewModel is cleared, covering every added subscription.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.b()
  }

  fun addSubscription(s: j_2) {
    disposables.a(s)
  }
}
