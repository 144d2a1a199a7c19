/*
 * Event carrying an Activity that observers can read directly.
 */
package app.event3

import android.app.Activity

data class HomeCreateEvent(val activity: Activity) : ObservableEvent
