/*
 * Event whose Activity is private, so observers only see its type.
 */
package app.event3

import android.app.Activity

data class HomeResumeEvent(private val activity: Activity) : ObservableEvent
