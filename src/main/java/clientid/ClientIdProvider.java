/*
 * Returns a random UUID string for this installation, kept in private SharedPreferences. The first
 * call creates and stores it and later calls read it back. The method is synchronized, so two
 * threads calling at once cannot each store a different id.
 */
package clientid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id of this installation, made on first use and kept from then on.
 */
public final class ClientIdProvider {

    private static final String PREFS_NAME = "client_id";
    private static final String KEY_CLIENT_ID = "client_id";

    private ClientIdProvider() {
    }

    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory preferences hold the value at once, so
            // a second call in this process returns the same id.
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }
}
