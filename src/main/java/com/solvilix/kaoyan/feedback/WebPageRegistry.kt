/*
 * Tracks web page views per activity in a weak map, so views that are collected drop out, and
 * keeps a revision counter for each view. findActivePage records a view's url and revision, and
 * isCurrent later tells whether that view is still registered, has not been bumped and is on the
 * same url.
 */
package com.solvilix.kaoyan.feedback

import android.app.Activity
import android.graphics.Rect
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import webview.WebPageView

internal object WebPageRegistry {
    data class Page(val web:WebPageView,val url:String,val revision:Long)
    private class PageEntry(activity:Activity){
        val activityRef= WeakReference(activity)
        var revision=0L
    }
    private val entries=WeakHashMap<WebPageView,PageEntry>()
    fun register(web:WebPageView,activity:Activity){
        entries[web]=PageEntry(activity)
    }
    fun unregister(web:WebPageView?){
        entries.remove(web)
    }
    fun bumpRevision(web:WebPageView?){
        entries[web]?.let { it.revision=it.revision+1 }
    }
    // Takes the only visible page of the activity, or else the only focused one among them
    fun findActivePage(activity: Activity):Page?{
        // A candidate must belong to this activity and be shown, attached to a window and at least
        // partly visible on screen.
        val candidates=entries.entries.filter{ (web,entry) -> entry.activityRef.get()==activity&&web.view.run{isShown&&windowToken!=null&&getGlobalVisibleRect(Rect()) } }
        val selected=candidates.singleOrNull()?:candidates.singleOrNull{it.key.view.hasFocus()}?:return null
        return Page(selected.key,selected.key.url?:return null,selected.value.revision)
    }
    fun isCurrent(page: Page)=entries[page.web]?.let{it.revision==page.revision&&page.web.url==page.url }==true
}
