package compat;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Builds the notification channels that the app creates (API 26 and above).
 */
@RequiresApi(26)
public final class NotificationChannels {

    private NotificationChannels() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
