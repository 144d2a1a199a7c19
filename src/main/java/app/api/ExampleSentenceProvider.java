/*
 * Holds one shared V3ExampleSentenceApi, built from SBClient's V3 client on the first getInstance
 * call, and passes word lookups straight to it.
 */
package app.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.common.api.V3ExampleSentenceApi;

import java.util.List;

import rx.Observable;

/**
 * 词汇的例句 Provider
 */
public class ExampleSentenceProvider extends BaseApi {

    private static ExampleSentenceProvider instance;

    private V3ExampleSentenceApi exampleApi;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; the Context
     * matters only on that first call.
     */
    public synchronized static ExampleSentenceProvider getInstance(Context context) {

        if (instance == null) {
            instance = new ExampleSentenceProvider(SBClient.getInstanceV3(context).getClient().create(V3ExampleSentenceApi.class));
        }

        return instance;
    }

    /**
     * 构造一个例句的 Provider
     *
     * @param exampleApi 例句的 API
     */
    public ExampleSentenceProvider(V3ExampleSentenceApi exampleApi) {
        this.exampleApi = exampleApi;
    }

    /**
     * 获取例句，成功后返回 List<V3ExampleSentenceApi.ExampleData>
     */
    public Observable<List<V3ExampleSentenceApi.ExampleData>> fetchExampleSentences(String word) {
        // Returns the API's Observable unchanged, with no caching or mapping.
        return exampleApi.fetchExampleSentence(word);
    }

}
