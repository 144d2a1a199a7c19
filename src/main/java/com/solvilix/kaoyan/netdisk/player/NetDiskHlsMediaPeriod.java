/*
 * Exposes the probed stream as one period with a video track group at index 0 and an audio group
 * at index 1, ready as soon as prepare is called. Track selection lazily creates one
 * ChunkSampleStream whose primary track is video and which carries audio as an embedded track, so
 * both tracks come from the same FLV chunks. Loading, buffering and seek calls are forwarded to
 * that stream, and they report end of source or no loading while it does not exist. release marks
 * the period as released so that later loader callbacks are dropped.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SequenceableLoader;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;
import androidx.media3.exoplayer.upstream.Allocator;

import java.io.IOException;


@UnstableApi
final class NetDiskHlsMediaPeriod
    implements MediaPeriod, SequenceableLoader.Callback<ChunkSampleStream<NetDiskHlsChunkSource>> {

  private final NetDiskProbeResult probeResult;
  private final DataSource.Factory dataSourceFactory;
  @Nullable private final TransferListener transferListener;
  private final Allocator allocator;
  private final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
  private final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher;
  private final DrmSessionEventListener.EventDispatcher drmEventDispatcher;
  /**
   * Group order matters: selectTracks treats index 0 as video and every other group as audio.
   */
  private final TrackGroupArray trackGroups;

  @Nullable private MediaPeriod.Callback callback;
  @Nullable private ChunkSampleStream<NetDiskHlsChunkSource> chunkSampleStream;
  @Nullable private ChunkSampleStream<NetDiskHlsChunkSource>.EmbeddedSampleStream embeddedSampleStream;
  private boolean mainTrackSelected;
  private boolean released;

  NetDiskHlsMediaPeriod(
      NetDiskProbeResult probeResult,
      DataSource.Factory dataSourceFactory,
      @Nullable TransferListener transferListener,
      Allocator allocator,
      LoadErrorHandlingPolicy loadErrorHandlingPolicy,
      MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher,
      DrmSessionEventListener.EventDispatcher drmEventDispatcher) {
    this.probeResult = probeResult;
    this.dataSourceFactory = dataSourceFactory;
    this.transferListener = transferListener;
    this.allocator = allocator;
    this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
    this.mediaSourceEventDispatcher = mediaSourceEventDispatcher;
    this.drmEventDispatcher = drmEventDispatcher;
    this.trackGroups = new TrackGroupArray(
        new TrackGroup("video", probeResult.videoFormat),
        new TrackGroup("audio", probeResult.audioFormat));
  }

  /**
   * Tracks are already known from the probe, so preparation finishes synchronously without loading
   * anything.
   */
  @Override
  public void prepare(MediaPeriod.Callback callback, long positionUs) {
    this.callback = callback;
    callback.onPrepared(this);
  }

  @Override
  public void maybeThrowPrepareError() throws IOException {
    if (chunkSampleStream != null) {
      chunkSampleStream.maybeThrowError();
    }
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    return trackGroups;
  }

  @Override
  public long selectTracks(
      @Nullable ExoTrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      @Nullable SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    mainTrackSelected = false;
    boolean hasSelection = false;
    // mainTrackSelected records whether the video group is among the selections, which
    // discardBuffer depends on.
    for (TrackSelection selection : selections) {
      hasSelection |= selection != null;
      mainTrackSelected |= selection != null && trackGroups.indexOf(selection.getTrackGroup()) == 0;
    }
    // Clears each stream whose selection was removed or may not be kept. Only the embedded audio
    // stream is released here; the shared chunk stream stays alive for any remaining selection.
    for (int i = 0; i < streams.length; i++) {
      if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
        if (streams[i] == embeddedSampleStream) {
          embeddedSampleStream.release();
          embeddedSampleStream = null;
        }
        streams[i] = null;
      }
    }
    // With nothing selected, both streams are released, so the next selection builds a new chunk
    // stream that starts at its own position.
    if (!hasSelection) {
      releaseStreams();
      return positionUs;
    }

    if (chunkSampleStream == null) {
      // The stream has video as its primary type and audio as its only embedded track. It starts
      // at the selection position, with DRM unsupported.
      chunkSampleStream = new ChunkSampleStream<>(
          C.TRACK_TYPE_VIDEO,
          new int[] {C.TRACK_TYPE_AUDIO},
          new Format[] {probeResult.audioFormat},
          new NetDiskHlsChunkSource(
              probeResult, dataSourceFactory, transferListener),
          this,
          allocator,
          positionUs,
          DrmSessionManager.DRM_UNSUPPORTED,
          drmEventDispatcher,
          loadErrorHandlingPolicy,
          mediaSourceEventDispatcher,
          /* canReportInitialDiscontinuity= */ false,
          /* downloadExecutor= */ null);
    }

    for (int i = 0; i < streams.length; i++) {
      // Only empty slots that have a selection get a new stream, and each of them gets its reset
      // flag set.
      if (selections[i] == null || streams[i] != null) {
        continue;
      }
      // The video group reads from the main stream, the audio group from its embedded stream.
      if (trackGroups.indexOf(selections[i].getTrackGroup()) == 0) {
        streams[i] = chunkSampleStream;
      } else {
        embeddedSampleStream = chunkSampleStream.selectEmbeddedTrack(positionUs, C.TRACK_TYPE_AUDIO);
        streams[i] = embeddedSampleStream;
      }
      streamResetFlags[i] = true;
    }
    return positionUs;
  }

  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe) {
    if (chunkSampleStream != null) {
      // With video unselected, nothing reads the primary queue, so skipData moves its read
      // position forward and lets the discard below free those samples.
      if (!mainTrackSelected) {
        chunkSampleStream.skipData(positionUs);
      }
      chunkSampleStream.discardBuffer(positionUs, toKeyframe);
    }
  }

  @Override
  public long readDiscontinuity() {
    return C.TIME_UNSET;
  }

  @Override
  public long getBufferedPositionUs() {
    return chunkSampleStream == null ? C.TIME_END_OF_SOURCE : chunkSampleStream.getBufferedPositionUs();
  }

  @Override
  public long seekToUs(long positionUs) {
    // The seek is forwarded without adjustment, and the requested position is returned as is.
    if (chunkSampleStream != null) {
      chunkSampleStream.seekToUs(positionUs);
    }
    return positionUs;
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
    return positionUs;
  }

  @Override
  public long getNextLoadPositionUs() {
    return chunkSampleStream == null ? C.TIME_END_OF_SOURCE : chunkSampleStream.getNextLoadPositionUs();
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    return chunkSampleStream != null && chunkSampleStream.continueLoading(loadingInfo);
  }

  @Override
  public boolean isLoading() {
    return chunkSampleStream != null && chunkSampleStream.isLoading();
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    if (chunkSampleStream != null) {
      chunkSampleStream.reevaluateBuffer(positionUs);
    }
  }

  @Override
  public void onContinueLoadingRequested(
      ChunkSampleStream<NetDiskHlsChunkSource> source) {
    // Callbacks from a replaced stream, or arriving after release, are ignored.
    if (!released && source == chunkSampleStream && callback != null) {
      callback.onContinueLoadingRequested(this);
    }
  }

  /**
   * After this, onContinueLoadingRequested forwards nothing and the stored callback is dropped.
   */
  void release() {
    released = true;
    callback = null;
    releaseStreams();
  }

  /**
   * The embedded stream is released before the chunk stream that created it.
   */
  private void releaseStreams() {
    if (embeddedSampleStream != null) {
      embeddedSampleStream.release();
      embeddedSampleStream = null;
    }
    if (chunkSampleStream != null) {
      chunkSampleStream.release();
      chunkSampleStream = null;
    }
  }
}
