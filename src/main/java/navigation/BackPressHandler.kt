package navigation

import android.app.Activity

/**
 * Back from a screen that was opened as the first of its task (the book selection of a new user):
 * the main screen opens under it, so that leaving it lands on the home screen instead of closing the app.
 */
object BackPressHandler {

    @JvmStatic
    fun handle(activity: Activity) {
        if (activity.isTaskRoot) {
            activity.startActivity(IntentFactory.createMainIntent(activity))
        }
    }
}
