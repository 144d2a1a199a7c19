/*
 * Keeps splash settings in one eagerly created private instance: a list of content items, a
 * listener and a single item. Static methods write and read each of these by assigning or
 * returning the matching field. SplashListener reports how the splash flow ended: an expired
 * login, a success, or a failure with an int reason and a message.
 */
package com.solvilix.biz.skeleton.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class SplashPage {

    /**
     * The private constructor makes this the only instance, so every static accessor shares these
     * three fields.
     */
    private static final SplashPage instance = new SplashPage();

    public interface SplashItem {
    }


    public interface SplashListener {
        /**
         * 闪屏流程结束，且认证信息已过期
         *
         * @param context 上下文对象
         */
        void onAuthExpired(host.SplashHost context);

        /**
         * 闪屏流程结束，认证信息正常
         *
         * @param context 上下文对象
         */
        void onSucceeded(host.SplashHost context);

        /**
         * 闪屏流程结束，认证失败
         *
         * @param context        上下文对象
         * @param finalReason    失败的原因
         * @param finalReasonMsg 失败原因的描述
         */
        void onFailed(host.SplashHost context, int finalReason, String finalReasonMsg);
    }

    public static List<content.SplashContent> getItems() {
        return SplashPage.instance.items;
    }

    public static SplashListener getListener() {
        return SplashPage.instance.listener;
    }

    /**
     * The list is kept as passed, not copied, so later changes by the caller show through
     * getItems.
     */
    public static void setItems(List<content.SplashContent> items) {
        SplashPage.instance.items = items;
    }

    public static void setListener(SplashListener listener) {
        SplashPage.instance.listener = listener;
    }

    public static void setItem(SplashItem item) {
        SplashPage.instance.item = item;
    }

    private SplashItem item;
    private List<content.SplashContent> items;
    private SplashListener listener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FinalReason {
    }

    private SplashPage() {
    }
}
