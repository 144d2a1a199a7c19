/*
 * Bundles the callback for the last splash stage. The builder creates an empty FinalStage,
 * setStage stores the callback in it, and run hands the stage to the SplashStageHost through
 * runStage, which can read the callback back with getStage. Because the constructor is private,
 * instances are created only through the builder. StageCallback reports entering the stage and
 * errors with a code and message, and its default openLogin starts the login screen.
 */
package com.solvilix.biz.skeleton.splash.stage;

import com.solvilix.bay.lib.service.ServiceLocator;
import com.solvilix.biz.account.user.sdk.AccountLoginPage;
import com.solvilix.biz.skeleton.splash.SplashStageHost;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.runtime.ui.UiHost;

public final class FinalStage {

    public interface StageCallback {
        void onStageEnter(UiHost host);

        /**
         * Implementations may override this; the default asks the AccountLoginPage service from
         * ServiceLocator for an intent built with the host's context, then starts it through the
         * host.
         */
        default void openLogin(UiHost host) {
            MethodTrace.enter(15988);
            host.startActivity(
                    ServiceLocator.getInstance().get(AccountLoginPage.class)
                            .createIntent(host.getContext()));
            MethodTrace.exit(15988);
        }

        void onStageError(UiHost host, int code, String message);
    }

    public static class FinalStageBuilder {

        private final SplashStageHost host;
        private final FinalStage stage;

        /**
         * The stage starts with no callback, so getStage returns null unless setStage is called
         * before run.
         */
        public FinalStageBuilder(SplashStageHost host) {
            MethodTrace.enter(15984);
            this.stage = new FinalStage();
            this.host = host;
            MethodTrace.exit(15984);
        }

        /**
         * Returns the same builder so calls can chain; calling it again replaces the earlier
         * callback.
         */
        public FinalStageBuilder setStage(StageCallback stage) {
            MethodTrace.enter(15985);
            this.stage.stage = stage;
            MethodTrace.exit(15985);
            return this;
        }

        public void run() {
            MethodTrace.enter(15986);
            host.runStage(stage);
            MethodTrace.exit(15986);
        }
    }

    private StageCallback stage;

    private FinalStage() {
        MethodTrace.enter(15990);
        MethodTrace.exit(15990);
    }

    public StageCallback getStage() {
        MethodTrace.enter(15991);
        StageCallback stageCallback = stage;
        MethodTrace.exit(15991);
        return stageCallback;
    }

    public @interface Reason {
    }
}
