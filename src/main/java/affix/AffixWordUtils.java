/*
 * Looks in the word tree of the given data for the first node word whose id differs from the
 * data's vocabularyId. It returns null when the data is null, when the tree is null, or when no
 * such word exists.
 */
package affix;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;

import java.util.List;

public class AffixWordUtils {

  public static AffixApi.NodeWordData findOtherNodeWord(AffixApi.AffixData data) {
    if (data == null) {
      return null;
    }
    List<AffixApi.WordTreeData> wordTree = data.wordTree;
    if (wordTree == null) {
      return null;
    }
    // Entries are checked in list order, so only the first non-matching node word is returned.
    for (AffixApi.WordTreeData wordTreeData : wordTree) {
      if (!data.vocabularyId.equals(wordTreeData.nodeWord.id)) {
        return wordTreeData.nodeWord;
      }
    }
    return null;
  }
}
