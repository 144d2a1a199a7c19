/*
 * Declares factories for Cet Intents, built either from a source page name or from ad data, each
 * with an unlock-unit flag.
 */
package app.base;

import android.content.Context;
import android.content.Intent;

import com.solvilix.bay.biz.words.v2.base.speed.tp.api.CetBizApi;

public interface CetIntentFactory {

  Intent createCetIntent(Context context, boolean unlockUnit, String sourcePage);

  Intent createCetAdIntent(Context context, CetBizApi.CetAd data, boolean unlockUnit);
}
