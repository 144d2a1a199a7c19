/*
 * Holds named int ids for style entries, with one public static constant per style, in a final
 * class that cannot be instantiated. Each value is a compile-time constant, so code that reads one
 * has the number copied in when it is compiled. If a value here changes, callers built against the
 * old value keep it until they are recompiled.
 */
package app.resources;

/**
 * Style resource ids.
 */
public final class StyleResources {

    /**
     * Values rise strictly from top to bottom and follow the ASCII order of the names, with
     * capitalized names sorting before lowercase ones. Keep that order when adding an entry so
     * that names and numbers stay in step.
     */
    public static final int Animation_BottomSlide = 2131951623;

    /**
     * No two constants share a value. That lets any set of them serve together as case labels in
     * one switch without a duplicate-label compile error.
     */
    public static final int BizCommonSolvilixBase_ProgressDialog = 2131951888;

    public static final int OverflowMenu = 2131951990;

    public static final int PrivacyDialog = 2131952019;

    /**
     * Entries next to each other within a run differ by exactly one: PrivacyDialog is 2131952019
     * and this is 2131952020. Gaps, such as the one before PrivacyDialog, appear only where the
     * numbering skips values.
     */
    public static final int PrivacyDialogButtonStyle = 2131952020;

    public static final int SolvilixBase_ActionBar = 2131952043;

    public static final int SolvilixBase_ActionBar_Theme = 2131952044;

    public static final int SolvilixBase_ActionBar_Theme_Studyroom = 2131952045;

    public static final int SolvilixBase_ActionBar_Theme_White = 2131952046;

    public static final int SolvilixBase_AlertDialog = 2131952047;

    public static final int SolvilixBase_AlertDialog_NegativeButtonStyle = 2131952048;

    public static final int SolvilixBase_AlertDialog_PositiveButtonStyle = 2131952049;

    /**
     * SolvilixBase_AppTheme and its underscore-suffixed variants take the consecutive values
     * 2131952050 through 2131952059. Each variant has its own id, so passing the base id selects
     * none of them.
     */
    public static final int SolvilixBase_AppTheme = 2131952050;

    public static final int SolvilixBase_AppTheme_Feedback = 2131952051;

    public static final int SolvilixBase_AppTheme_FullScreen = 2131952052;

    public static final int SolvilixBase_AppTheme_NoActionBar = 2131952053;

    public static final int SolvilixBase_AppTheme_NoActionBar_White = 2131952054;

    public static final int SolvilixBase_AppTheme_NoDisplay = 2131952055;

    public static final int SolvilixBase_AppTheme_Overlay = 2131952056;

    public static final int SolvilixBase_AppTheme_Transparent = 2131952057;

    public static final int SolvilixBase_AppTheme_TransparentActionBar = 2131952058;

    public static final int SolvilixBase_AppTheme_White = 2131952059;

    public static final int SolvilixBase_Biz_Teenager_EditText = 2131952060;

    /**
     * The button entries run without gaps from 2131952061 to 2131952073, in name order.
     */
    public static final int SolvilixBase_Button = 2131952061;

    public static final int SolvilixBase_Button_Disable = 2131952062;

    public static final int SolvilixBase_Button_Gray = 2131952063;

    public static final int SolvilixBase_Button_Green = 2131952064;

    public static final int SolvilixBase_Button_Green_Border = 2131952065;

    public static final int SolvilixBase_Button_Green_Border_New = 2131952066;

    public static final int SolvilixBase_Button_Green_L = 2131952067;

    public static final int SolvilixBase_Button_Green_M = 2131952068;

    public static final int SolvilixBase_Button_Green_S = 2131952069;

    public static final int SolvilixBase_Button_Green_Theme = 2131952070;

    public static final int SolvilixBase_Button_HOLLOW = 2131952071;

    public static final int SolvilixBase_Button_Red = 2131952072;

    public static final int SolvilixBase_Button_WordSearching = 2131952073;

    public static final int SolvilixBase_DatePickerDialog_NoTitle = 2131952074;

    public static final int SolvilixBase_Default_Button = 2131952075;

    /**
     * SolvilixBase_Dialog and its suffixed names fill 2131952076 through 2131952082.
     */
    public static final int SolvilixBase_Dialog = 2131952076;

    public static final int SolvilixBase_Dialog_Day = 2131952077;

    public static final int SolvilixBase_Dialog_NegativeButtonStyle = 2131952078;

    public static final int SolvilixBase_Dialog_Night = 2131952079;

    public static final int SolvilixBase_Dialog_NoTitle = 2131952080;

    public static final int SolvilixBase_Dialog_Normal = 2131952081;

    public static final int SolvilixBase_Dialog_PositiveButtonStyle = 2131952082;

    public static final int SolvilixBase_EditText = 2131952083;

    public static final int SolvilixBase_InputBox = 2131952084;

    public static final int SolvilixBase_OvalButton_Green = 2131952085;

    public static final int SolvilixBase_ProgressDialog = 2131952086;

    public static final int SolvilixBase_RoundButton_Green = 2131952087;

    public static final int SolvilixBase_RoundButton_Green_S = 2131952088;

    public static final int SolvilixBase_RoundButton_HOLLOW = 2131952089;

    public static final int SolvilixBase_RoundButton_White = 2131952090;

    public static final int SolvilixBase_RoundButton_White_Green = 2131952091;

    public static final int SolvilixBase_Switch = 2131952092;

    public static final int SolvilixBiz_BottomDialogStyle = 2131952093;

    public static final int SolvilixBiz_BottomSheet_Dialog = 2131952094;

    public static final int SolvilixBiz_BottonSheet_Animation = 2131952095;

    public static final int SolvilixBiz_PurchaseDialogAnimation = 2131952096;

    public static final int SolvilixBiz_Spinner = 2131952097;

    public static final int SolvilixShareDialogAnim = 2131952098;

    /**
     * The run ending at SolvilixShareDialogAnim stops at 2131952098, and this id jumps by 191 to
     * 2131952289.
     */
    public static final int Theme_App_Transparent_SheetActivity = 2131952289;

    public static final int Widget_ActionBar = 2131952499;

    public static final int biz_account_user_BottomSheetDialog = 2131952852;

    public static final int biz_account_user_Chinese_Bold = 2131952853;

    public static final int biz_account_user_NoActionBar = 2131952854;

    public static final int biz_account_user_NoActionBar_Transparent = 2131952855;

    public static final int biz_account_user_bottomSheetStyleWrapper = 2131952856;

    public static final int biz_account_user_notAnimation = 2131952857;

    public static final int biz_core_AppUpdateNotificationProgressBarStyle = 2131952861;

    /**
     * biz_law_PrivacyDialog and PrivacyDialog share a name tail but have different values, so one
     * cannot stand in for the other. The same holds for the biz_sharing_ entries below and their
     * SolvilixBase counterparts.
     */
    public static final int biz_law_PrivacyDialog = 2131952862;

    public static final int biz_law_PrivacyDialogButtonStyle = 2131952863;

    public static final int biz_sharing_SolvilixBase_Dialog = 2131952864;

    public static final int biz_sharing_SolvilixBase_Dialog_Normal = 2131952865;

    public static final int biz_sharing_SolvilixShareDialogAnim = 2131952866;

    /**
     * This private constructor is the only constructor, so no instance can be created and the
     * constants are reached only through the class name.
     */
    private StyleResources() {
    }

}
