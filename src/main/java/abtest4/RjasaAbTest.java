/*
 * Combines the rjasa experiment group with a cached user package to decide eligibility. fetchPlan
 * stores the group fetched for the current user. setVipInfo caches a package and derives an
 * expired flag from its expireDate. Both are static state, so isEligible reflects only the most
 * recent setVipInfo call. isEligible needs a cached package, the "new" group, a package status of
 * 2 and expired being false.
 */
package abtest4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.bay.biz.words.v2.base.speed.tp.api.PgBizApi;
import com.solvilix.biz.common.UserUtils;
import com.solvilix.lib.abtest.api.AbTestApi;
import com.solvilix.lib.abtest.api.AbTestClient;

import prefs.PrefsHelper;
import rx.schedulers.Schedulers;
import scheduler.MainThreadScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RjasaAbTest {

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static PgBizApi.UserPackage userPackage;
    /**
     * Starts true, so until a date is parsed the package counts as expired.
     */
    private static boolean expired = true;


    public static boolean isEligible(Context ctx){
        if (userPackage == null) {
            return false;
        }
        return isNewGroup(ctx) && userPackage.status == 2 && !expired;
    }

    public static String getGroup(Context context) {
        return PrefsHelper.getString(context, "abtest" +"rjasa"+ UserUtils.getUserId(context), "old");
    }

    public static Boolean isNewGroup(Context context) {
        if(!TextUtils.isEmpty(getGroup(context)))
            return getGroup(context).equals("new");
        return false;
    }

    public static void saveGroup(Context context, String group){
        PrefsHelper.putString(context, "abtest" +"rjasa"+ UserUtils.getUserId(context),  group);
    }

    public static void setVipInfo(PgBizApi.UserPackage userPackage) {
        RjasaAbTest.userPackage = userPackage;
        if (userPackage == null) {
            expired = true;
            return;
        }
        Date nowDate = new Date();
        String expirationDate = RjasaAbTest.userPackage.expireDate;
        try {
            Date date = dateFormat.parse(expirationDate);
            if (date == null) {
                expired = true;
            }
            // Whole days the expiry lies in the past, truncated toward zero. An expiry 29.9 days
            // ago gives 29 and counts as unexpired, while 30 or more counts as expired. A future
            // date gives a negative count and so stays unexpired.
            long days = (nowDate.getTime() - date.getTime()) / (1000 * 60 * 60 * 24);
            expired = days >= 30;
        } catch (ParseException e) {
            // On a parse failure, expired keeps the value it had before this call.
            Log.e("TAG", "setVipInfo: ", e);
        }

    }

    public static void fetchPlan(Context ctx) {
        AbTestClient.getInstance(ctx).fetchPlan("rjasa").subscribeOn(Schedulers.io()).observeOn(MainThreadScheduler.get()).subscribe(SBRespController.create(ctx, new SBRespHandler<AbTestApi.AbTestPlan>() {
            @Override
            public void onSuccess(AbTestApi.AbTestPlan response) {
                saveGroup(ctx, response.userTestPlan);
            }
        }));
    }



}
