/*
 * Runs on a Loader thread to decide how an item should be played. It fetches the item's URI as an
 * HLS playlist, and if that is a plain VOD media playlist it reads the start of the first segment
 * to check for an FLV stream with H.264 video and AAC audio. The outcome is either a fallback
 * result or an FLV result holding the playlist and both track formats. Each fetch is an attempt
 * reported to the event dispatcher as started, then completed, canceled or failed. The owner reads
 * the outcome with getResult and calls releaseLoadTasks so the policy hears that each task has
 * concluded. cancelLoad may come from another thread and closes the open attempt's data source.
 */
package com.solvilix.kaoyan.netdisk.player;

import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.flv.FlvExtractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@UnstableApi
final class NetDiskProber implements Loader.Loadable {
    /**
     * Upper bound on how much of the first segment is buffered; the header, the tags read and
     * every offset derived from them must fit inside it.
     */
    private static final int FLV_PROBE_WINDOW_BYTES = 256 * 1024;

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    @Nullable
    private final TransferListener transferListener;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    /**
     * Ids of attempts that have sent a final event but whose conclusion has not yet been passed to
     * a policy.
     */
    private final List<Long> loadTaskIds = new ArrayList<>();
    /**
     * Kept across load calls, one for the playlist and one for segment data, so a repeated load
     * reuses the same underlying sources.
     */
    @Nullable
    private DataSource playlistDataSource;
    @Nullable
    private DataSource trackDataSource;
    /**
     * Written under the lock by startAttempt and read without it from other threads, hence
     * volatile.
     */
    @Nullable
    private volatile ProbeAttempt currentAttempt;
    @Nullable
    private volatile NetDiskProbeResult result;
    /**
     * Once set it is never cleared, so a canceled prober reports no result even if load finishes.
     */
    private volatile boolean canceled;

