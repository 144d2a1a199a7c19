/*
 * Maps identity question items one to one, in input order, onto new card items, picking either the
 * day or the night avatar URL for every item from one flag.
 */
package app.lorvalia.convert;

import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;

import java.util.ArrayList;
import java.util.List;

import app.tag2.WordCardAdapter;

public class IdentityConverter {
    public static List<WordCardAdapter.CardItem> convertIdentities(List<LorvaLiaApi.UserIdentityQuestionItemData> data, boolean night) {
        List<WordCardAdapter.CardItem> list = new ArrayList<>();
        for (LorvaLiaApi.UserIdentityQuestionItemData i : data) {
            list.add(toIdentityItem(i, night));
        }
        return list;
    }

    private static WordCardAdapter.CardItem toIdentityItem(LorvaLiaApi.UserIdentityQuestionItemData data, boolean night) {
        WordCardAdapter.CardItem item = new WordCardAdapter.CardItem();
        // A false night flag takes identityUrl and true takes identityNightUrl; the banner URL and
        // label are copied the same way in both cases.
        item.avatarUrl = !night ? data.identityUrl : data.identityNightUrl;
        item.bannerUrl = data.identityIconUrl;
        item.label = data.name;
        return item;
    }
}
