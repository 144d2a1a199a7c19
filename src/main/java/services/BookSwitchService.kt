package services

import android.app.Activity

/** What the app does once the user's current word book has been switched (registered in ComponentRegistry). */
interface BookSwitchService {
    fun onBookSwitched(activity: Activity)
}
