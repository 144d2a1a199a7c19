/*
 * Drives application startup through the shared ModuleBootLoader singleton. Both lifecycle
 * callbacks stop early in a restart process. onCreate also stops early when the hot-load helper
 * says to skip. Otherwise it sets up safe mode and diagnostics, registers four base modules, lets
 * the subclass add its own, and then picks a loading path by process. The main process loads
 * everything, or only up to MinCoreModule in safe mode. The memory-manager process initialises
 * just the core and APM modules, and other processes load everything or kill themselves in safe
 * mode. Full loads and the memory-manager path finish in handleModuleLoaded.
 */
package com.solvilix.biz.skeleton.boot;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.solvilix.biz.ralrevio.RalreVioHelper;
import com.solvilix.biz.ralrevio.host.RalreVioApplicationDelegate;
import com.solvilix.biz.skeleton.boot.module.ApmModule;
import com.solvilix.biz.skeleton.boot.module.BasicModule;
import com.solvilix.biz.skeleton.boot.module.CommonModule;
import com.solvilix.biz.skeleton.boot.module.CoreModule;
import com.solvilix.biz.skeleton.boot.module.RalreVioModule;
import com.solvilix.biz.skeleton.boot.module.RalreVioTrackModule;
import com.solvilix.biz.skeleton.boot.module.MinCoreModule;
import com.solvilix.biz.skeleton.boot.module.StartupModule;
import com.solvilix.biz.skeleton.restart.RestartChecker;
import com.solvilix.biz.skeleton.sm.SkeletonAppComponentFactory;
import com.solvilix.biz.skeleton.support.SkeletonSupport;
import com.solvilix.kit.BayUtilMisc;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.mm.MemManProcess;
import com.solvilix.lib.runtime.SafeMode;
import com.solvilix.lib.runtime.process.ProcessKiller;

public abstract class SkeletonApplication extends RalreVioApplicationDelegate {

    public SkeletonApplication(Application application, int mode, boolean supportsRuntime, long loadDex, long createResources, Intent resultData) {
        super(application, mode, supportsRuntime, loadDex, createResources, resultData);
        MethodTrace.enter(15519);
        MethodTrace.exit(15519);
    }

    /**
     * Final, so subclasses cannot change this step; it runs before onCreate and hands the base
     * context to the loader.
     */
    @Override
    public final void onBaseContextAttached(Context base) {
        MethodTrace.enter(15520);
        super.onBaseContextAttached(base);

        // 如果是重启进程，则不走正常的加载流程
        if (RestartChecker.isRestartProcess(base)) {
            MethodTrace.exit(15520);
            return;
        }
        ModuleBootLoader.attach(this, base);
        MethodTrace.exit(15520);
    }

    @Override
    public final void onCreate() {
        MethodTrace.enter(15521);
        super.onCreate();
        // The checks below run in order, and each early return skips safe-mode setup, diagnostics
        // and all module loading.
        Application app = getApplication();

        // 如果是重启进程，则不走正常的加载流程
        if (RestartChecker.isRestartProcess(app)) {
            MethodTrace.exit(15521);
            return;
        }

        // 热加载判定需要跳过时，不走正常的加载流程
        if (RalreVioHelper.shouldSkipStartup(app)) {
            MethodTrace.exit(15521);
            return;
        }
        // 在startDiagnose方法前初始化运行时状态
        SafeMode.init(app);

        // 开启线上诊断
        startDiagnose(app);

        // 构建启动流程模块加载器
        ModuleBootLoader bootLoader = ModuleBootLoader.getInstance();

        // Registration order is Core, Basic, MinCore, Common. The same MinCoreModule.INSTANCE is
        // later passed to loadUntil and loadAfter, so it must be the object registered here.
        bootLoader.addModule(new CoreModule());
        bootLoader.addModule(new BasicModule());
        bootLoader.addModule(MinCoreModule.INSTANCE);
        bootLoader.addModule(new CommonModule());


        // 让最终使用方配置自定义的启动模块
        onConfigureBootLoader(app, bootLoader);

        // 处理加载策略
        handleModuleConfigured(app, bootLoader);
        MethodTrace.exit(15521);
    }

