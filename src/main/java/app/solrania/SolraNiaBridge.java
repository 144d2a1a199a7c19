/*
 * Exposes one method to WebView JavaScript through @JavascriptInterface; it opens the vocabulary
 * detail screen for the given id and content, using the Context supplied at construction.
 */
package app.solrania;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.solvilix.bay.biz.words.speed.vocab.detail.VocabDetailIntents;

public class SolraNiaBridge {

  private final Context context;

  public SolraNiaBridge(Context context) {
    this.context = context;
  }

  @JavascriptInterface
  public void launchVocabDetail(String id, String content) {
    VocabDetailIntents.startVocabDetail(context, false, id, content, true, null, true, null, false, null, false, null, true, null, null, null, true, null, true, null, true, null, true, null, true, null);
  }
}
