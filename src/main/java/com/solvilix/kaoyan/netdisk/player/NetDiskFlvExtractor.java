/*
 * Adapts media3's FlvExtractor to one HLS segment that is a complete FLV file with its own header.
 * On the first read it validates the header and peeks through the leading tags to find the
 * composition offset of the first media sample. It then lets FlvExtractor parse the segment from
 * the start. Each track output is wrapped so that formats must equal the formats fixed by the
 * probe, sample times are rebased to begin at that offset, and samples after a mismatch are
 * discarded. Errors found inside the output callbacks are stored in trackError and thrown from
 * read.
 */
package com.solvilix.kaoyan.netdisk.player;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.flv.FlvExtractor;

import androidx.media3.common.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;

import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.ChunkIndex;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;

/**
 * Chunk extractor for the FLV segments of a netdisk HLS playlist.
 *
 * <p>An extractor is instantiated for each HLS chunk.
 */
@UnstableApi
final class NetDiskFlvExtractor implements ChunkExtractor {

  private final Format expectedVideoFormat;
  private final Format expectedAudioFormat;
  private final PositionHolder positionHolder = new PositionHolder();

  /**
   * Set to null by release, after which read throws an IOException and init throws an
   * IllegalStateException.
   */
  @Nullable private FlvExtractor flvReader = new FlvExtractor();
  @Nullable private Format videoFormat;
  @Nullable private Format audioFormat;
  /**
   * Set by the format callback instead of thrown there; read throws it once the reader call
   * returns.
   */
  @Nullable private ParserException trackError;

  /**
   * Source time of the first sample minus timestampOffsetUs; fixed on the first sample and
   * subtracted from every sample time.
   */
  private long firstTimestampUs = C.TIME_UNSET;
  /**
   * Composition offset found by the probe; it stays 0 when the probe finds none.
   */
  private long timestampOffsetUs;
  private boolean headerParsed;

  NetDiskFlvExtractor(Format expectedVideoFormat, Format expectedAudioFormat) {
    this.expectedVideoFormat = expectedVideoFormat;
    this.expectedAudioFormat = expectedAudioFormat;
  }

  private static ParserException createMalformedException(String message) {
    return ParserException.createForMalformedContainer(message, /* cause= */ null);
  }

  @Override
  public boolean read(ExtractorInput input) throws IOException {
    FlvExtractor reader = flvReader;
    if (reader == null) {
      throw new IOException("Extractor released");
    }
    try {
      if (!headerParsed) {
        // Validate this segment's FLV header, then probe its initialization tags within the
        // probe window.
        byte[] headerBytes = new byte[9];
        input.peekFully(headerBytes, 0, 9);
        input.resetPeekPosition();
        // Bytes 5 to 8 hold the big-endian header size, which is the offset of the first tag. A
        // standard header gives 9, so the first tag header follows the 4-byte previous-tag size at
        // offset 13.
        long suffixHeaderSize = (headerBytes[5] & 0xFFL) << 24
            | (headerBytes[6] & 0xFFL) << 16
            | (headerBytes[7] & 0xFFL) << 8
            | (headerBytes[8] & 0xFFL);
        // Byte 4 may carry only the video (0x01) and audio (0x04) flags. The size must cover at
        // least the 9 fixed bytes and, with the 4-byte previous-tag size added, fit inside the
        // 262,144-byte probe window.
        if (headerBytes[0] != 'F' || headerBytes[1] != 'L' || headerBytes[2] != 'V'
            || (headerBytes[4] & 0xFA) != 0 || suffixHeaderSize < 9
            || 4 + suffixHeaderSize > 262144L) {
          throw createMalformedException("Invalid subsequent FLV header");
        }
        // The probe moves only the peek position and resets it, so the reader below still starts
        // at the segment's first byte.
        probeInitializationTags(input, suffixHeaderSize, headerBytes[4]);
        headerParsed = true;
      }
      int result = reader.read(input, positionHolder);
      if (trackError != null) {
        throw trackError;
      }
      // The reader cannot seek within a single segment.
      if (result == 1) {
        throw createMalformedException("Unexpected FLV internal seek");
      }
      // Reaching the end before both a video and an audio format were accepted means the segment
      // cannot feed the two tracks the period exposes.
      if (result == C.RESULT_END_OF_INPUT && getSampleFormats() == null) {
        throw createMalformedException("Missing FLV track configuration");
      }
      return result != C.RESULT_END_OF_INPUT;
    } catch (EOFException | IndexOutOfBoundsException | IllegalArgumentException exception) {
      throw ParserException.createForMalformedContainer("Truncated or malformed FLV segment",
          exception);
    }
  }

