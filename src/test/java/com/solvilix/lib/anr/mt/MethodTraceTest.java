/*
 * Checks MethodTrace's handle lifecycle. init returns a non-zero handle, enter and exit are
 * recorded only when called on the main thread, and release writes the trace file. The file has a
 * header line naming the id given to init and the record count, followed by one line per record
 * beginning with E or X and the method number.
 */
package com.solvilix.lib.anr.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MethodTraceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordsTheMainThreadOnlyAndWritesOnRelease() throws Exception {
        // The trace sits in a subfolder the test never creates, so reading it back works only if
        // the library makes the directory itself.
        File trace = new File(folder.getRoot(), "trace/dev.mprof");
        long handle = MethodTrace.init(RuntimeEnvironment.getApplication(), trace.getPath(), "123");
        assertNotEquals(0, handle);

        MethodTrace.enter(7);
        // The worker's enter(99) is joined before exit(7), so it happens between 7's enter and
        // exit, yet it must not be counted: the header says records=2.
        Thread worker = new Thread(() -> MethodTrace.enter(99));
        worker.start();
        worker.join();
        MethodTrace.exit(7);
        MethodTrace.release(handle);

        List<String> lines = Files.readAllLines(trace.toPath());
        // Exactly three lines: the header, then 7's enter, then 7's exit. Only each record's first
        // three characters are compared.
        assertEquals(3, lines.size());
        assertEquals("# method trace 123 records=2", lines.get(0));
        assertEquals("E 7", lines.get(1).substring(0, 3));
        assertEquals("X 7", lines.get(2).substring(0, 3));
    }
}
