/*
 * Routes a chosen book to one of three handlers by a view type string: common, skip or unlock.
 * Each handler is created on first use with the activity and kept for later calls, so repeated
 * dispatches of one type reuse the same object; any other type string does nothing. release
 * dismisses dialogs of the common handler only.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect;

import android.os.Bundle;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.Objects;

import app.book.material.BookPlanNavigator;
import app.book.material.BookPlanPresenter;
import app.book.material.PrileVikSelector;

public class BookSelectDispatcher {

    private final WgActivity activity;
    private BookPlanPresenter commonView;
    private BookPlanNavigator skipView;
    private PrileVikSelector unlockView;

    public BookSelectDispatcher(WgActivity activity) {
        this.activity = activity;
    }

    public void release() {
        if (commonView != null) {
            commonView.dismissDialogs();
        }
    }

    /**
     * Passes null args, so it must not be used with the unlock type, which reads from args.
     */
    public void dispatch(PrileVikApi.PrileVikData book, boolean resumeTemp, String viewType) {
        dispatchWithArgs(book, resumeTemp, viewType, null);
    }

    public void dispatchWithArgs(PrileVikApi.PrileVikData book, boolean resumeTemp, String viewType, Bundle args) {
        if ("common".equals(viewType)) {
            if (commonView == null) {
                commonView = new BookPlanPresenter(activity);
                commonView.start(book, resumeTemp);
            } else {
                commonView.start(book, resumeTemp);
            }
        } else if ("skip".equals(viewType)) {
            if (skipView == null) {
                skipView = new BookPlanNavigator(activity);
                skipView.openBookPage(book, resumeTemp);
            } else {
                skipView.openBookPage(book, resumeTemp);
            }
        } else if ("unlock".equals(viewType)) {
            if (unlockView == null) {
                unlockView = new PrileVikSelector(activity);
            }
            // Unlock needs args holding the unlocked flag and a non-null URL; requireNonNull
            // throws when the URL key is missing, before anything is shown.
            unlockView.setUrlAndFlow(args.getBoolean("param_key_unlocked"),
                    Objects.requireNonNull(args.getString("param_key_url")));
            unlockView.showPrileVik(book, resumeTemp);
        }
    }
}
