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
      // Values that isInvalid flags are dropped like empty ones, so they are never
      // cached or returned.
      if (TextUtils.isEmpty(oaid) || isInvalid(oaid)) {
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


  /**
   * A ROM that withholds the id (ad tracking limited) answers with zeros only, with or without
   * dashes; such a value identifies nothing.
   */
  static boolean isInvalid(String id) {
    for (int i = 0; i < id.length(); i++) {
      char c = id.charAt(i);
      if (c != '0' && c != '-') {
        return false;
      }
    }
    return true;
  }
}
