package mvp;

import android.os.Bundle;

/**
 * The presenter of a screen built as model, view and presenter. The screen attaches the model first and the
 * view once its content is set, hands on its lifecycle, and detaches both when it is destroyed.
 */
public interface MvpPresenter<M, V> {

    void attachModel(M model);

    void attachView(V view);

    void detach();

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    /** True when the presenter consumed the back press. */
    boolean onBackPressed();
}
