package app.oaid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import logging.Logger;
import supplier.OaidSupplierFactory;

public class OaidHelper {

  private static String oaid = "";

  /**
   * Returns "" on the main thread and on any error. The first non-empty value is kept for the life
   * of the process; empty results are not kept and are retried on the next call.
   */
  public static synchronized String getOaid(Context context) {
    try {
      // On the main thread it returns at once, without querying the supplier or touching the
      // cached value.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        Logger.info("OAIDHelper", "function can not be called on main thread");
        return "";
      }
      if (!TextUtils.isEmpty(oaid)) {
        return oaid;
      }
      oaid = getRomOAID(context);
      // Values that ChoiceNameMap.isInvalid flags are dropped like empty ones, so they are never
      // cached or returned.
      if (TextUtils.isEmpty(oaid) || ChoiceNameMap.isInvalid(oaid)) {
        oaid = "";
      }
      Logger.info("OAIDHelper", "OAID is " + oaid);
      return oaid;
    } catch (Throwable t) {
      Logger.error("OAIDHelper", "getOpenAdIdentifier error", t);
    }

    return "";
  }

  private static String getRomOAID(Context context) {
    try {
      return OaidSupplierFactory.get(context).getRomOAID();
    } catch (Throwable t) {
      Logger.error("OAIDHelper", "getROMOAID error", t);
    }
    return "";
  }

}
