/*
 * Prepares two ShanYanUIConfig builders for a screen with a logo, number, slogan, button, checkbox
 * and privacy text, styled by night mode. One builder uses full-screen offsets and the other uses
 * dialog offsets. The constructor stores the application context first, because applyThemeColor
 * runs at its end and builds its drawables from that context. A subclass supplies an extra view
 * through createCustomView, which runs on the first getFullScreenConfig call rather than during
 * construction.
 */
package app.fenronia;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.content.ContextCompat;

import account.user.api.UserAccountService;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.solvilix.biz.common.utils.ThemeUtils;
import com.solvilix.biz.fenronia.FenroNiaDrawableIds;
import com.solvilix.biz.fenronia.FenroNiaService;

import app.nightmode2.NightColorFilter;
import registry.ComponentRegistryImpl;

/**
 * Holds two FenroNia config builders, full-screen and dialog, made once in the constructor.
 * applyThemeColor changes both builders, and the getters build fresh configs from them on each
 * call.
 */
public abstract class AbstractFenroNiaUi<L extends FenroNiaUiCallback> {
    /**
     * Uses the larger full-screen offsets, and it is the only builder that receives the subclass's
     * custom view.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected final ShanYanUIConfig.Builder fullScreenConfig;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected final ShanYanUIConfig.Builder dialogConfig;
    /**
     * Only stored and handed out by this class; nothing here invokes it.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    protected final L listener;

    private final Context appContext;
    /**
     * Starts true and is only read and written through its accessors. It does not touch the
     * builders, whose privacy state buildUiConfig sets to false.
     */
    private boolean checkedByDefault = true;
    /**
     * Set after getFullScreenConfig adds the custom view and never reset, so createCustomView runs
     * at most once per instance.
     */
    private boolean customViewAdded;

    /**
     * Both builders are made from the caller's context, while the theme drawables come from
     * appContext, which must already be set when applyThemeColor runs on the last line.
     */
    public AbstractFenroNiaUi(Context context, @NonNull L listener) {
        appContext = context.getApplicationContext();
        this.listener = listener;
        fullScreenConfig = buildUiConfig(context, true);
        dialogConfig = buildUiConfig(context, false);
        applyThemeColor(FenroNiaService.getThemeColor());
    }

