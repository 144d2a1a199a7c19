package com.solvilix.lib.anr.mt;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Method trace of the main thread: instrumented methods call {@link #enter(int)} and {@link #exit(int)} with their
 * method id. After {@link #init} the calls of the main thread go into a ring buffer; {@link #release(long)} writes
 * the buffer (oldest first, one "E|X id uptimeMillis" line a record) to the trace file given to init. Before init
 * and on other threads the calls do nothing.
 */
public final class MethodTrace {

    private static final int CAPACITY = 1 << 16;

    private static volatile Thread sTracedThread;
    private static long[] sRecords;
    private static int sNext;
    private static int sCount;
    private static String sTraceFile;
    private static String sSequence;

    private MethodTrace() {
    }

    /**
     * Starts tracing the calling (main) thread. Returns a non-zero handle for {@link #release(long)}.
     */
    public static synchronized long init(Context context, String traceFile, String sequence) {
        sTraceFile = traceFile;
        sSequence = sequence;
        sRecords = new long[CAPACITY];
        sNext = 0;
        sCount = 0;
        Looper mainLooper = Looper.getMainLooper();
        sTracedThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
        return sTracedThread.getId() == 0 ? 1 : sTracedThread.getId();
    }

    public static void enter(int methodId) {
        record(methodId, true);
    }

    public static void exit(int methodId) {
        record(methodId, false);
    }

    private static void record(int methodId, boolean enter) {
        if (sTracedThread != Thread.currentThread()) {
            return;
        }
        // bit 63: enter flag, bits 32..62: method id, bits 0..31: uptime in ms (wraps after ~49 days)
        long value = ((enter ? 1L : 0L) << 63) | (((long) methodId & 0x7fffffffL) << 32)
                | (SystemClock.uptimeMillis() & 0xffffffffL);
        long[] records = sRecords;
        if (records == null) {
            return;
        }
        records[sNext] = value;
        sNext = (sNext + 1) % records.length;
        if (sCount < records.length) {
            sCount++;
        }
    }

    /**
     * Writes the records kept so far to the trace file. The handle is the one {@link #init} returned; 0 does nothing.
     */
    public static synchronized void release(long handle) {
        if (handle == 0 || sRecords == null || sTraceFile == null) {
            return;
        }
        long[] records = sRecords;
        int count = sCount;
        int start = (sNext - count + records.length) % records.length;
        File file = new File(sTraceFile);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
            writer.write("# method trace " + (sSequence == null ? "" : sSequence) + " records=" + count);
            writer.newLine();
            for (int i = 0; i < count; i++) {
                long value = records[(start + i) % records.length];
                boolean enter = value < 0;
                int methodId = (int) ((value >>> 32) & 0x7fffffffL);
                long millis = value & 0xffffffffL;
                writer.write((enter ? "E " : "X ") + methodId + " " + millis);
                writer.newLine();
            }
        } catch (IOException ignored) {
            // a trace that can't be written is lost; tracing goes on
        }
    }
}
