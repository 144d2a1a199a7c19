package com.solvilix.ui.cview.indicator;

/** Told when the user taps "try again" on a failure indicator. */
public interface IndicatorFailureListener {
    void onTryAgain();
}
