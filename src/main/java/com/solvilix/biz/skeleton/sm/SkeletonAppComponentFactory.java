/*
 * Android component factory that, once the whitelist check is switched on, returns no-op
 * activities, receivers, services and providers for any class name that no PASSES entry accepts,
 * and otherwise builds the real component through the framework. The switch is a static flag that
 * starts false, so nothing is replaced until setEnableWhiteListComponentCheck(true) is called.
 * Real components are reported by class name to a static Listener; replaced ones are not. The
 * constructor records that the framework created the factory, which check() reports on after
 * validating every pass entry.
 */
package com.solvilix.biz.skeleton.sm;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * 开启白名单检查后，只实例化白名单内的组件，其余组件用空实现替代
 */
public class SkeletonAppComponentFactory extends AppComponentFactory {

    /**
     * Each pass validates its own entry and throws RuntimeException on the first bad one. The
     * factory class is then loaded without running static initializers to confirm it exists under
     * this name, and a toast warns when the constructor has not run in this process.
     */
    public static void check(Application app) {
        for (Pass pass : PASSES) {
            pass.check();
        }

        try {
            Class.forName("com.solvilix.biz.skeleton.sm.SkeletonAppComponentFactory", false,
                SkeletonAppComponentFactory.class.getClassLoader());
        } catch (Throwable e) {
            throw new RuntimeException("SkeletonAppComponentFactory has been modified");
        }

        if (!sHasInstance) {
            Toast.makeText(app, "ComponentFactory没有实例化", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same matching as isBlackListComponent but ignores the enable flag, returning true
     * when any pass accepts the name.
     */
    static boolean checkPass(String cls) {
        for (Pass pass : PASSES) {
            if (pass.pass(cls)) {
                return true;
            }
        }
        return false;
    }

    public static void setEnableWhiteListComponentCheck(boolean enable) {
        sEnableWhiteListComponentCheck = enable;
    }

    /**
     * Returns true only while the check is enabled and no pass accepts cls; with the check off,
     * every component is real.
     */
    private static boolean isBlackListComponent(String cls) {
        if (!sEnableWhiteListComponentCheck) {
            return false;
        }

        for (Pass pass : PASSES) {
            if (pass.pass(cls)) {
                return false;
            }
        }

        return true;
    }

    static {
        // Entries are tried in order and the first match wins. PrefixPass uses plain startsWith
        // with no dot boundary, so "android" also accepts names such as androidx classes.
        PASSES = new Pass[]{
            new PrefixPass("android", "android component"),
            new PrefixPass("com.tencent.tinker", "tinker component"),
            new PrefixPass("com.solvilix.biz.ralrevio", "hot load component"),
            new FullNamePass("com.solvilix.biz.skeleton.splash.SplashActivity", "splash page"),
            new FullNamePass("com.solvilix.kit.ssp.SharedSpContentProvider", "sp"),
            new PrefixPass("com.solvilix.biz.skeleton.debug", "skeleton debug component"),
            new FullNamePass(
                "com.solvilix.biz.skeleton.splash.sm.reinstall.SafeModeApkFileProvider",
                "sm apk file provider")
        };
    }

    public static void setListener(Listener l) {
        sListener = l;
    }

    @Override
    public Activity instantiateActivity(ClassLoader cl, String cls, Intent intent) throws IllegalAccessException,
        InstantiationException, ClassNotFoundException {
        if (isBlackListComponent(cls)) {
            return new NoOpActivity();
        }

        Activity activity = super.instantiateActivity(cl, cls, intent);
        // Reading the static listener once into a local means the null check and the call use the
        // same object, even if setListener runs in between.
        Listener l = sListener;
        if (l != null) {
            l.onComponentCreate(cls);
        }
        return activity;
    }

    @Override
    public BroadcastReceiver instantiateReceiver(ClassLoader cl, String cls, Intent intent) throws
        IllegalAccessException, InstantiationException, ClassNotFoundException {
        if (isBlackListComponent(cls)) {
            return new NoOpReceiver();
        }

        BroadcastReceiver receiver = super.instantiateReceiver(cl, cls, intent);
        Listener l = sListener;
        if (l != null) {
            l.onComponentCreate(cls);
        }

        return receiver;
    }

    @Override
    public Service instantiateService(ClassLoader cl, String cls, Intent intent) throws IllegalAccessException,
        InstantiationException, ClassNotFoundException {
        if (isBlackListComponent(cls)) {
            return new NoOpService();
        }

        Service service = super.instantiateService(cl, cls, intent);
        Listener l = sListener;
        if (l != null) {
            l.onComponentCreate(cls);
        }

        return service;
    }

    @Override
    public ContentProvider instantiateProvider(ClassLoader cl, String cls) throws IllegalAccessException,
        InstantiationException, ClassNotFoundException {
        // Providers get the same treatment as the other three component kinds, but without an
        // Intent argument.
        if (isBlackListComponent(cls)) {
            return new NoOpProvider();
        }

        ContentProvider provider = super.instantiateProvider(cl, cls);
        Listener l = sListener;
        if (l != null) {
            l.onComponentCreate(cls);
        }

        return provider;
    }

    private static Listener sListener;
    private static boolean sEnableWhiteListComponentCheck;
    private static boolean sHasInstance;
    /**
     * 组件白名单，在这个列表中的组件不会被拦截
     */
    private static final Pass[] PASSES;

    /**
     * Sets sHasInstance, which check() reads to see whether the framework has used this factory.
     */
    public SkeletonAppComponentFactory() {
        sHasInstance = true;
    }

    public interface Listener {
        void onComponentCreate(String cls);
    }

    /**
     * pass answers whether a class name is whitelisted and logs the reason on a match; check is a
     * self-test run by SkeletonAppComponentFactory.check.
     */
    private interface Pass {
        boolean pass(String cls);

        void check();
    }

    private static class FullNamePass implements Pass {
        private final String mClassName;
        private final String mReason;

        public FullNamePass(String className, String reason) {
            mClassName = className;
            mReason = reason;
        }

        @Override
        public boolean pass(String cls) {
            // Exact, case-sensitive match on the fully qualified name; a null cls gives false
            // here.
            boolean pass = mClassName.equals(cls);
            if (pass) {
                Log.i("SkeletonFactory", "pass, reason:");
                Log.i("SkeletonFactory", "class: " + mClassName + " is");
                Log.i("SkeletonFactory", mReason);
            }

            return pass;
        }

        @Override
        public void check() {
            // Throws if trim() would change the name, that is, when it has leading or trailing
            // whitespace.
            if (!TextUtils.equals(mClassName, mClassName.trim())) {
                throw new RuntimeException("class name has space: ->" + mClassName + "<-");
            }

            try {
                // Loads the class without initialising it, so a missing or misspelled class fails
                // the check with the cause attached.
                Class.forName(mClassName, false, FullNamePass.class.getClassLoader());
            } catch (Throwable e) {
                throw new RuntimeException("pass check failed", e);
            }
        }
    }

    private static class PrefixPass implements Pass {
        private final String mPrefix;
        private final String mReason;

        public PrefixPass(String prefix, String reason) {
            mPrefix = prefix;
            mReason = reason;
        }

        @Override
        public boolean pass(String cls) {
            // A null cls throws NullPointerException here, unlike in FullNamePass.
            boolean pass = cls.startsWith(mPrefix);
            if (pass) {
                Log.i("SkeletonFactory", "pass, reason:");
                Log.i("SkeletonFactory", "class name with prefix: " + mPrefix + " is");
                Log.i("SkeletonFactory", mReason);
            }

            return pass;
        }

        @Override
        public void check() {
            // Only whitespace is checked; a prefix is not a class name, so nothing is loaded.
            if (!TextUtils.equals(mPrefix, mPrefix.trim())) {
                throw new RuntimeException("prefix has space: ->" + mPrefix + "<-");
            }
        }
    }
}
