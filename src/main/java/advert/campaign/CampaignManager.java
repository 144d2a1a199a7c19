/*
 * Lazily creates one shared instance holding an AdventureApi built by the client from
 * SBClient.getInstanceV3(context), then answers getUserCampaign by passing both ids and the fixed
 * string "ANDROID" to fetchUserCampaign and returning its Observable as is.
 */
package advert.campaign;

import android.content.Context;

import com.solvilix.base.http.SBClient;
import com.solvilix.biz.advert.campaign.UserCampaign;
import com.solvilix.biz.advert.campaign.api.AdventureApi;

import repository.BaseRepository;
import rx.Observable;

public class CampaignManager extends BaseRepository{
    private static CampaignManager instance;
    private AdventureApi adventureApi;

    private CampaignManager(AdventureApi adventureApi) {
        this.adventureApi = adventureApi;
    }

    /**
     * The context is used only by the call that creates the instance inside the synchronized
     * block; every later call ignores the argument.
     */
    public static CampaignManager getInstance(Context context){
        if (instance == null) {
            synchronized (CampaignManager.class) {
                if (instance == null) {
                    instance = new CampaignManager(SBClient.getInstanceV3(context).getClient().create(AdventureApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<UserCampaign> getUserCampaign(String userId, String campaignId) {
        return adventureApi.fetchUserCampaign(userId, campaignId, "ANDROID");
    }
}
