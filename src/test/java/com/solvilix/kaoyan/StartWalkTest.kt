package com.solvilix.kaoyan

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solvilix.base.http.SBClient
import com.solvilix.core.splash.SplashActivity
import com.solvilix.kaoyan.StandInBackend.waitFor
import com.solvilix.kaoyan.common.KaoyanApplication
import com.solvilix.kaoyan.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch as a user goes: the privacy consent, the sign-in
 * screen and its other-ways sheet, the password step, then home and each of its tabs. On each screen and dialog,
 * every shown control (a view with a click listener) has a size, lies on the screen (or in a part that scrolls)
 * and is what a touch at its centre reaches; each step is a touch at the centre of its control. Its instrumented
 * package gives it a sandbox of its own, as KaoyanStartTest's does, for the modules that the boot starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = KaoyanApplication::class,
    shadows = [StandInBackend.ShadowApplicationWithServer::class],
    qualifiers = "w360dp-h740dp",
    instrumentedPackages = ["com.solvilix.kaoyan.home"],
)
class StartWalkTest {

    @Test
    fun aNewUserSignsInAndReachesEachTabOfHomeByTouch() {
        try {
            var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            touch(dialogRoot(), StandInBackend.findShown(dialogRoot(), "同意"))
            screen = follow(screen)
            touch(screen.window.decorView, screen.findViewById(R.id.btn_other_login))
            touch(dialogRoot(), dialogRoot().findViewById(R.id.iv_other_login_bay))
            val root = screen.window.decorView
            touch(root, root.findViewById<EditText>(R.id.et_account))
            root.findViewById<EditText>(R.id.et_account).setText("tester")
            touch(root, root.findViewById<EditText>(R.id.et_password))
            root.findViewById<EditText>(R.id.et_password).setText("pw123")
            touch(root, root.findViewById(R.id.cb_protocol))
            touch(root, root.findViewById(R.id.enter))
            screen = follow(screen)
            assertEquals(HomeActivity::class.java, screen.javaClass)
            val pager = screen.findViewById<ViewPager>(R.id.home_viewpager)
            for ((tab, page) in listOf(R.id.course to 1, R.id.mine to 2, R.id.home to 0)) {
                touch(screen.window.decorView, screen.findViewById(tab))
                assertEquals(page, pager.currentItem)
            }
        } finally {
            StandInBackend.stop()
        }
    }

    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The screen that the app has gone on to, each activity that it started set up in turn, as the system would. */
    private fun follow(from: Activity): Activity {
        var screen = from
        while (true) {
            waitFor { shadowOf(screen).peekNextStartedActivity() != null || !screen.isFinishing }
            val next = shadowOf(screen).nextStartedActivity ?: return screen
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            screen = Robolectric.buildActivity(type, next).setup().get()
            waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        }
    }

    /**
     * Checks every control under root, then touches the target at its centre, as a finger would: a down and an up
     * that the window hands on from its root.
     */
    private fun touch(root: View, target: View?) {
        checkControls(root)
        assertTrue("no such control on " + root.context, target != null)
        val at = centre(root, target!!).first
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0], at[1], 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        val calls = SBClient.getInstanceV3(RuntimeEnvironment.getApplication()).httpClient.dispatcher
        waitFor { calls.runningCallsCount() + calls.queuedCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen's data (a control that it fills may be empty until its answer comes), then checks. */
    private fun checkControls(root: View) {
        waitFor { faults(root).isEmpty() }
        val found = faults(root)
        assertTrue("on " + root.context + ": " + found.joinToString("; "), found.isEmpty())
    }

    private fun faults(root: View): List<String> {
        val faults = mutableListOf<String>()
        fun visit(v: View) {
            if (!v.isShown) return
            if (v.hasOnClickListeners() && v.isClickable && v.isEnabled) {
                val name = name(v)
                val (at, inside) = centre(root, v)
                when {
                    v.width == 0 || v.height == 0 -> faults.add("$name is ${v.width}x${v.height} px")
                    !inside -> if (!inScrollingParent(root, v))
                        faults.add("$name is off the screen, its centre at ${at[0]},${at[1]}")
                    else -> {
                        val hit = hit(root, at[0], at[1])
                        var up: View? = hit
                        while (up != null && up !== v) up = up.parent as? View
                        if (up == null) faults.add("$name is covered: a touch at its centre reaches ${hit?.let { name(it) }}")
                    }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) visit(v.getChildAt(i))
        }
        visit(root)
        return faults
    }

    /** The view that takes a touch at x, y (root's coordinates): the top clickable view there, as dispatch finds it. */
    private fun hit(group: View, x: Float, y: Float): View? {
        if (group is ViewGroup) {
            for (i in group.childCount - 1 downTo 0) {
                val child = group.getChildAt(i)
                if (child.visibility != View.VISIBLE && child.animation == null) continue
                val cx = x + group.scrollX - child.left - child.translationX
                val cy = y + group.scrollY - child.top - child.translationY
                if (cx < 0 || cy < 0 || cx >= child.width || cy >= child.height) continue
                hit(child, cx, cy)?.let { return it }
            }
        }
        return if (group.isClickable || group.isLongClickable) group else null
    }

    /** v's centre in root's coordinates, and whether each parent up to root holds it (else a parent cuts it off). */
    private fun centre(root: View, v: View): Pair<FloatArray, Boolean> {
        var x = v.width / 2f
        var y = v.height / 2f
        var inside = true
        var at: View = v
        while (at !== root) {
            val parent = at.parent as? View ?: break
            x += at.left + at.translationX - parent.scrollX
            y += at.top + at.translationY - parent.scrollY
            if (x < 0 || y < 0 || x >= parent.width || y >= parent.height) inside = false
            at = parent
        }
        return floatArrayOf(x, y) to inside
    }

    private fun inScrollingParent(root: View, v: View): Boolean {
        var at = v.parent as? View
        while (at != null && at !== root) {
            if (at is ScrollView || at is NestedScrollView || at is HorizontalScrollView || at is RecyclerView ||
                at is AbsListView || at is ViewPager) return true
            at = at.parent as? View
        }
        return false
    }

    private fun name(v: View): String = v.javaClass.simpleName + (if (v.id != View.NO_ID) " " +
        runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.id.toString()) else "") +
        ((v as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: "")
}
