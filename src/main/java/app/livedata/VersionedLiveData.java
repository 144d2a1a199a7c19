/*
 * Every registration path wraps the observer in a VersionedObserver that captures the shared
 * counter at that moment. setValue raises the counter before LiveData dispatches, and each wrapper
 * compares against it. Removal finds a raw observer's wrapper through equality on the inner
 * observer.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * VersionedLiveData 持有一个版本号, 每次通过 setValue 设值时版本号升高.
 * observer 被包装时记录当时的版本号, 只有之后设入的新值才会分发给它;
 * 值为 null 时, 仅在 allowNullValues 为 true 时才分发.
 */
public class VersionedLiveData<T> extends LiveData<T> {

    /**
     * Starts at -1 so the first call to setValue makes it 0, which already beats a wrapper taken
     * before any setValue (version -1).
     */
    private final AtomicInteger versionCounter = new AtomicInteger(-1);
    /**
     * Defaults to false, so null values are dropped unless a subclass turns this on.
     */
    protected boolean allowNullValues;

    private VersionedObserver wrapObserver(@NonNull Observer<? super T> observer, int version) {
        return new VersionedObserver(observer, version);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // LiveData replays its current value to a newly active observer, but the wrapper's version
        // equals the counter, so that replay is dropped. Example: after two setValue calls the
        // counter is 1 and a wrapper taken now holds 1, so only the next setValue (counter 2)
        // reaches it.
        super.observe(owner, wrapObserver(observer, versionCounter.get()));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrapObserver(observer, versionCounter.get()));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // True when the caller passes a wrapper itself. A plain observer instead gets a throwaway
        // wrapper, and its -1 version does not matter because equals ignores the version.
        boolean observerInWrapper = observer.getClass().isAssignableFrom(VersionedObserver.class);
        if (observerInWrapper) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(wrapObserver(observer, -1));
        }
    }

    @Override
    protected void setValue(T t) {
        // Bumped before super.setValue, so any onChanged that runs after this reads the higher number.
        versionCounter.getAndIncrement();
        super.setValue(t);
    }


    class VersionedObserver implements Observer<T> {

        private final Observer<? super T> observer;
        private int version;

        public VersionedObserver(@NonNull Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(T t) {
            int latestVersion = versionCounter.get();
            if (latestVersion > version && (t != null|| allowNullValues)) {
                observer.onChanged(t);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            VersionedObserver that = (VersionedObserver) obj;
            // Only the inner observer counts, so two wrappers of one observer are equal and match
            // the same registration.
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            return Objects.hash(observer);
        }
    }


}
