/*
 * Supplies ExoPlayer's chunk loader with one ContainerMediaChunk per segment of the probed
 * playlist. Each chunk is parsed by a new NetDiskFlvExtractor that checks against the probed video
 * and audio formats. The next segment follows the last queued chunk; when the queue is empty, it
 * is found by start time. A single DataSource is created on first use, shared by all chunks and
 * closed on release. Track adaptation, load-error handling, load cancelling and queue trimming are
 * all no-ops here.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.ChunkHolder;
import androidx.media3.exoplayer.source.chunk.ChunkSource;
import androidx.media3.exoplayer.source.chunk.ContainerMediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunk;

import java.util.List;


@UnstableApi
final class NetDiskHlsChunkSource implements ChunkSource {

  private final NetDiskProbeResult probeResult;
  private final DataSource.Factory dataSourceFactory;
  @Nullable private final TransferListener transferListener;
  @Nullable private DataSource dataSource;
  @Nullable private NetDiskFlvExtractor chunkExtractor;

  NetDiskHlsChunkSource(
      NetDiskProbeResult probeResult,
      DataSource.Factory dataSourceFactory,
      @Nullable TransferListener transferListener) {
    this.probeResult = probeResult;
    this.dataSourceFactory = dataSourceFactory;
    this.transferListener = transferListener;
  }

  @Override
  public void getNextChunk(
      LoadingInfo loadingInfo,
      long loadPositionUs,
      List<? extends MediaChunk> queue,
      ChunkHolder out) {
    HlsMediaPlaylist playlist = probeResult.playlist;
    // A ContainerMediaChunk with a chunk count of 1 reports segmentIndex + 1 as its next index, so
    // consecutive calls walk the segments in order.
    int segmentIndex =
        queue.isEmpty() ? findSegmentIndex(playlist, loadPositionUs)
            : (int) queue.get(queue.size() - 1).getNextChunkIndex();
    // Drops the previous chunk's extractor, so at most one is held at a time.
    releaseExtractor();
    // An index past the last segment sets out.endOfStream and creates no chunk.
    if (segmentIndex >= playlist.segments.size()) {
      out.endOfStream = true;
      return;
    }

    HlsMediaPlaylist.Segment segment = playlist.segments.get(segmentIndex);
    chunkExtractor = new NetDiskFlvExtractor(probeResult.videoFormat, probeResult.audioFormat);
    if (dataSource == null) {
      dataSource = dataSourceFactory.createDataSource();
      if (transferListener != null) {
        dataSource.addTransferListener(transferListener);
      }
    }
    // Only the first chunk after a reset is clipped to the load position. The segment start is
    // also passed as the sample offset, which shifts the segment-relative times written by the
    // extractor onto the playlist timeline.
    out.chunk = new ContainerMediaChunk(
        dataSource,
        new DataSpec(UriUtil.resolveToUri(playlist.baseUri, segment.url)),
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
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return positionUs;
  }

  @Override
  public void maybeThrowError() {
  }

  @Override
  public boolean onChunkLoadError(
      Chunk chunk,
      boolean chunkDiscardable,
      LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo,
      LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
    return false;
  }

  @Override
  public boolean shouldCancelLoad(long playbackPositionUs, Chunk loadingChunk,
      List<? extends MediaChunk> queue) {
    return false;
  }

  @Override
  public int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
    // Keeping the current size means queued chunks are never discarded.
    return queue.size();
  }

  @Override
  public void onChunkLoadCompleted(Chunk chunk) {
    releaseExtractor();
  }

  @Override
  public void release() {
    releaseExtractor();
    if (dataSource != null) {
      DataSourceUtil.closeQuietly(dataSource);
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
   * Binary search for the last segment starting at or before positionUs; mid rounds up so that low
   * always advances. For example, with starts at 0, 10 s and 20 s and a position of 15 s, mid 1
   * moves low to 1 and mid 2 lowers high to 1, giving 1. Positions before the first start give 0.
   * Positions at or past the duration return the segment count, which getNextChunk turns into end
   * of stream.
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
