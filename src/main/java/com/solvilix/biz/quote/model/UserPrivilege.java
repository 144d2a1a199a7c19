/*
 * Describes one privilege entry deserialized from the member API, with checks for four privilege
 * codes and a date-based validity test. @Keep keeps the class and its public fields from being
 * removed or renamed when the code is shrunk, which reflection-based JSON mapping relies on.
 */
package com.solvilix.biz.quote.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import logging.Logger;

@Keep
public class UserPrivilege {

  private static final String TAG = "UserPrivilege";
  private static final String PRIVILEGE_BIG_MEMBER = "BIG_MEMBER";
  private static final String PRIVILEGE_CUCKOO_READERBASE_VIP = "CUCKOO_READERBASE_VIP";
  private static final String PRIVILEGE_CREEPER_LISPEAK_VIP = "CREEPER_LISPEAK_VIP";
  private static final String PRIVILEGE_WORDS_VIP = "WORDS_VIP";

  public String privilege;
  public String expireAt;
  public int leftDays;
  public int validDays;

  /**
   * TextUtils.equals treats a null privilege as unequal to the code, so a missing field yields
   * false.
   */
  public boolean isBigMember() {
    return TextUtils.equals(privilege, PRIVILEGE_BIG_MEMBER);
  }

  public boolean isReaderVip() {
    return TextUtils.equals(privilege, PRIVILEGE_CUCKOO_READERBASE_VIP);
  }

  public boolean isListenVip() {
    return TextUtils.equals(privilege, PRIVILEGE_CREEPER_LISPEAK_VIP);
  }

  public boolean isWordsVip() {
    return TextUtils.equals(privilege, PRIVILEGE_WORDS_VIP);
  }

  public boolean isValid() {
    try {
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Strict parsing rejects out-of-range parts such as month 13 with a ParseException, which
      // makes the method return false.
      dateFormat.setLenient(false);
      Date date = dateFormat.parse(expireAt);
      if (date == null) {
        Logger.w(TAG, "parse expireAt error");
        return false;
      }
      Calendar today = Calendar.getInstance();
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      today.set(Calendar.MILLISECOND, 0);
      Calendar expire = Calendar.getInstance();
      expire.setTime(date);
      // The parsed date is midnight of the expiry day and today is cut back to midnight, so an
      // entry expiring today is still valid while one that expired yesterday is not.
      boolean isExpired = expire.before(today);
      return !isExpired;
    } catch (ParseException e) {
      Logger.e(TAG, "parse expireAt error", e);
      return false;
    }
  }
}
