/*
 * Builds a word search widget bound to the activity and registers a dismiss event on it. Each time
 * the widget is dismissed, the activity's other highlights are cleared.
 */
package com.solvilix.biz.pg.daily.paper.writing

import com.solvilix.biz.base.ws.WordSearchWidget
import com.solvilix.lib.anr.mt.MethodTrace

internal class WordSearchWidgetLazyInitializer(private val activity: WritingTrainingActivity) : () -> WordSearchWidget {

    override fun invoke(): WordSearchWidget {
        MethodTrace.enter(6934)
        val instance = WordSearchWidget(activity)
        instance.events {
            MethodTrace.enter(6932)
            onDismiss {
                MethodTrace.enter(6929)
                // Every dismiss passes null to clearOtherHighlights, whatever the widget was
                // showing.
                activity.clearOtherHighlights(null)
                MethodTrace.exit(6929)
            }
            MethodTrace.exit(6932)
        }
        MethodTrace.exit(6934)
        return instance
    }
}
