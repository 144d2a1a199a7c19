/*
 * Lazily creates one shared repository whose VocabApi comes from an HTTP client, with a base
 * address that HttpDebugUtil may rewrite. Each fetch method forwards directly to one api call that
 * returns encrypted data as an Observable. The variants differ only in whether a user task id or
 * the default dictionary is used, and in the boolean flags fixed for past-exam examples.
 */
package app.vocab.remote;

import android.content.Context;

import com.solvilix.base.http.HttpDebugUtil;
import com.solvilix.base.http.SBClient;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import rx.Observable;

public class ExampleRepository extends repository.BaseRepository {

  private static ExampleRepository instance;

  private final VocabApi api;

  public ExampleRepository(VocabApi api) {
    this.api = api;
  }

  /**
   * Synchronized so concurrent first calls build a single instance. Any context passed after the
   * first call is not used.
   */
  public static synchronized ExampleRepository getInstance(Context context) {
    if (instance == null) {
      instance = new ExampleRepository(
          SBClient.getInstance(context, HttpDebugUtil.resolve(context, "https://apiv3.cdn.example/")).getClient()
              .create(VocabApi.class));
    }
    return instance;
  }

  public Observable<BaseApi.EncryptedData> fetchExample(String word, String userTaskId) {
    return api.getExampleFromCDN(word, userTaskId);
  }

  public Observable<BaseApi.EncryptedData> fetchExampleWithDefaultDict(String word) {
    return api.getExampleFromCDNWithDefaultDict(word);
  }

  public Observable<BaseApi.EncryptedData> fetchVocabSenses(String word, String userTaskId) {
    return api.getVocabSensesFromCDN(word, userTaskId);
  }

  public Observable<BaseApi.EncryptedData> fetchVocabSensesWithDefaultDict(String word) {
    return api.getVocabSensesFromCDNWithDefaultDict(word);
  }

  public Observable<BaseApi.EncryptedData> fetchPastExamExamples(String word,
      String userTaskId) {
    return api.getPastExamExamplesFromCDN(word, userTaskId);
  }

  public Observable<BaseApi.EncryptedData> fetchPastExamExamplesWithHighlights(String word,
      String userTaskId) {
    // The flag is fixed to true here; its meaning is defined by VocabApi.
    return api.getPastExamExamplesFromCDNWithHighlights(word, true, userTaskId);
  }

  public Observable<BaseApi.EncryptedData> fetchPastExamExamplesSorted(String word,
      String userTaskId) {
    // Both flags are fixed to true, so callers cannot pick other sort options through this
    // repository.
    return api.getPastExamExamplesFromCDNBySort(word, true, true, userTaskId);
  }

  public Observable<BaseApi.EncryptedData> fetchPastExamExamplesSortedWithHighlights(String word,
      String userTaskId) {
    // All three flags are fixed to true, combining the sorted and highlighted variants.
    return api.getPastExamExamplesFromCDNBySortWithHighlights(word, true, true, true, userTaskId);
  }
}