    NetDiskProber(
            MediaItem mediaItem,
            DataSource.Factory dataSourceFactory,
            @Nullable TransferListener transferListener,
            MediaSourceEventListener.EventDispatcher eventDispatcher) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.transferListener = transferListener;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void cancelLoad() {
        ProbeAttempt attempt;
        // Taken under the lock so startAttempt cannot publish a new attempt between setting the
        // flag and reading the current one; any later startAttempt throws.
        synchronized (this) {
            canceled = true;
            result = null;
            attempt = currentAttempt;
        }
        if (attempt != null) {
            // Closing the data source outside the lock unblocks a read in progress on the load
            // thread, which then fails or sees the canceled flag.
            try {
                attempt.dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void load() throws IOException {
        // Cleared first so a repeated load never exposes the previous run's result.
        result = null;
        throwIfCanceled();
        // Gzip is allowed only for the playlist request; the segment request below keeps the
        // default flags.
        DataSpec playlistDataSpec =
                new DataSpec.Builder()
                        .setUri(Objects.requireNonNull(mediaItem.localConfiguration).uri)
                        .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                        .build();
        ProbeAttempt playlistAttempt = startAttempt(playlistDataSpec, C.DATA_TYPE_MANIFEST);
        HlsPlaylist playlistPayload;
        // Closing the stream closes the attempt's data source before finishAttempt reports
        // completion.
        try (DataSourceInputStream reader =
                new DataSourceInputStream(playlistAttempt.dataSource, playlistAttempt.dataSpec)) {
            throwIfCanceled();
            reader.open();
            // Parsed against the URI the data source reports, not the requested one, and relative
            // segment URLs resolve against it.
            playlistPayload = new HlsPlaylistParser()
                    .parse(Objects.requireNonNull(playlistAttempt.dataSource.getUri()), reader);
            throwIfCanceled();
        }
        finishAttempt(playlistAttempt);
        // A multivariant playlist, or one with encryption, byte ranges, gaps or partial segments,
        // yields the fallback result without any segment being fetched.
        if (!(playlistPayload instanceof HlsMediaPlaylist)
                || !isPlainVodPlaylist((HlsMediaPlaylist) playlistPayload)) {
            storeResult(NetDiskProbeResult.fallback());
            return;
        }

        HlsMediaPlaylist playlist = (HlsMediaPlaylist) playlistPayload;
        // isPlainVodPlaylist has already rejected an empty segment list, so the first segment
        // exists.
        ProbeAttempt segmentAttempt = startAttempt(
                new DataSpec.Builder()
                        .setUri(UriUtil.resolveToUri(playlist.baseUri, playlist.segments.get(0).url))
                        .build(),
                C.DATA_TYPE_MEDIA_INITIALIZATION);
        NetDiskProbeResult probeResult;
        try (DataSourceInputStream reader =
                new DataSourceInputStream(segmentAttempt.dataSource, segmentAttempt.dataSpec)) {
            throwIfCanceled();
            reader.open();
            // Reads go straight to the data source the stream has just opened, not through the
            // stream.
            probeResult = probeFlvTracks(segmentAttempt.dataSource, playlist);
            throwIfCanceled();
        }
        finishAttempt(segmentAttempt);
        storeResult(probeResult);
    }

    /**
     * Hands each collected task id to the policy once and clears the list, so a repeated call
     * concludes nothing twice.
     */
    synchronized void releaseLoadTasks(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        for (long taskId : loadTaskIds) {
            loadErrorHandlingPolicy.onLoadTaskConcluded(taskId);
        }
        loadTaskIds.clear();
    }

    /**
     * The finished flag limits each attempt to one final event; an attempt that already completed
     * or failed reports no cancellation.
     */
    synchronized void reportLoadCanceled() {
        ProbeAttempt attempt = currentAttempt;
        if (attempt != null && !attempt.finished) {
            eventDispatcher.loadCanceled(attempt.buildLoadEventInfo(), attempt.dataType);
            attempt.finished = true;
            loadTaskIds.add(attempt.loadTaskId);
        }
    }

    /**
     * cancelTask is passed through as the error event's canceled flag; the finished check again
     * allows only one final event per attempt.
     */
    synchronized void reportLoadError(IOException error, boolean cancelTask) {
        ProbeAttempt attempt = currentAttempt;
        if (attempt != null && !attempt.finished) {
            eventDispatcher.loadError(
                    attempt.buildLoadEventInfo(), attempt.dataType, error, cancelTask);
            attempt.finished = true;
            loadTaskIds.add(attempt.loadTaskId);
        }
    }

    /**
     * Valid only after load has started an attempt; otherwise requireNonNull throws.
     */
    int getDataType() {
        ProbeAttempt attempt = currentAttempt;
        Objects.requireNonNull(attempt);
        return attempt.dataType;
    }

    LoadEventInfo getLoadEventInfo() {
        ProbeAttempt attempt = currentAttempt;
        Objects.requireNonNull(attempt);
        return attempt.buildLoadEventInfo();
    }

    @Nullable
    NetDiskProbeResult getResult() {
        // Cancellation wins over any stored result.
        return canceled ? null : result;
    }

    /**
     * Synchronized with cancelLoad so no attempt is created after cancellation has been observed.
     */
    private synchronized ProbeAttempt startAttempt(DataSpec dataSpec, int dataType) throws IOException {
        throwIfCanceled();
        // Each data type lazily gets its own underlying source, which is created and given the
        // transfer listener only once.
        DataSource source =
                dataType == C.DATA_TYPE_MANIFEST ? playlistDataSource : trackDataSource;
        if (source == null) {
            source = dataSourceFactory.createDataSource();
            if (transferListener != null) {
                source.addTransferListener(transferListener);
            }
            if (dataType == C.DATA_TYPE_MANIFEST) {
                playlistDataSource = source;
            } else {
                trackDataSource = source;
            }
        }

        // A fresh StatsDataSource per attempt gives per-attempt byte counts and URIs while the
        // underlying source is reused.
        ProbeAttempt attempt = new ProbeAttempt(dataSpec, dataType, new StatsDataSource(source));
        currentAttempt = attempt;
        eventDispatcher.loadStarted(
                new LoadEventInfo(attempt.loadTaskId, dataSpec, attempt.startTimeMs),
                dataType);
        return attempt;
    }

    /**
     * Checking the flag under the lock keeps a finishing load from overwriting the result that
     * cancelLoad cleared.
     */
    private synchronized void storeResult(NetDiskProbeResult probeResult) throws InterruptedIOException {
        throwIfCanceled();
        result = probeResult;
    }

    /**
     * If cancellation came first this throws before anything is recorded, leaving the attempt
     * unfinished so the cancel path reports it instead.
     */
    private synchronized void finishAttempt(ProbeAttempt attempt) throws InterruptedIOException {
        throwIfCanceled();
        eventDispatcher.loadCompleted(attempt.buildLoadEventInfo(), attempt.dataType);
        attempt.finished = true;
        loadTaskIds.add(attempt.loadTaskId);
    }

    private NetDiskProbeResult probeFlvTracks(
            DataSource dataSource, HlsMediaPlaylist playlist)
            throws IOException {
        // One buffer holds everything from file offset 0, so the extractor pass below can read the
        // same bytes again.
        byte[] data = new byte[FLV_PROBE_WINDOW_BYTES];
        // Each readFully call takes an absolute target offset and returns it. Here the first 3
        // bytes must be the FLV signature, or the fallback route is chosen.
        int position = readFully(dataSource, data, 0, 3);
        if (data[0] != 'F' || data[1] != 'L' || data[2] != 'V') {
            return NetDiskProbeResult.fallback();
        }

        // Completes the 9-byte file header; bytes 5 to 8 hold the big-endian data offset.
        position = readFully(dataSource, data, position, 9);
        long dataOffset = ((long) (data[5] & 0xFF) << 24)
                | ((long) (data[6] & 0xFF) << 16)
                | ((long) (data[7] & 0xFF) << 8)
                | (data[8] & 0xFF);
        // The offset must cover at least the header and, with the 4-byte previous-tag-size field,
        // still fit in the window.
        if (dataOffset < 9L || dataOffset + 4L > FLV_PROBE_WINDOW_BYTES) {
            throw createMalformedError("FLV dataOffset outside probe window");
        }

        // Moves to the first tag: with an offset of 9 this reads bytes 9 to 12, so the first tag
        // starts at 13.
        position = readFully(dataSource, data, position, (int) dataOffset + 4);
        boolean videoConfigured = false;
        boolean audioConfigured = false;
        boolean parsedKeyFrame = false;
        // Walks tags until both an audio and a video sequence header have been seen; a stream
        // lacking one ends in a malformed-container error once the window or the data runs out.
        while (!videoConfigured || !audioConfigured) {
            throwIfCanceled();
            int tagOffset = position;
            // An 11-byte tag header: type, 3-byte body size, timestamp and stream id.
            position = readFully(dataSource, data, tagOffset, tagOffset + 11);
            int bodySize = ((data[tagOffset + 1] & 0xFF) << 16)
                    | ((data[tagOffset + 2] & 0xFF) << 8)
                    | (data[tagOffset + 3] & 0xFF);
            // Computed in long so a large body size cannot overflow. For example, a tag at 13 with
            // a 100-byte body puts the next tag at 13 + 11 + 100 + 4 = 128.
            long nextTagOffset = (long) tagOffset + 11L + bodySize + 4L;
            if (nextTagOffset > FLV_PROBE_WINDOW_BYTES) {
                throw createMalformedError("FLV tag exceeds probe window");
            }

            position = readFully(dataSource, data, position, (int) nextTagOffset);
            int tagType = data[tagOffset] & 0xFF;
            int bodyOffset = tagOffset + 11;
            // Type 18 is script data, checked by FlvMetadataParser only while no audio or video
            // tag flagged in the header has been seen.
            if (tagType == 18 && !parsedKeyFrame) {
                FlvMetadataParser.skipMetadataTag(data, bodyOffset, bodySize);
            }
            if (tagType == 8 || tagType == 9) {
                // Byte 4 of the FLV file header holds the audio (0x04) and video (0x01) presence flags.
                parsedKeyFrame |=
                        (tagType == 8 && (data[4] & 0x04) != 0)
                                || (tagType == 9 && (data[4] & 0x01) != 0);
                // The codec byte and the packet-type byte must both be present before they are
                // indexed.
                if (bodySize < 2) {
                    throw createMalformedError("Truncated FLV audio/video tag");
                }
                // Audio keeps its codec in the high nibble and video in the low nibble; 10 is AAC
                // and 7 is AVC. Any other codec fails the probe rather than falling back.
                int codecId = tagType == 8
                        ? (data[bodyOffset] & 0xFF) >> 4
                        : data[bodyOffset] & 0x0F;
                if (codecId != (tagType == 8 ? 10 : 7)) {
                    throw createMalformedError("FLV requires H264/AAC");
                }
                // Packet type 0 marks the AAC or AVC sequence header that carries the decoder
                // configuration.
                if (data[tagOffset + 12] == 0) {
                    if (tagType == 8) {
                        audioConfigured = true;
                    } else {
                        videoConfigured = true;
                    }
                }
            }
        }

        // Second pass: replays the buffered bytes [0, position) through FlvExtractor to obtain
        // full Formats, which the tag walk does not build.
        ProbeTrackCollector collector = new ProbeTrackCollector();
        FlvExtractor flvExtractor = new FlvExtractor();
        try {
            // Ends the replay at the last complete tag read, so the extractor reaches end of input
            // instead of going past the buffered data.
            int trackWindowEnd = position;
            DataReader input = new DataReader() {
                // Its own cursor into data, separate from the outer position.
                private int position;

                @Override
                public int read(byte[] buffer, int offset, int length)
                        throws IOException {
                    throwIfCanceled();
                    if (length == 0) {
                        return 0;
                    } else if (position == trackWindowEnd) {
                        return -1;
                    }
                    int bytesRead = Math.min(length, trackWindowEnd - position);
                    System.arraycopy(data, position, buffer, offset, bytesRead);
                    position += bytesRead;
                    return bytesRead;
                }
            };
            // Position 0 and length trackWindowEnd present the buffered prefix as a whole stream.
            DefaultExtractorInput extractorInput = new DefaultExtractorInput(input, 0, trackWindowEnd);
            if (!flvExtractor.sniff(extractorInput)) {
                throw createMalformedError("Invalid FLV header");
            }
            // sniff only peeks, so the peek position goes back to the start before parsing.
            extractorInput.resetPeekPosition();
            flvExtractor.init(collector);
            PositionHolder seekPosition = new PositionHolder();
            while (collector.videoFormat == null || collector.audioFormat == null) {
                throwIfCanceled();
                // Result 0 means continue; end of input or a seek request before both formats
                // arrive fails the probe.
                if (flvExtractor.read(extractorInput, seekPosition) != 0) {
                    throw createMalformedError("Missing FLV track configuration");
                }
            }
        } catch (
                EOFException
                | IndexOutOfBoundsException
                | IllegalArgumentException exception) {
            throw ParserException.createForMalformedContainer(
                    "Invalid FLV configuration", exception);
        } finally {
            flvExtractor.release();
        }
        // The extractor's formats are checked as well, separately from the codec ids read during
        // the tag walk.
        if (!MimeTypes.VIDEO_H264.equals(collector.videoFormat.sampleMimeType)
                || !MimeTypes.AUDIO_AAC.equals(collector.audioFormat.sampleMimeType)) {
            throw createMalformedError("FLV requires H264/AAC");
        }
        return NetDiskProbeResult.flv(playlist, collector.videoFormat, collector.audioFormat);
    }

    /**
     * Reads until position reaches the absolute targetOffset and returns it. A target beyond the
     * window fails before any read, and end of stream before the target counts as a malformed
     * prefix.
     */
    private int readFully(DataSource dataSource, byte[] data, int offset, int targetOffset)
            throws IOException {
        if (targetOffset > FLV_PROBE_WINDOW_BYTES) {
            throw createMalformedError("Missing FLV configuration within probe window");
        }
        int position = offset;
        while (position < targetOffset) {
            throwIfCanceled();
            int bytesRead = dataSource.read(data, position, targetOffset - position);
            if (bytesRead == -1) {
                throw createMalformedError("Truncated FLV prefix");
            }
            position += bytesRead;
        }
        return position;
    }

    private void throwIfCanceled() throws InterruptedIOException {
        // Thread interruption is treated the same as cancellation.
        if (canceled || Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("Probe canceled");
        }
    }

    /**
     * Accepts only a finished, end-tagged, non-empty, unencrypted media playlist without trailing
     * partial segments, and rejects any segment with a key, DRM data, initialization segment, byte
     * range or gap tag.
     */
    private static boolean isPlainVodPlaylist(HlsMediaPlaylist playlist) {
        if (!playlist.hasEndTag
                || playlist.segments.isEmpty()
                || playlist.protectionSchemes != null
                || !playlist.trailingParts.isEmpty()) {
            return false;
        }
        for (String tag : playlist.tags) {
            // Only an explicit METHOD=NONE key tag is allowed; any other key tag means encryption.
            if (tag.startsWith("#EXT-X-KEY:") && !tag.equals("#EXT-X-KEY:METHOD=NONE")) {
                return false;
            }
        }
        for (HlsMediaPlaylist.Segment segment : playlist.segments) {
            if (segment.fullSegmentEncryptionKeyUri != null
                    || segment.drmInitData != null
                    || segment.initializationSegment != null
                    || segment.byteRangeOffset != 0L
                    || segment.byteRangeLength != C.LENGTH_UNSET
                    || segment.hasGapTag) {
                return false;
            }
        }
        return true;
    }

    private static ParserException createMalformedError(String message) {
        return ParserException.createForMalformedContainer(message, /* cause= */ null);
    }

    /**
     * One fetch, with its own task id, start time and stats wrapper; finished records that a final
     * event has been sent.
     */
    private static final class ProbeAttempt {
        final long loadTaskId;
        final long startTimeMs;
        final DataSpec dataSpec;
        final int dataType;
        final StatsDataSource dataSource;
        boolean finished;

        ProbeAttempt(DataSpec dataSpec, int dataType, StatsDataSource dataSource) {
            this.loadTaskId = LoadEventInfo.getNewId();
            this.startTimeMs = SystemClock.elapsedRealtime();
            this.dataSpec = dataSpec;
            this.dataType = dataType;
            this.dataSource = dataSource;
        }

        /**
         * Duration and bytes are measured up to the moment of the call.
         */
        LoadEventInfo buildLoadEventInfo() {
            long endTimeMs = SystemClock.elapsedRealtime();
            return new LoadEventInfo(
                    loadTaskId,
                    dataSpec,
                    dataSource.getLastOpenedUri(),
                    dataSource.getLastResponseHeaders(),
                    endTimeMs,
                    endTimeMs - startTimeMs,
                    dataSource.getBytesRead());
        }
    }

    /**
     * ExtractorOutput that keeps only the most recent video and audio Format and throws the sample
     * data away.
     */
    private static final class ProbeTrackCollector implements ExtractorOutput {
        @Nullable
        Format videoFormat;
        @Nullable
        Format audioFormat;

        /**
         * Returns a new output for each track id; its type decides which field format() fills, and
         * other track types are ignored.
         */
        @Override
        public TrackOutput track(int id, int type) {
            return new TrackOutput() {
                private final DiscardingTrackOutput delegate =
                        new DiscardingTrackOutput();

                @Override
                public int sampleData(
                        DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)
                        throws IOException {
                    // Delegated so the extractor's input still advances past the sample bytes.
                    return delegate.sampleData(input, length, allowEndOfInput, sampleDataPart);
                }

                @Override
                public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
                    delegate.sampleData(data, length, sampleDataPart);
                }

                @Override
                public void sampleMetadata(
                        long timeUs,
                        int sampleFlags,
                        int size,
                        int offset,
                        @Nullable TrackOutput.CryptoData
                                cryptoData) {}

                @Override
                public void format(Format format) {
                    if (type == C.TRACK_TYPE_VIDEO) {
                        videoFormat = format;
                    }
                    if (type == C.TRACK_TYPE_AUDIO) {
                        audioFormat = format;
                    }
                }
            };
        }

        @Override
        public void endTracks() {}

        @Override
        public void seekMap(SeekMap seekMap) {}
    }
}
