/*
 * Fetches a media token for a sentence id and type from a MediaApi built from SBClient's V3
 * client, and unwraps the response so callers receive the MediaToken itself.
 */
package app.api;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.common.api.MediaApi;
import com.solvilix.biz.common.model.MediaToken;
import com.solvilix.biz.common.model.MediaTokenWrapper;

import rx.Observable;

import rx.functions.Func1;

public class MediaTokenProvider extends BaseApi {

    private MediaApi mediaApi;

    /**
     * Public and non-final, so it can be set from outside getInstance; getInstance only fills it
     * when it is null.
     */
    public static MediaTokenProvider instance;

    public static synchronized MediaTokenProvider getInstance(Context context) {
        if (instance == null) {
            instance = new MediaTokenProvider(SBClient.getInstanceV3(context).getClient().create(MediaApi.class));
        }
        return instance;
    }

    public MediaTokenProvider(MediaApi mediaApi) {
        this.mediaApi = mediaApi;
    }

    public Observable<MediaToken> fetchToken(String sentenceId, String type) {
        return mediaApi.fetchToken(sentenceId, type).map(new Func1<MediaTokenWrapper, MediaToken>() {
            @Override
            public MediaToken call(MediaTokenWrapper mediaTokenWrapper) {
                // Only the data field is kept; a null data passes on as a null token.
                return mediaTokenWrapper.data;
            }
        });
    }
}
