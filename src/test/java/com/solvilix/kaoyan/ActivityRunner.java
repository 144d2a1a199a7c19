package com.solvilix.kaoyan;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.solvilix.base.http.SBClient;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import okhttp3.Dispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs one screen of the app from the command line (not a test: skipped unless -Drun is given):
 *   mvn -q test -Dtest=ActivityRunner -Drun [-Dactivity=fully.qualified.Activity] [-Dextras=key=value,...]
 *       [-Ddata=uri] [-Dtaps=idEntryName|shown text|idEntryName=typed text,...] [-Dqualifiers=w411dp-h891dp-xxhdpi]
 *       [-Dsignin=account:password] [-Dbind=fully.qualified.Service,...] [-Dprefs=file:key=true|false|text,...]
 *       [-Dthen=fully.qualified.Activity [-Dthendata=uri]]
 * The Application that the manifest names is created first (Robolectric does this); -Dactivity defaults to the
 * manifest's launcher activity; an extra's value in braces (JSON) keeps its commas. A tap clicks a view (of the
 * dialog that the screen shows, if any, else of the screen), or with "=" types the text into a field. After the
 * start and after each tap (the main looper idled, the app's HTTP calls ended, and the activities that the screen started
 * followed) it writes the screen as target/run/NAME-STEP.png and its view tree as target/run/NAME-STEP.txt.
 * The stand-in server (stubs/server) is started before the Application and the app's API hosts are pointed at it
 * (StandInBackend); -Dserver=off leaves it out, and -Dsignin signs in to it (as the sign-in screen's password step
 * would) before the screen starts. -Dprefs sets the app's preferences before the screen starts; -Dthen starts
 * another screen anew after the taps (with -Dthendata as its data), in the same run (the server keeps its state),
 * followed as the first one, and written as NAME-then.
 * The paths that it did not serve are listed at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.solvilix.kaoyan.common.KaoyanApplication.class, shadows = StandInBackend.ShadowApplicationWithServer.class)
public class ActivityRunner {
    @Test
    public void run() throws Exception {
        try {
            assumeTrue("set -Drun to start a screen", System.getProperty("run") != null);
            runScreen();
        } finally {
            if (!"off".equals(System.getProperty("server"))) {
                for (String path : StandInBackend.server().unknownPaths()) System.out.println("server 404: " + path);
                StandInBackend.stop();
            }
        }
    }

