/*
 * Declares calls to show a progress dialog, with or without a message, and to dismiss it.
 */
package app.progress;

/**
 * 进度展示接口.
 */
public interface ProgressIndicator extends MvpView {

    void showProgressDialog();

    void dismissProgressDialog();

    void showProgressDialog(String message);
}
