/*
 * Two helpers for media code: a mute check based on the music stream volume, and an MD5 hex digest
 * of a string.
 */
package app.media;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import java.security.MessageDigest;

public class MediaUtils {

    public static boolean isMuted(Context context) {
        // Any failure, such as a missing audio service, is reported as not muted.
        try {
            AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            final int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            return streamVolume == 0;
        } catch (Throwable e) {
            return false;
        }
    }

    public static String md5(final String text) {
        // Null and empty input are returned unchanged rather than hashed.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 清除
            md.reset();
            md.update(text.getBytes());
            byte[] result = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : result) {
                // 0xFF & b maps the signed byte to 0..255. Byte -1 gives "ff" and byte 5 gives
                // "5", padded to "05", so the result always has 32 hex characters.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // If hashing fails, the input text is returned instead of a digest.
            return text;
        }
    }
}
