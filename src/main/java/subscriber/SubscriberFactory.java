package subscriber;

import android.content.Context;
import android.widget.Toast;

import com.solvilix.base.http.resp.v3.RespException;

import rx.Subscriber;

/**
 * An Rx subscriber that hands a request's result to a {@link ResultCallback}: each item to onSuccess, an
 * error to on401/on427 when it is one of those answers and else to onFailure, with a short toast of the
 * error unless the callback asks for silence.
 */
public class SubscriberFactory<T> extends Subscriber<T> {
    private final Context context;
    private final ResultCallback<T> callback;

    public SubscriberFactory(Context context, ResultCallback<T> callback) {
        // Kept as given: a screen's field initialiser creates its subscribers before the screen has a base context.
        this.context = context;
        this.callback = callback;
    }

    public static <T> SubscriberFactory<T> create(Context context, ResultCallback<T> callback) {
        return new SubscriberFactory<>(context, callback);
    }

    public static <T> SubscriberFactory<T> createSubscriber(Context context, ResultCallback<T> callback) {
        return create(context, callback);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        if (callback.shouldHandle() && callback.isEnabled()) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!callback.shouldHandle() || !callback.isEnabled()) {
            return;
        }
        if (e instanceof RespException) {
            RespException resp = (RespException) e;
            if (resp.getHttpCode() == 401 && callback.on401(resp)) {
                return;
            }
            if (resp.getHttpCode() == 427 && callback.on427(resp)) {
                return;
            }
        }
        if (context != null && callback.wantsErrorToast()) {
            String message = e == null ? null : e.getMessage();
            if (message != null && !message.isEmpty()) {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
        callback.onFailure(e);
    }
}
