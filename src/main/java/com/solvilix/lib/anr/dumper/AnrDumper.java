package com.solvilix.lib.anr.dumper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Writes the stacks of all threads, main thread first, to the system trace file set by init, the way an ANR
 * report needs them. The quit-signal flag tells whether this process's own SIGQUIT is to be ignored (the fake-ANR
 * switch turns it off before sending one).
 */
public final class AnrDumper {

    private static volatile String sTraceFile;
    private static volatile boolean sIgnoreMyQuitSig = true;

    private AnrDumper() {
    }

    public static void init(String traceFile) {
        sTraceFile = traceFile;
    }

    public static void nativeSetIgnoreMyQuitSig(boolean ignore) {
        sIgnoreMyQuitSig = ignore;
    }

    public static boolean isIgnoringMyQuitSig() {
        return sIgnoreMyQuitSig;
    }

    /**
     * Writes the stacks; false when no trace file is set or it can't be written.
     */
    public static boolean dump(Thread mainThread) {
        String path = sTraceFile;
        if (path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, false)) {
            writeThread(writer, mainThread, mainThread.getStackTrace());
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                if (entry.getKey() != mainThread) {
                    writeThread(writer, entry.getKey(), entry.getValue());
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void writeThread(FileWriter writer, Thread thread, StackTraceElement[] stack) throws IOException {
        writer.write("\"" + thread.getName() + "\" state=" + thread.getState() + "\n");
        for (StackTraceElement element : stack) {
            writer.write("  at " + element + "\n");
        }
        writer.write("\n");
    }
}
