/*
 * Runs pre-publish checks in sequence: the constructor builds three handlers, sorts them by
 * getOrder and links each to the next, and start gives all of them one callback before executing
 * the first. The callback fires only after the last handler passes, and a failing check stops the
 * chain. loadAll fetches each check's data, and a check with no data yet passes.
 */
package app.ugc;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 发布笔记前校验
 **/
public class CheckChain {
  private final Context context;

  private final ArrayList<CheckHandler> checks = new ArrayList<>();

  public CheckChain(Context context) {
    this.context = context;
    checks.add(new UgcPermissionCheck(context));
    checks.add(new UgcSwitchCheck(context));
    checks.add(new PhoneBindCheck(context));

    sortChecks();
  }

  private void sortChecks() {
    if (checks.size() <= 1) {
      return;
    }
    Collections.sort(checks, new Comparator<CheckHandler>() {
      @Override
      public int compare(CheckHandler o1, CheckHandler o2) {
        return o1.getOrder() - o2.getOrder();
      }
    });
    for (int i = 0; i < checks.size() - 1; i++) {
      checks.get(i).setNext(checks.get(i + 1));
    }
  }

  public void start(@Nullable CheckHandler.Callback callback) {
    if (checks.isEmpty()) {
      return;
    }
    for (CheckHandler handler : checks) {
      handler.setCallback(callback);
    }

    checks.get(0).execute();
  }

  public void loadAll() {
    for (CheckHandler handler : checks) {
      handler.load();
    }
  }
}
