/*
 * Base activity that forwards its lifecycle to a presenter built from subclass factory methods.
 * onCreate builds the model, then the presenter, attaches the model and calls presenter.onCreate.
 * Each setContentView overload then builds a view and attaches it. The remaining callbacks call
 * the superclass first and then the matching presenter method.
 */
package com.solvilix.biz.wg.base.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import app.progress.MvpView;
import mvp.MvpPresenter;
import mvp.MvpModel;

public abstract class WgBaseMvpActivity
        <M extends MvpModel, V extends MvpView, P extends MvpPresenter<M, V>>
        extends WgActivity {
    private P presenter;

    /**
     * Null until onCreate has run.
     */
    protected P getPresenter() {
        return presenter;
    }

    public abstract M createModel();

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    public void onBackPressed() {
        // The presenter handles the back press first: returning true consumes it, and false falls
        // through to the default handling.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        M model = createModel();
        presenter = createPresenter();
        presenter.attachModel(model);
        presenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach follows onDestroy, so the presenter's teardown runs while it is still attached.
        presenter.onDestroy();
        presenter.detach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // createView runs after the content is set, so it can look up views in it. Every call
        // creates and attaches a fresh view.
        V view = createView();
        presenter.attachView(view);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        V v = createView();
        presenter.attachView(v);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        V v = createView();
        presenter.attachView(v);
    }
}
