package anrissue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvilix.lib.anr.Anr;
import com.solvilix.lib.anr.dumper.AnrDumper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The ANR watchdog: every {@link #CHECK_INTERVAL_MS} it posts a tick to the main thread; a tick still pending after
 * that long is an ANR. An ANR (or one caught from outside through onAnrCaught) dumps the stacks through AnrDumper,
 * and once the trace is written the listener gets an AnrInfo with its lines and the main thread's stack. One ANR
 * is reported once, until the main thread moves again.
 */
public class AnrIssueSystem {

    static final long CHECK_INTERVAL_MS = 5000;

    private final Anr.AnrListener listener;
    private final Thread mainThread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean tickDone = true;
    private volatile boolean reported;

    public AnrIssueSystem(Context context, Anr.AnrListener listener, Thread mainThread) {
        this.listener = listener;
        this.mainThread = mainThread;
        Thread watchdog = new Thread(this::watch, "anr-watchdog");
        watchdog.setDaemon(true);
        watchdog.start();
    }

    private void watch() {
        while (true) {
            tickDone = false;
            mainHandler.post(() -> {
                tickDone = true;
                reported = false;
            });
            try {
                Thread.sleep(CHECK_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (!tickDone && !reported) {
                onAnrCaught();
            }
        }
    }

    /**
     * An ANR was noticed: the stacks are dumped and reported.
     */
    public void onAnrCaught() {
        if (reported) {
            return;
        }
        reported = true;
        if (AnrDumper.dump(mainThread)) {
            onTraceLogWrote();
        }
    }

    /**
     * The trace file is written: the listener gets it.
     */
    public void onTraceLogWrote() {
        List<String> lines = Collections.emptyList();
        String path = Anr.getSystemTraceFile();
        if (path != null) {
            try {
                lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // reported without the trace
            }
        }
        Throwable stack = new Throwable("ANR on " + mainThread.getName());
        stack.setStackTrace(mainThread.getStackTrace());
        listener.onAnr(new Anr.AnrInfo(lines, mainThread, stack, null));
    }
}
