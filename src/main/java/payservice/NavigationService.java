package payservice;

import android.content.Context;
import android.content.Intent;

/** The payment module's screens, registered in ComponentRegistry by the payment start step. */
public interface NavigationService {
    /** The screen where the user buys coins. */
    Intent createChargeIntent(Context context);
}
