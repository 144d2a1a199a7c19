/*
 * Abstract presenter base over model and view types, adding nothing beyond BasePresenter and
 * MvpPresenter.
 */
package app.mvp;

import com.solvilix.tools.mvp.model.IMvpModel;
import com.solvilix.tools.mvp.view.IMvpView;

import mvp.BasePresenter;
import mvp.MvpPresenter;

public abstract class BaseMvpFragment <M extends IMvpModel, V extends IMvpView> extends BasePresenter<M, V> implements MvpPresenter<M, V> {

}
