package indicator;

import com.solvilix.biz.common.cview.IndicatorWrapper;

/**
 * Retries after a failure shown by an {@link IndicatorWrapper}.
 */
public interface OnHandleFailureListener extends IndicatorWrapper.OnHandleFailureListener {

    void onHandleFailure();

    @Override
    default void onTryAgain() {
        onHandleFailure();
    }
}
