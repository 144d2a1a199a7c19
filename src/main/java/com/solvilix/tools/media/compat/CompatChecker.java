/*
 * Probes whether the device's MPEG audio decoder can be configured, and records the outcome in
 * CompatState. check does nothing when CompatState reports the check as already done; otherwise it
 * runs the probe and marks it done whatever the outcome. The probe looks the decoder up through
 * Media3's MediaCodecUtil, creates it by name and configures it with a fixed stereo 44.1 kHz
 * format. It marks the device accepted only if configure returns without throwing, and releases
 * the codec in every case. On API 22 and below, the probe runs only when the brand contains
 * "xiaomi" or "huawei".
 */
package com.solvilix.tools.media.compat;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.OptIn;
import androidx.annotation.RestrictTo;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import app.media.MediaLog;

import mediacore.CompatState;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class CompatChecker {

  @OptIn(markerClass = UnstableApi.class)
  static void check(Context context) {
    if (CompatState.isChecked(context)) {
      return;
    }
    runChecks(context);
    // This runs even after an early return or a caught failure in runChecks, so a failed probe is
    // not retried by later calls.
    CompatState.markChecked(context);
  }

  @UnstableApi
  private static void runChecks(Context context) {
    MediaLog.logWarn("check internal");
    // LOLLIPOP_MR1 is API 22. On devices at or below it, any brand other than the two named
    // returns without being marked accepted.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // Lowercasing uses a fixed locale, so the brand comparison does not depend on the device's
      // language settings.
      String lowerCase = Build.BRAND.toLowerCase(Locale.CHINA);
      if (!lowerCase.contains("xiaomi") && !lowerCase.contains("huawei")) {
        MediaLog.logWarn("19 <= sdk <= 22: " + Build.BRAND.toLowerCase(Locale.CHINA));
        return;
      }
    }

    MediaLog.logWarn("check media codec");
    MediaCodec codec = null;
    try {
      // The two false arguments exclude secure and tunneling decoders. A null result makes
      // info.name throw, which the catch below absorbs, and nothing is accepted.
      MediaCodecInfo info =
        MediaCodecUtil.getDecoderInfo(MimeTypes.AUDIO_MPEG, false, false);
      MediaLog.logWarn("media code info name: " + info.name);
      codec = MediaCodec.createByCodecName(info.name);
      // The format values are fixed and do not come from any real media file.
      MediaFormat mediaFormat = new MediaFormat();
      mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
      mediaFormat.setString(MediaFormat.KEY_MIME, MimeTypes.AUDIO_MPEG);
      mediaFormat.setInteger(MediaFormat.KEY_ENCODER_DELAY, 576);
      mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
      mediaFormat.setInteger(MediaFormat.KEY_ENCODER_PADDING, 1728);
      mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
      MediaLog.logWarn("compat check configure media codec");
      // No surface, no crypto and flag 0, which configures the codec for decoding.
      codec.configure(mediaFormat, null, null, 0);
      // configure 未抛出异常，视为通过
      MediaLog.logWarn("compat check accept");
      CompatState.markAccepted(context);
    } catch (Throwable t) {
      MediaLog.logError("check error", t);
    } finally {
      MediaLog.logWarn("compat check release media codec");
      // codec is still null if the lookup or createByCodecName failed, so there is nothing to
      // release.
      if (codec != null) {
        codec.release();
      }
    }
  }
}
