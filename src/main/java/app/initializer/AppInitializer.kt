/*
 * Attaches the StatsRegistry singleton to the Application, then registers each listener given at
 * construction. Either constructor can be used: the single-listener one wraps its argument in a
 * one-element list.
 */
package app.initializer

import android.app.Application
import android.content.Context
import initializer.ModuleInitializer

/**
 * App 级初始化器：attach StatsRegistry 并注册 StatsListener
 */
class AppInitializer : ModuleInitializer {
    private val listeners: List<StatsRegistry.StatsListener>

    constructor(listeners: List<StatsRegistry.StatsListener>) {
        this.listeners = listeners
    }

    constructor(listener: StatsRegistry.StatsListener) {
        listeners = listOf(listener)
    }

    override fun init(context: Context) {
        // attach 到 Application，并逐个注册监听
        val statsRegistry: StatsRegistry = StatsRegistry.getInstance()
        statsRegistry.attach(context.applicationContext as Application)
        // Listeners are registered in list order, after attach, and every element is passed to
        // register, including repeats.
        for (listener in listeners) {
            StatsRegistry.getInstance().register(listener)
        }
    }
}
