/*
 * Holds one int view ID constant; the private constructor blocks instantiation.
 */
package io.sentry.android.replay;

public final class ReplayViewIds {
  public static final int sentry_privacy = 2131365088;

  private ReplayViewIds() {}
}
