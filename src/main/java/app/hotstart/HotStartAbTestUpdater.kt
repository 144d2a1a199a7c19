/*
 * Refreshes the A/B test plan for the fixed key "bbqufu" when the app comes back to the
 * foreground. update only forwards to updateAbTest, which logs the refresh and then asks
 * AbTestHelper to reload the plan.
 */
package app.hotstart

import android.content.Context
import app.abtest.AbTestHelper
import app.initializer.StatsRegistry
import java.util.concurrent.atomic.AtomicLong
import logging.Logger

class HotStartAbTestUpdater :  StatsRegistry.StatsListener {


    companion object {
        private val updateSeq = AtomicLong(0L)

        /**
         * JvmStatic lets Java code call these as static methods on the class.
         */
        @JvmStatic
        fun update(context: Context) {
            updateAbTest(context)
        }

        @JvmStatic
        fun updateAbTest(context: Context) {
            Logger.d("HotStartupLogUpload", "updateAbTestFromRemote: updating ABTest for bbqufu")
            AbTestHelper.refreshPlan(context, "bbqufu")
        }
    }
}
