/*
 * Sends analytics events for the phone-binding and login screens through the default Tracker.
 * Every event carries an ns parameter read fresh from the UserAccountService login config in the
 * component registry, plus the caller's values, so that service must be registered before any of
 * these methods run.
 */
package app.tracking2;

import tracking.analytics.Tracker;
import registry.ComponentRegistryImpl;
import account.user.api.UserAccountService;

/**
 * 登录注册相关埋点的管理类
 */
public class AuthTracker {

    /**
     * Looked up on each call rather than cached, so a change to the login config namespace shows
     * up in the next event.
     */
    private static String getNamespace() {
        return ComponentRegistryImpl.getInstance().
                get(UserAccountService.class).
                getLoginConfig().
                getNamespace();
    }

    // -------------------------------------------------------------------------------------------------
    // 绑定手机页
    // -------------------------------------------------------------------------------------------------

    public static void trackPhoneBindView(String originType) {
        // Each builder chain names the event, adds its parameters and sends it in one step;
        // nothing is kept between calls.
        Tracker.getDefault().
                newEvent("App_PhoneBindView").
                addParam("ns", getNamespace()).
                addParam("type", originType).
                send();
    }

    public static void trackPhoneBindSkip(String originType) {
        Tracker.getDefault().
                newEvent("App_PhoneBindSkipClick").
                addParam("ns", getNamespace()).
                addParam("type", originType).
                send();
    }

    public static void trackPhoneBindSuccess(String originType) {
        Tracker.getDefault().
                newEvent("App_PhoneBindSuccess").
                addParam("ns", getNamespace()).
                addParam("type", originType).
                send();
    }

    /**
     * Sends the same event name as trackPhoneBindSuccess and adds the phone number as phone_no, so
     * both feed one event stream.
     */
    public static void trackPhoneBindSuccessWithPhone(
            String originType,
            String mobile
    ) {
        Tracker.getDefault().
                newEvent("App_PhoneBindSuccess").
                addParam("ns", getNamespace()).
                addParam("type", originType).
                addParam("phone_no", mobile).
                send();
    }

    // -------------------------------------------------------------------------------------------------
    // 登录注册页
    // -------------------------------------------------------------------------------------------------

    public static void trackLoginChannelChoice(String channel) {
        Tracker.getDefault().
                newEvent("App_LoginChannelChoice").
                addParam("ns", getNamespace()).
                addParam("channel", channel).
                send();
    }

    /**
     * Unlike the other login events, the channel goes out under the type key here.
     */
    public static void trackLoginView(String channel) {
        Tracker.getDefault().
                newEvent("App_LoginView").
                addParam("ns", getNamespace()).
                addParam("type", channel).
                send();
    }

    public static void trackLoginSuccess(String channel) {
        Tracker.getDefault().
                newEvent("App_LoginSuccess").
                addParam("ns", getNamespace()).
                addParam("channel", channel).
                send();
    }
}
