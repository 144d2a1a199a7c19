/*
 * Stores the two tokens passed at startup in static fields. It then gives the state manager an
 * item state whose extra and model suppliers read those fields back each time they are asked, and
 * whose selected flag is the test flag. Because the suppliers read the fields on every call, a
 * later initialize call changes what they report.
 */
package app.init4;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import itemproviders.ItemExtra;
import itemproviders.ItemModel;
import app.state2.ItemState;
import statemanager.StateManager;

public class AppInitializer {

    private static String secondaryToken;
    static String getSecondaryToken() {
        return secondaryToken;
    }

    private static String primaryToken;
    static String getPrimaryToken() {
        return primaryToken;
    }

    @MainThread
    public static void initialize(Application application, String primary, String secondary, boolean isTest) {
        primaryToken = primary;
        secondaryToken = secondary;
        ItemState itemState = new ItemState();
        itemState.setExtra(new ItemExtra() {
            @NonNull
            @Override
            public String get() {
                return getPrimaryToken();
            }
        });
        itemState.setModel(new ItemModel() {
            @NonNull
            @Override
            public String get() {
                return getSecondaryToken();
            }
        });
        itemState.setSelected(isTest);
        StateManager.INSTANCE.init(application, itemState);
    }
}
