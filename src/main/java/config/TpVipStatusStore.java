package config;

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi;

/**
 * Keeps the latest course membership status that a study env load brought.
 */
public final class TpVipStatusStore {

    private static PgBizApi.UserPackage status;

    private TpVipStatusStore() {
    }

    public static void save(PgBizApi.UserPackage userPackage) {
        status = userPackage;
    }
}