    /**
     * Draws a square with 4dp corners in the theme color and layers the checkmark on top; at
     * density 2.0 the radius is 8px. If the checkmark loads as null, the plain square is returned,
     * so the checked state still shows the color.
     */
    private Drawable createCheckedDrawable(@ColorInt int themeColor) {
        GradientDrawable bgDrawable = createRoundedDrawable(themeColor,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4,
                        appContext.getResources().getDisplayMetrics()
                ));
        Drawable checkmarkDrawable = ContextCompat.getDrawable(
                appContext, FenroNiaDrawableIds.fenronia_checkbox_checkmark
        );
        if (checkmarkDrawable == null) {
            return bgDrawable;
        } else {
            return new LayerDrawable(new Drawable[] {
                    bgDrawable,
                    checkmarkDrawable
            });
        }
    }

    /**
     * The 100dp radius is far more than half of the 42-high button, which gives fully rounded
     * ends.
     */
    private StateListDrawable createButtonDrawable(@ColorInt int themeColor) {
        float radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100,
                appContext.getResources().getDisplayMetrics()
        );
        int disableColor = getDisableColor(appContext);
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty set on the next
        // line matches everything. The disabled entry must therefore come first, or a disabled
        // button would show the theme color.
        drawable.addState(new int[] { -android.R.attr.state_enabled }, createRoundedDrawable(disableColor, radius));
        drawable.addState(new int[] { }, createRoundedDrawable(themeColor, radius));
        return drawable;
    }



    /**
     * Night mode is read once here; later only applyThemeColor re-reads it, and only for the
     * privacy text. The fullScreen flag picks only vertical offsets: for example, the button sits
     * at 372 in full screen and at 194 in the dialog.
     */
    private static ShanYanUIConfig.Builder buildUiConfig(Context context, boolean fullScreen) {
        ShanYanUIConfig.Builder uiConfig = new ShanYanUIConfig.Builder();
        UserAccountService accountService = ComponentRegistryImpl.getInstance().get(UserAccountService.class);
        boolean nightMode = ThemeUtils.isNightMode();
        uiConfig.setAppPrivacyOne("用户使用协议" , accountService.getNickname(context))
                .setAppPrivacyTwo("隐私政策" , accountService.getAccountName(context))
                .setAuthBGImgPath(ContextCompat.getDrawable(context, nightMode ?
                        FenroNiaDrawableIds.bg_3rd_night : FenroNiaDrawableIds.bg_3rd))
                .setAuthNavHidden(true)
                .setLogoImgPath(loadAppIcon(context, nightMode))
                .setLogoHeight(56)
                .setLogoWidth(56)
                .setLogoOffsetY(fullScreen ? 212 : 66)
                .setNumFieldOffsetY(fullScreen ? 284 : 151)
                .setNumberColor(nightMode ? 0xFF707070 : 0xFF333333)
                .setNumberSize(24)
                .setSloganTextSize(12)
                .setSloganTextColor(nightMode ? 0xFF5D5D5D : 0xFF999999)
                .setSloganOffsetY(fullScreen ? 322 : 245)
                .setLogBtnTextColor(nightMode ? 0xFF1C1C1C : 0xFFFFFFFF)
                .setLogBtnImgPath(ContextCompat.getDrawable(context, FenroNiaDrawableIds.bg_3rd_login_btn))
                .setLogBtnWidth(246)
                .setLogBtnTextSize(15)
                .setLogBtnHeight(42)
                .setLogBtnOffsetY(fullScreen ? 372 : 194)
                .setCheckedImgPath(ContextCompat.getDrawable(
                        context, FenroNiaDrawableIds.icon_3rd_checkbox_checked))
                .setUncheckedImgPath(ContextCompat.getDrawable(
                        context, FenroNiaDrawableIds.icon_3rd_checkbox_unchecked))
                .setCheckBoxMargin(0, 0, 0, 0)
                .setcheckBoxOffsetXY(16, 8)
                .setCheckBoxWH(16, 16)
                .setAppPrivacyColor( nightMode ? 0xFF5D5D5D : 0xFF999999,
                        nightMode ? 0xFF32574F : 0xFF28BEA0)
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setPrivacyNavTextSize(spToPx(context, 16))
                .setPrivacyOffsetX(20)
                .setPrivacyNavColor(0xFF28BEA0)
                .setPrivacyStatusBarColor(0xFF28BEA0);
        uiConfig.setPrivacyOffsetY(fullScreen ? 430 : 0);
        return uiConfig;
    }

    /**
     * In night mode the icon gets a NightColorFilter. Any Throwable while loading yields null,
     * which is then passed to setLogoImgPath.
     */
    private static Drawable loadAppIcon(Context context, boolean nightMode) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable appIconDrawable = context.getApplicationInfo().loadIcon(packageManager);
            if (nightMode && appIconDrawable != null) {
                appIconDrawable.setColorFilter(new NightColorFilter());
            }
            return appIconDrawable;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Makes a new drawable on each call, so each state and each builder get their own instance.
     */
    private static GradientDrawable createRoundedDrawable(@ColorInt int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * Looks the color up by name in the app's package at run time. getIdentifier returns 0 when no
     * such resource exists, and both that case and any Throwable fall back to 0xFFBEBEBE.
     */
    @ColorInt
    private static int getDisableColor(Context context) {
        try {
            int resId = context.getResources().getIdentifier(
                    "color_base_button_disable",
                    "color",
                    context.getPackageName()
            );
            if (resId != 0) {
                return ContextCompat.getColor(context, resId);
            }
        } catch (Throwable throwable) {
            // Fall back to the default disabled color.
        }
        return 0xFFBEBEBE;
    }

    /**
     * Scales by the font-scaled density and rounds: for example, 16sp at scaledDensity 2.5 gives
     * 40px.
     */
    private static int spToPx(Context context, float sp) {
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Context getContext() {
        return appContext;
    }

    /**
     * Builds a new config from the dialog builder on each call; this builder never receives the
     * custom view.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ShanYanUIConfig getDialogConfig() {
        return dialogConfig.build();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public L getListener() {
        return listener;
    }

    /**
     * createCustomView is called here with the application context, never from the constructor.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ShanYanUIConfig getFullScreenConfig() {

        // The custom view is added to the shared builder once, on the first call.
        if (!customViewAdded) {
            fullScreenConfig.addCustomView(createCustomView(appContext), false, false, null);
            customViewAdded = true;
        }
        return fullScreenConfig.build();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean isCheckedByDefault() {
        return checkedByDefault;
    }

    public void setCheckedByDefault(boolean checkedByDefault) {
        this.checkedByDefault = checkedByDefault;
    }

    /**
     * The privacy link color always follows themeColor, and the base text gray follows the current
     * night mode. For the default 0xFF28BEA0 it stops there and keeps the resource-based button
     * and checkbox images. Any other color gets a pill button with a gray disabled state, nav and
     * status-bar colors, and a rounded checked box in that color.
     */
    public void applyThemeColor(int themeColor) {
        boolean nightMode = ThemeUtils.isNightMode();
        dialogConfig.setAppPrivacyColor( nightMode ? 0xFF5D5D5D : 0xFF999999, themeColor);
        fullScreenConfig.setAppPrivacyColor( nightMode ? 0xFF5D5D5D : 0xFF999999, themeColor);
        // The default theme color is already covered by the base configuration.
        if (themeColor == 0xFF28BEA0) {
            return;
        }
        fullScreenConfig.setLogBtnImgPath(createButtonDrawable(themeColor));
        dialogConfig.setLogBtnImgPath(createButtonDrawable(themeColor));
        fullScreenConfig.setPrivacyNavColor(themeColor);
        fullScreenConfig.setPrivacyStatusBarColor(themeColor);
        dialogConfig.setPrivacyNavColor(themeColor);
        dialogConfig.setPrivacyStatusBarColor(themeColor);
        fullScreenConfig.setCheckedImgPath(createCheckedDrawable(themeColor));
        dialogConfig.setCheckedImgPath(createCheckedDrawable(themeColor));
    }

    /**
     * Called at most once per instance, and its view goes only into the full-screen config.
     */
    protected abstract View createCustomView(Context context);
}