    /**
     * Bypasses the loader's own loading and calls init directly on CoreModule and ApmModule, each
     * only if registered. ApmModule is not added in this class, so it runs only when the subclass
     * registers it in onConfigureBootLoader.
     */
    private void handleMemManProcessModuleConfigured(Application application) {
        MethodTrace.enter(15522);
        ModuleBootLoader bootLoader = ModuleBootLoader.getInstance();

        StartupModule coreStartupModule = bootLoader.getModule(CoreModule.class);
        if (coreStartupModule != null) {
            coreStartupModule.init(application);
        }

        StartupModule apmModule = bootLoader.getModule(ApmModule.class);
        if (apmModule != null) {
            apmModule.init(application);
        }
        handleModuleLoaded(application);
        MethodTrace.exit(15522);
    }

    /**
     * Runs after the four base modules are added and before any process-specific loading, so
     * modules added here take part in every loading path.
     */
    protected abstract void onConfigureBootLoader(Application app, ModuleBootLoader loader);

    /**
     * Diagnostics run only in the main process, whose name equals the package name, and only
     * outside safe mode; SafeMode.init must run first for isOn to be meaningful.
     */
    private void startDiagnose(Application app) {
        MethodTrace.enter(15523);
        if (SafeMode.isOn()
                || !TextUtils.equals(BayUtilMisc.getProcessName(app), app.getPackageName())) {
            MethodTrace.exit(15523);
            return;
        }

        DiagnoseStarter.start(app);
        MethodTrace.exit(15523);
    }

    /**
     * The main process is tested first, then the memory-manager process; any other process takes
     * the misc path.
     */
    private void handleModuleConfigured(Application app, ModuleBootLoader bootLoader) {
        MethodTrace.enter(15524);
        if (TextUtils.equals(app.getPackageName(), BayUtilMisc.getProcessName(app))) {
            handleMainProcessModuleConfigured(app, bootLoader);
        } else if (MemManProcess.isMemManProcess((Context) app)) {
            handleMemManProcessModuleConfigured(app);
        } else {
            handleMiscProcessModuleConfigured(app, bootLoader);
        }
        MethodTrace.exit(15524);
    }

    /**
     * The hot-load check runs before either path. Outside safe mode everything loads; in safe mode
     * only modules up to MinCoreModule load, and this path never reaches handleModuleLoaded or
     * onCreated.
     */
    private void handleMainProcessModuleConfigured(final Application application, final ModuleBootLoader bootLoader) {
        MethodTrace.enter(15525);
        checkRalreVio(application);

        logInfo("主进程被拉起，pid: " + Process.myPid());

        // 非安全模式下正常加载
        if (!SafeMode.isOn()) {
            logInfo("正常加载");
            handleModuleConfiguredDefault(application, bootLoader);
            MethodTrace.exit(15525);
            return;
        } else {
            // Safe-mode entry is recorded before deciding whether the minimal core loads now or at
            // the first component creation.
            SafeMode.onEnter(application);
            logInfo("进入安全模式");
        }


        // 如果不支持，只加载最小核心
        if (!SkeletonSupport.isComponentFactorySupported()) {
            // Without component factory support there is no creation hook to wait for, so the
            // minimal core loads immediately.
            loadMinCore(application, bootLoader);
            MethodTrace.exit(15525);
            return;
        }


        // 等到首个组件创建时再加载最小核心模块
        SkeletonAppComponentFactory.setListener(new SkeletonAppComponentFactory.Listener() {
            {
                MethodTrace.enter(15517);
                MethodTrace.exit(15517);
            }

            // Clearing the listener first means only the first component creation triggers
            // loading, and the load happens inside that callback.
            @Override
            public void onComponentCreate(String name) {
                MethodTrace.enter(15518);
                logInfo("开始加载最小核心模块");
                // 反注册
                SkeletonAppComponentFactory.setListener(null);
                // 加载最小核心模块
                loadMinCore(application, bootLoader);
                MethodTrace.exit(15518);
            }
        });
        MethodTrace.exit(15525);
    }

