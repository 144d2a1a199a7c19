/*
 * Returns the path that StorageUtils gives for the name "words" with the argument 1.
 */
package words.common;

import com.solvilix.biz.common.utils.StorageUtils;

public class WordsStorage {

  public static String getWordsPath() {
    return StorageUtils.getStoragePath(1, "words");
  }

}
