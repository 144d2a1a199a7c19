package mvp;

import android.os.Bundle;

/**
 * Holds the model and the view of a presenter. onAttach runs once both are there (the view comes when the
 * screen sets its content), onViewAttached on every view attached, and onViewDetached and onDetach when the
 * screen detaches them; the lifecycle calls do nothing unless a presenter overrides them.
 */
public abstract class BasePresenter<M, V> implements MvpPresenter<M, V> {
    private M model;
    private V view;
    private boolean attached;

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    @Override
    public void attachModel(M model) {
        this.model = model;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        if (!attached) {
            attached = true;
            onAttach();
        }
        onViewAttached();
    }

    @Override
    public void detach() {
        if (attached) {
            onViewDetached();
            onDetach();
            attached = false;
        }
        view = null;
        model = null;
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
