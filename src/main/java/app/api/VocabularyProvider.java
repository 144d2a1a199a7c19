package app.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.common.api.V3VocabularyApi;

import rx.Observable;

/**
 * VocabularyProvider，封装 v3 的 vocabulary 相关 API。
 */
public class VocabularyProvider extends BaseApi {

    private V3VocabularyApi vocabularyApi;

    private static VocabularyProvider instance;

    /**
     * 构造一个 VocabularyProvider
     *
     * @param vocabularyApi 实际的词汇的网络请求对象
     */
    public VocabularyProvider(V3VocabularyApi vocabularyApi) {
        this.vocabularyApi = vocabularyApi;
    }

    /**
     * Built on the V3 client. Because the method is synchronized, concurrent first calls create
     * only one instance; context matters only on the first call.
     */
    public synchronized static VocabularyProvider getInstance(Context context) {
        if (instance == null) {
            instance = new VocabularyProvider(SBClient.getInstanceV3(context).getClient().create(V3VocabularyApi.class));
        }
        return instance;
    }

    /**
     * 获取指定词汇。
     *
     * @return 一个 Observable<br>
     * (1) onNext(@NonNull V3VocabularyApi.VocData) 词汇的信息，包装在 V3VocabularyApi.VocData 对象中<br>
     * (2) onError(@NonNull Throwable) 数据请求失败，详见 Throwable 对象<br>
     */
    public Observable<V3VocabularyApi.VocData> fetchVocabulary(String vocId) {
        // Returns the API observable unchanged; vocId is not checked here.
        return vocabularyApi.fetchVocabulary(vocId);

    }
}
