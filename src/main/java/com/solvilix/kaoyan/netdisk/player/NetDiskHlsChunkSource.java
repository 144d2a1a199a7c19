package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import d2.k0_2;

import f2.j_2;
import f2.q_2;

import java.util.List;

import p2.d_2;
import p2.f_2;
import p2.h_2;
import p2.i_2;
import p2.l_2;

/**
 * Single-variant chunk source. Each playlist segment becomes one chunk with a fresh
 * NetDiskFlvExtractor, and failed loads are never handled here.
 */
@UnstableApi
final class NetDiskHlsChunkSource implements h_2 {

  private final NetDiskProbeResult probeResult;
  private final DataSource.Factory dataSourceFactory;
  @Nullable private final q_2 transferListener;
  @Nullable private DataSource dataSource;
  @Nullable private NetDiskFlvExtractor chunkExtractor;

  NetDiskHlsChunkSource(
      NetDiskProbeResult probeResult,
      DataSource.Factory dataSourceFactory,
      @Nullable q_2 transferListener) {
    this.probeResult = probeResult;
    this.dataSourceFactory = dataSourceFactory;
    this.transferListener = transferListener;
  }

  @Override
  public void a(
      LoadingInfo loadingInfo,
      long loadPositionUs,
      List<? extends l_2> queue,
      f_2 out) {
    HlsMediaPlaylist playlist = probeResult.playlist;
    // With an empty queue the segment is found from the position. Otherwise the index comes from
    // the last queued chunk.
    int segmentIndex =
        queue.isEmpty() ? findSegmentIndex(playlist, loadPositionUs)
            : (int) queue.get(queue.size() - 1).g();
    // Only one extractor is alive at a time. The previous one is released before the next is
    // built.
    releaseExtractor();
    // An index past the last segment sets out.b and creates no chunk.
    if (segmentIndex >= playlist.segments.size()) {
      out.b = true;
      return;
    }

    HlsMediaPlaylist.Segment segment = playlist.segments.get(segmentIndex);
    chunkExtractor = new NetDiskFlvExtractor(probeResult.videoFormat, probeResult.audioFormat);
    // One data source is reused across all chunks, and the transfer listener is attached only when
    // it is created.
    if (dataSource == null) {
      dataSource = dataSourceFactory.createDataSource();
      if (transferListener != null) {
        dataSource.addTransferListener(transferListener);
      }
    }
    out.a = new i_2(
        dataSource,
        new DataSpec(k0_2.d(playlist.baseUri, segment.url)),
        probeResult.videoFormat,
        /* trackSelectionReason= */ C.SELECTION_REASON_UNKNOWN,
        /* trackSelectionData= */ null,
        segment.relativeStartTimeUs,
        segment.relativeStartTimeUs + segment.durationUs,
        queue.isEmpty() ? loadPositionUs : C.TIME_UNSET,
        C.TIME_UNSET,
        segmentIndex,
        1,
        segment.relativeStartTimeUs,
        chunkExtractor);
  }

  @Override
  public void c() {
  }

  @Override
  public boolean b(
      d_2 chunk,
      boolean chunkDiscardable,
      LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo,
      LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
    return false;
  }

  @Override
  public boolean d(long playbackPositionUs, d_2 loadingChunk,
      List<? extends l_2> queue) {
    return false;
  }

  @Override
  public int e(long playbackPositionUs, List<? extends l_2> queue) {
    return queue.size();
  }

  @Override
  public void f(d_2 chunk) {
    releaseExtractor();
  }

  @Override
  public void release() {
    releaseExtractor();
    if (dataSource != null) {
      j_2.a(dataSource);
      dataSource = null;
    }
  }

  private void releaseExtractor() {
    if (chunkExtractor != null) {
      chunkExtractor.release();
      chunkExtractor = null;
    }
  }

  /**
   * Binary search for the last segment starting at or before positionUs. The upper mid (+1)
   * guarantees low = mid makes progress. With starts 0 s, 10 s, 20 s, a position of 15 s gives 1.
   * A position before the first start gives 0, and one at or past durationUs gives size().
   */
  private static int findSegmentIndex(HlsMediaPlaylist playlist, long positionUs) {
    if (positionUs >= playlist.durationUs) {
      return playlist.segments.size();
    }
    int low = 0;
    int high = playlist.segments.size() - 1;
    while (low < high) {
      int mid = (low + high + 1) >>> 1;
      if (playlist.segments.get(mid).relativeStartTimeUs <= positionUs) {
        low = mid;
      } else {
        high = mid - 1;
      }
    }
    return low;
  }

}