  @Override
  public void init(@Nullable ChunkExtractor.TrackOutputProvider trackOutputProvider, long startTimeUs, long endTimeUs) {
    FlvExtractor reader = flvReader;
    if (reader == null) {
      throw new IllegalStateException("Extractor released");
    }
    // Track-end and seek-map callbacks are ignored; only track outputs are passed on.
    reader.init(new ExtractorOutput() {
      @Override
      public TrackOutput track(int type, int trackType) {
        // Without a provider, samples are still parsed and then dropped.
        TrackOutput output = trackOutputProvider == null
            ? new DiscardingTrackOutput()
            : trackOutputProvider.track(type, trackType);
        return new TrackOutput() {
          private final DiscardingTrackOutput dummyOutput = new DiscardingTrackOutput();

          @Override
          public void format(Format format) {
            // Any non-video track is checked against the audio format. On a mismatch the format is
            // not forwarded, and from then on the outputs drop samples.
            Format expected = trackType == C.TRACK_TYPE_VIDEO
                ? expectedVideoFormat : expectedAudioFormat;
            if (!expected.equals(format)) {
              NetDiskFlvExtractor.this.trackError = createMalformedException(
                  "FLV track configuration changed");
              return;
            }
            if (trackType == C.TRACK_TYPE_VIDEO) {
              videoFormat = format;
            }
            if (trackType == C.TRACK_TYPE_AUDIO) {
              audioFormat = format;
            }
            output.format(format);
          }

          @Override
          public int sampleData(DataReader input, int length, boolean allowEndOfInput,
              int sampleDataPart) throws IOException {
            // After trackError is set, payload bytes are still consumed from the input into a
            // discarding output, so the reader stays in step with the stream.
            return (trackError == null ? output : dummyOutput)
                .sampleData(input, length, allowEndOfInput, sampleDataPart);
          }

          @Override
          public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            (trackError == null ? output : dummyOutput)
                .sampleData(data, length, sampleDataPart);
          }

          @Override
          public void sampleMetadata(long timeUs, @C.BufferFlags int flags, int size, int offset,
              @Nullable CryptoData cryptoData) {
            if (trackError == null) {
              // For example, a first sample at 10,000,000 us with a 40,000 us offset sets this to
              // 9,960,000. That sample is then written at 40,000 us, and a sample 33,000 us later
              // at 73,000 us.
              if (firstTimestampUs == C.TIME_UNSET) {
                firstTimestampUs = timeUs - timestampOffsetUs;
              }
              output.sampleMetadata(timeUs - firstTimestampUs, flags, size, offset, cryptoData);
            }
          }
        };
      }

      @Override
      public void endTracks() {
      }

      @Override
      public void seekMap(SeekMap seekMap) {
      }
    });
  }

  @Nullable
  @Override
  public Format[] getSampleFormats() {
    Format videoFormat = this.videoFormat;
    Format audioFormat = this.audioFormat;
    // Null until the format callback has accepted both a video and an audio format.
    if (videoFormat == null || audioFormat == null) {
      return null;
    }
    return new Format[] {videoFormat, audioFormat};
  }

  /**
   * Safe to call more than once; the reader is dropped, so later read or init calls fail at once.
   */
  public void release() {
    if (flvReader != null) {
      flvReader.release();
      flvReader = null;
    }
  }

  // Walks the tags after the FLV header to find the timestamp offset of the first media sample.
  // Only the peek position is advanced; it is reset on every exit.
  @Nullable
  @Override
  public ChunkIndex getChunkIndex() {
    // A netdisk segment carries no seek index.
    return null;
  }

  /**
   * firstDataTagOffset is the header size, which read has checked to be at most 262,140, so the
   * int cast cannot overflow. position tracks the absolute peek offset. Each tag costs 11 header
   * bytes, its body and a 4-byte previous-tag size. A clean end of input returns with
   * timestampOffsetUs left at 0.
   */
  private void probeInitializationTags(ExtractorInput input, long firstDataTagOffset, int flags)
      throws IOException {
    try {
      input.advancePeekPosition((int) firstDataTagOffset + 4);
      long position = firstDataTagOffset + 4;
      byte[] tagHeader = new byte[11];
      byte[] mediaHeader = new byte[5];
      boolean hasMediaTag = false;
      boolean avcConfigSeen = false;
      while (true) {
        long tagHeaderEnd = position + 11;
        if (tagHeaderEnd > 262144L) {
          throw createMalformedException("FLV initialization exceeds probe window");
        }
        if (!input.peekFully(tagHeader, 0, 11, true)) {
          return;
        }
        // The tag header holds a type byte and a 24-bit body size, followed by timestamp and
        // stream id fields that are not read here.
        int tagType = tagHeader[0] & 0xFF;
        int dataSize = ((tagHeader[1] & 0xFF) << 16)
            | ((tagHeader[2] & 0xFF) << 8)
            | (tagHeader[3] & 0xFF);
        boolean hasVideo = (flags & 0x01) != 0;
        boolean hasAudio = (flags & 0x04) != 0;
        int mediaHeaderSize = 0;
        // Audio (8) and video (9) tags count only when the file header flags that stream as
        // present. At most the first 5 body bytes are peeked.
        if ((tagType == 0x08 && hasAudio) || (tagType == 0x09 && hasVideo)) {
          hasMediaTag = true;
          mediaHeaderSize = Math.min(dataSize, mediaHeader.length);
          if (tagHeaderEnd + mediaHeaderSize > 262144L) {
            throw createMalformedException("FLV initialization exceeds probe window");
          }
          input.peekFully(mediaHeader, 0, mediaHeaderSize);
          // When an AAC raw frame (sound format 10, packet type 1) comes first, audio starts the
          // media, so no offset applies.
          if (tagType == 0x08 && mediaHeaderSize >= 2 && (mediaHeader[0] & 0xF0) == 0xA0
              && mediaHeader[1] == 0x01) {
            timestampOffsetUs = 0;
            return;
          }
          // The check covers AVC video (codec id 7) other than info/command frames (frame type 5).
          // Packet type 0 is the decoder configuration, and a packet type 1 keyframe (frame type
          // 1) after it carries the offset.
          if (tagType == 0x09 && mediaHeaderSize == 5 && (mediaHeader[0] & 0x0F) == 7
              && (mediaHeader[0] & 0xF0) != 0x50) {
            if (mediaHeader[1] == 0x00) {
              avcConfigSeen = true;
            } else if (mediaHeader[1] == 0x01 && avcConfigSeen
                && (mediaHeader[0] & 0xF0) == 0x10) {
              // Signed 24-bit composition time in milliseconds.
              timestampOffsetUs = (mediaHeader[2] << 16
                  | (mediaHeader[3] & 0xFF) << 8
                  | mediaHeader[4] & 0xFF) * 1000L;
              // The top byte is not masked, so its sign extends. For example, 0xFF 0xFF 0xD8 gives
              // -40 ms, or -40,000 us, and 0x00 0x00 0x28 gives 40,000 us.
              return;
            }
          }
        }
        // Header, body and previous-tag size: a 100-byte tag at offset 13 puts the next tag at
        // 128. Checking the window here also bounds the body peek below.
        position += dataSize + 15L;
        if (position > 262144L) {
          throw createMalformedException("FLV initialization exceeds probe window");
        }
        // A script tag seen before any media tag is peeked whole and handed to FlvMetadataParser.
        // Other bodies are skipped past the bytes already peeked.
        if (tagType == 0x12 && !hasMediaTag) {
          byte[] metadata = new byte[dataSize];
          input.peekFully(metadata, 0, metadata.length);
          FlvMetadataParser.skipMetadataTag(metadata, 0, metadata.length);
        } else {
          input.advancePeekPosition(dataSize - mediaHeaderSize);
        }
        input.advancePeekPosition(4);
      }
    } finally {
      // Runs on every exit, exceptions included, so FlvExtractor reads the segment from its start.
      input.resetPeekPosition();
    }
  }
}
