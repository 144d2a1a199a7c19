/*
 * Runs NetDiskProber on a playlist and a segment written to a temporary folder and read through a
 * FileDataSource, then checks the route and playlist in its result.
 */
package com.solvilix.kaoyan.netdisk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NetDiskProberTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * seg0.ts is written beside index.m3u8, so the playlist's relative segment name resolves to
     * that file. load is called before getResult is read.
     */
    private NetDiskProbeResult probe(String playlist, byte[] segment) throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, "seg0.ts").toPath(), segment);
        File m3u8 = new File(dir, "index.m3u8");
        Files.write(m3u8.toPath(), playlist.getBytes(StandardCharsets.UTF_8));
        NetDiskProber prober = new NetDiskProber(MediaItem.fromUri(Uri.fromFile(m3u8)),
                new FileDataSource.Factory(), null, new MediaSourceEventListener.EventDispatcher());
        prober.load();
        return prober.getResult();
    }

    @Test
    public void aPlainVodPlaylistWhoseSegmentIsNotFlvPlaysThroughThePlayersOwnSource() throws Exception {
        NetDiskProbeResult result = probe("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                + "#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n", "not an flv segment".getBytes(StandardCharsets.UTF_8));

        // For a VOD playlist, one that ends with EXT-X-ENDLIST, whose only segment is not FLV, the
        // result routes to FALLBACK and carries no parsed playlist.
        assertEquals(NetDiskProbeResult.Route.FALLBACK, result.route);
        assertNull(result.playlist);
    }
}