    /**
     * Catching Throwable means even an Error from the check cannot stop startup.
     */
    private void checkRalreVio(Application application) {
        MethodTrace.enter(15526);
        try {
            RalreVioModule.check(application);
        } catch (Throwable ignore) {
        }
        MethodTrace.exit(15526);
    }

    private void loadMinCore(Application app, ModuleBootLoader bootLoader) {
        MethodTrace.enter(15527);
        // Loads the registered modules up to MinCoreModule.INSTANCE.
        bootLoader.loadUntil(app, MinCoreModule.INSTANCE);
        MethodTrace.exit(15527);
    }

    /**
     * Loads the modules after MinCoreModule and then runs the completion steps, so using it after
     * loadMinCore covers the whole list.
     */
    private void loadLeftRuntime(Application app, ModuleBootLoader bootLoader) {
        MethodTrace.enter(15528);
        bootLoader.loadAfter(app, MinCoreModule.INSTANCE);

        handleModuleLoaded(app);
        MethodTrace.exit(15528);
    }

    private void handleMiscProcessModuleConfigured(final Application application, ModuleBootLoader bootLoader) {
        MethodTrace.enter(15529);
        // In safe mode a background process is killed instead of loaded.
        if (SafeMode.isOn()) {
            logInfo("后台进程: " + BayUtilMisc.getProcessName(application) + " 被拉起, pid: " + Process.myPid() + "，但因为现在是安全模式，所以关闭");
            ProcessKiller.killCurrentProcess();
            MethodTrace.exit(15529);
            return;
        }
        logInfo("后台进程: " + BayUtilMisc.getProcessName(application) + " 被拉起, pid: " + Process.myPid());
        handleModuleConfiguredDefault(application, bootLoader);
        MethodTrace.exit(15529);
    }

    /**
     * Full load of every registered module, followed by the shared completion steps.
     */
    private void handleModuleConfiguredDefault(Application application, ModuleBootLoader bootLoader) {
        MethodTrace.enter(15530);
        bootLoader.load(application);
        handleModuleLoaded(application);
        MethodTrace.exit(15530);
    }

    /**
     * Order: hot-load tracking, then the onCreated hook, then the component factory check, which
     * runs only when the factory is supported and the loader asks for it.
     */
    private void handleModuleLoaded(Application application) {
        MethodTrace.enter(15531);
        trackRalreVio(application);
        onCreated(application);
        if (!SkeletonSupport.isComponentFactorySupported()) {
            MethodTrace.exit(15531);
            return;
        }

        if (ModuleBootLoader.getInstance().shouldCheckComponentFactory()) {
            SkeletonAppComponentFactory.check(application);
        }
        MethodTrace.exit(15531);
    }

    /**
     * Tracking happens only when both RalreVioModule and RalreVioTrackModule are registered.
     */
    private void trackRalreVio(Context application) {
        MethodTrace.enter(15532);
        ModuleBootLoader bootLoader = ModuleBootLoader.getInstance();
        RalreVioModule dynamicLoadModule = bootLoader.getModule(RalreVioModule.class);
        if (dynamicLoadModule == null) {
            MethodTrace.exit(15532);
            return;
        }
        RalreVioTrackModule ralreVioTracker = bootLoader.getModule(RalreVioTrackModule.class);
        if (ralreVioTracker == null) {
            MethodTrace.exit(15532);
            return;
        }

        // The current state is read from RalreVioModule and passed to the tracker wrapped in a
        // RalreVioInfo.
        ralreVioTracker.track(new RalreVioInfo(RalreVioModule.getRalreVioState(application)));
        MethodTrace.exit(15532);
    }

    /**
     * Empty hook; an override runs after modules have loaded, but only on paths that reach
     * handleModuleLoaded.
     */
    protected void onCreated(Application application) {
        MethodTrace.enter(15534);

        MethodTrace.exit(15534);
    }

    private static void logInfo(String message) {
        MethodTrace.enter(15535);
        // Writes to logcat at info level under the class name as tag.
        Log.i("SkeletonApplication", message);
        MethodTrace.exit(15535);
    }
}
