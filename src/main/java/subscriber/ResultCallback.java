package subscriber;

import com.solvilix.base.http.resp.v3.RespException;

import logging.Logger;

/**
 * Receives the outcome of one request subscribed through {@link SubscriberFactory}. Only onSuccess must be
 * written. The flag methods are the names under which callers tell the factory how to treat a failure; a
 * callback that returns true from any "handles"/"silent" flag gets no error toast, only onFailure.
 */
public abstract class ResultCallback<T> {

    public abstract void onSuccess(T data);

    /** Called with the error of a failed request; the default only logs it. */
    public void onFailure(Throwable error) {
        Logger.w("ResultCallback", "request failed: " + (error == null ? "null" : error.getMessage()));
    }

    /** An unauthorized answer; true when this callback handled it. */
    public boolean on401(RespException error) {
        return false;
    }

    /** A "too many requests" answer; true when this callback handled it. */
    public boolean on427(RespException error) {
        return false;
    }

    /** False drops the result: neither onSuccess nor onFailure runs. */
    public boolean shouldHandle() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    // Each of the following, when it answers true, means that this callback deals with failures itself.
    public boolean isSilent() {
        return false;
    }

    public boolean autoHandleError() {
        return false;
    }

    public boolean handlesFailure() {
        return false;
    }

    public boolean handlesError() {
        return false;
    }

    public boolean ignoreError() {
        return false;
    }

    public boolean interceptFailure() {
        return false;
    }

    public boolean handlesFailureItself() {
        return false;
    }

    // Each of the following, when it answers false, means that no error toast is wanted.
    public boolean showErrorOnFailure() {
        return true;
    }

    public boolean shouldShowErrorToast() {
        return true;
    }

    public boolean shouldShowError() {
        return true;
    }

    public boolean isToastEnabled() {
        return true;
    }

    /** Whether a progress indicator is wanted while the request runs; the factory shows none. */
    public boolean isProgressEnabled() {
        return false;
    }

    public boolean showLoading() {
        return isProgressEnabled();
    }

    /** Whether that indicator closes by itself when the request ends. */
    public boolean isAutoDismiss() { return true; }

    boolean wantsErrorToast() {
        return !(isSilent() || autoHandleError() || handlesFailure() || handlesError() || ignoreError()
                || interceptFailure() || handlesFailureItself())
                && showErrorOnFailure() && shouldShowErrorToast() && shouldShowError() && isToastEnabled();
    }
}
