/*
 * Starts activities for a result through the StartActivityForResult contract. launchActivity
 * builds an explicit Intent for the given class, adds any extras and passes it to launchIntent,
 * which unpacks each ActivityResult into its result code and nullable data for the callback.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.callback2.TwoArgConsumer
import launcher.BaseActivityLauncher

class ActivityLauncher : BaseActivityLauncher<Intent, ActivityResult> {
    constructor(caller: ActivityResultCaller) : super(caller, StartActivityForResult())

    fun launchIntent(intent: Intent, onActivityResult: TwoArgConsumer<Int, Intent?>) {
        launch(intent) {
            onActivityResult.invoke(it.resultCode, it.data)
        }
    }

    fun <T : Activity> launchActivity(clazz: Class<T>, bundle: Bundle?, onActivityResult: TwoArgConsumer<Int, Intent?>) {
        val intent = Intent(context, clazz)
        // A null bundle leaves the Intent without extras.
        bundle?.let {
            intent.putExtras(bundle)
        }
        launchIntent(intent, onActivityResult)
    }
}
