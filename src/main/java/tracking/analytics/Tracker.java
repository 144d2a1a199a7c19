/*
 * Abstract base for trackers. Subclasses supply alias, flush and event creation, while newEvent
 * and event are public entry points that both end in createEvent. The static methods reach a
 * shared tracker only through ChoiceTagAdapter, and getDefault and getInstance() both pass it null
 * as the class.
 */
package tracking.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Tracker {

    protected abstract void setAlias(String tag);

    protected abstract void clearAlias();

    protected abstract void flush();

    protected abstract Event createEvent(String name);

    public Event newEvent(String name) {
        return createEvent(name);
    }

    public Event event(String name) {
        return newEvent(name);
    }

    @NonNull
    public static Tracker getDefault() {
        return ChoiceTagAdapter.get(null);
    }

    @NonNull
    public static Tracker getInstance() {
        return getDefault();
    }

    @NonNull
    public static Tracker getInstance(@Nullable Class<? extends Tracker> clz) {
        return ChoiceTagAdapter.get(clz);
    }

    public static void setDefault(@NonNull Tracker tracker) {
        ChoiceTagAdapter.setDefault(tracker);
    }

    public static void init() {
        ChoiceTagAdapter.init();
    }

    public static void destroy() {
        ChoiceTagAdapter.destroy();
    }

    public static void login(String accessToken) {
        ChoiceTagAdapter.login(accessToken);
    }
}
