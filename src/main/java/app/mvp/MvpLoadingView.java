/*
 * Declares the progress, toast, error, empty, retry and hide-loading calls an MVP view must offer
 * on top of IMvpView.
 */
package app.mvp;

import com.solvilix.tools.mvp.MvpEvent;
import com.solvilix.tools.mvp.view.IMvpView;

import errorstate.ErrorState;

public interface MvpLoadingView<E extends MvpEvent> extends IMvpView<E> {
    void showProgressDialog();

    void dismissProgressDialog();

    void showToast(String message);

    void showErrorView(ErrorState error);

    void showEmptyView();

    void showRetryView();

    void hideLoading();

}
