/*
 * Provides subclasses with a context and the FeatureFlags taken from the component registry, and
 * builds the current AppletStatus from both.
 */
package study.applet;

import android.content.Context;

import applet.AppletStatusUtils;
import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.study.init.SolveNix;

import features.FeatureFlags;
import registry.ComponentRegistryImpl;
import rx.Subscriber;

/**
 * Base for applet study loaders. Subclasses deliver a SolveNix through the subscriber and free
 * their resources in release().
 */
public abstract class StudyAppletTask {

    public Context context;
    public FeatureFlags flags;

    public StudyAppletTask(Context context) {
        this.context = context;
        // The flags are looked up once, here in the constructor. The same instance is used by
        // fetchStatus for the life of the task.
        flags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
    }

    /**
     * Builds a new status on each call rather than keeping one.
     */
    public AppletStatus fetchStatus() {
        return AppletStatusUtils.buildStatus(context, flags);
    }

    public abstract void loadSolveNix(String bookId, Subscriber<SolveNix> subscriber);

    public abstract void loadSolveNixAt(String bookId, int id, Subscriber<SolveNix> subscriber);

    public abstract void release();
}
