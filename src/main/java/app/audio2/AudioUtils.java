/*
 * Turns an audio name into a remote URL, or a file name into a path under the words storage
 * directory. Null or empty input returns an empty string without calling through.
 */
package app.audio2;

import android.text.TextUtils;

import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.AudioUrls;
import words.common.WordsStorage;

import java.io.File;

public final class AudioUtils {

  public static String buildAudioUrl(String audioName, AudioType audioType) {
    if (TextUtils.isEmpty(audioName)) {
      return "";
    }
    return AudioUrls.buildUrl(audioName, audioType);
  }

  public static String buildLocalPath(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return "";
    }
    return WordsStorage.getWordsPath() + File.separator + fileName;
  }
}
