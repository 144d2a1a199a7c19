/*
 * Sets up the phoneme module when init is called. It registers this module's route table and URL
 * handler, starts TimeTracker with the application context, and attaches an observer that calls
 * AudioPlayer.resume and pause as the whole process starts and stops.
 */
package com.solvilix.biz.phoneme.common

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.audio.AudioPlayer
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import initializer.ModuleInitializer
import registry.ComponentRegistryImpl

class PhonemeModuleInitializer : ModuleInitializer {
    override fun init(context: Context) {
        PhonemeRouteTable().register(ComponentRegistryImpl.getInstance())
        UrlHandlerRegistry.register(PhonemeUrlHandler())
        TimeTracker.init(context.applicationContext)
        registerLifecycleObserver(context)
    }

    private fun registerLifecycleObserver(context: Context) {
        // 仅当 applicationContext 为 Application 时才注册进程生命周期监听
        if (context.applicationContext !is Application) return
        val observer = ForegroundObserver()
        // LifecycleRegistry only accepts addObserver on the main thread, so the call is posted to
        // the main looper whatever thread init runs on. If the process is already started when the
        // observer attaches, onStart fires at once.
        Handler(Looper.getMainLooper()).post {
            addObserverOnMain(observer)
        }
    }

    private fun addObserverOnMain(observer: ForegroundObserver) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    // 应用进入前台时恢复音频，进入后台时暂停音频
    private class ForegroundObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            AudioPlayer.resume()
        }

        override fun onStop(owner: LifecycleOwner) {
            AudioPlayer.pause()
        }
    }
}