    private void runScreen() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        String account = System.getProperty("signin", "");
        if (!account.isEmpty()) {
            int colon = account.indexOf(':');
            int status = StandInBackend.signIn(RuntimeEnvironment.getApplication(), account.substring(0, colon), account.substring(colon + 1));
            if (status != 200) throw new AssertionError("the stand-in server refused " + account + ": " + status);
        }
        // Robolectric binds to no service by itself: each named one is created and bound as the system would
        for (String service : System.getProperty("bind", "").split(",")) {
            if (service.trim().isEmpty()) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.trim());
            Intent bound = new Intent(RuntimeEnvironment.getApplication(), type);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bound,
                    bound.getComponent(), Robolectric.buildService(type, bound).create().get().onBind(bound));
        }
        for (String pref : System.getProperty("prefs", "").split(",")) {
            int colon = pref.indexOf(':'), eq = pref.indexOf('=');
            if (colon < 0 || eq < colon) continue;
            String file = pref.substring(0, colon).trim(), key = pref.substring(colon + 1, eq).trim(), value = pref.substring(eq + 1).trim();
            android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
            if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value)); else editor.putString(key, value);
            editor.commit();
        }
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) name = launcher();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (String pair : System.getProperty("extras", "").split(",(?![^{]*})")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        controller = follow(controller);
        String base = cls.getSimpleName();
        write(controller.get(), base + "-0", name);
        int step = 0;
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.trim().isEmpty()) continue;
            int eq = tap.indexOf('=');
            String key = (eq > 0 ? tap.substring(0, eq) : tap).trim();
            Dialog dialog = shownDialog(controller.get());
            View target = dialog == null ? null : find(dialog.getWindow().getDecorView(), key);
            if (target == null) target = find(controller.get().getWindow().getDecorView(), key);
            if (target == null) throw new AssertionError("no view with id entry name or text \"" + key + "\"");
            if (eq > 0) {
                ((TextView) target).setText(tap.substring(eq + 1));
            } else {
                target.performClick();
            }
            settle();
            controller = follow(controller);
            write(controller.get(), base + "-" + (++step), name);
        }
        controller.pause().stop().destroy();
        String then = System.getProperty("then", "");
        if (!then.isEmpty()) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(then);
            Intent thenIntent = new Intent(RuntimeEnvironment.getApplication(), next);
            String thenData = System.getProperty("thendata", "");
            if (!thenData.isEmpty()) thenIntent.setData(Uri.parse(thenData));
            controller = Robolectric.buildActivity(next, thenIntent).setup();
            settle();
            controller = follow(controller);
            write(controller.get(), base + "-then", then);
            controller.pause().stop().destroy();
        }
    }

    /**
     * The screen that the app has gone on to: each activity of this app that the current one started is set up in
     * turn (at most 5 in a row), as the system would.
     */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> controller)
            throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            ComponentName target = next == null ? null : next.resolveActivity(controller.get().getPackageManager());
            if (target == null) return controller;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
            System.out.println("the app went on to " + target.getClassName());
            controller = Robolectric.buildActivity(cls, next).setup();
            settle();
        }
        return controller;
    }

    /**
     * Idles the main looper until the app's HTTP client has no call waiting or running (at most 10 s), so that the
     * screen shows what the server answered.
     */
    private static void settle() throws InterruptedException {
        Dispatcher calls = SBClient.getInstanceV3(RuntimeEnvironment.getApplication()).getHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long clockEnd = SystemClock.uptimeMillis() + 5_000;
        int rounds = 0;
        // 10 s counted in sleeps: in the sandbox, System.currentTimeMillis() is the looper's clock, which idle() leaves standing
        for (int sleeps = 0; sleeps < 200; ) {
            main.idle();
            // quiet for half a second: a call's answer is read and handed on after the call has ended; the app's
            // background work (Rx io threads: file caches read before a call) counts as busy too
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || backgroundBusy()) rounds = 0;
            if (++rounds < 10) {
                Thread.sleep(50);
                sleeps++;
                continue;
            }
            // Tasks that the screen posted for later (a splash's wait, a timeout) run as their time comes, for at
            // most 5 s of the looper's clock.
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > clockEnd) break;
            main.runToNextTask();
        }
        main.idle();
    }

    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxIoScheduler") && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** The dialog that the screen shows now (the one shown last, if it is the screen's), or null. */
    private static Dialog shownDialog(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && owner != activity) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == activity && dialog.isShowing() ? dialog : null;
    }

    /** The activity that the manifest marks MAIN/LAUNCHER. */
    private static String launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("the manifest has no launcher activity: give -Dactivity");
        return found.get(0).activityInfo.name;
    }

    /** The first view, depth first, whose id entry name or shown text is the given one. */
    private static View find(View v, String key) {
        if (v.getId() != View.NO_ID) {
            try {
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText()) && v.isShown()) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), key);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void write(Activity activity, String base, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/run");
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        Dialog dialog = shownDialog(activity);
        View top = dialog == null ? null : dialog.getWindow().getDecorView();
        if (top != null) {
            // the dialog's window over the screen, centred, as the system shows it
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter w = new PrintWriter(new File(dir, base + ".txt"), "UTF-8")) {
            w.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            w.println("activity: " + name + " (now " + activity.getClass().getName() + ")  window " + root.getWidth() + "x" + root.getHeight());
            if (ShadowToast.getLatestToast() != null) w.println("latest toast: " + ShadowToast.getTextOfLatestToast());
            dump(root, "", w);
            if (top != null) {
                w.println("dialog:");
                dump(top, "", w);
            }
        }
        System.out.println("wrote " + new File(dir, base + ".png").getAbsolutePath() + " and " + base + ".txt");
    }

    private static void dump(View v, String indent, PrintWriter w) {
        StringBuilder b = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            b.append(" id=0x").append(Integer.toHexString(v.getId()));
            try { b.append(" (").append(v.getResources().getResourceEntryName(v.getId())).append(")"); } catch (RuntimeException ignored) { }
        }
        b.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) b.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) b.append(" text=\"").append(((TextView) v).getText()).append('"');
        w.println(b);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", w);
        }
    }
}
