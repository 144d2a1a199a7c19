/*
 * Holds the sign-in screens' view ids, such as input fields, buttons and protocol checkboxes, as
 * fixed integer literals rather than references to the generated R class. They must match the ids
 * that the resource table assigns. Because they are compile-time constants, Java copies their
 * values into the code that uses them, so a changed value takes effect only after those callers
 * are rebuilt.
 */
package accountres;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class Ids {

    private Ids() {
    }

    public static final int back = 0x7f0a00cb;
    public static final int btn_password_login = 0x7f0a0204;
    public static final int btn_send_sms_code = 0x7f0a021f;
    public static final int btn_sms_login = 0x7f0a0228;
    public static final int cb_protocol_1 = 0x7f0a0271;
    public static final int cb_protocol_2 = 0x7f0a0272;
    public static final int et_2fa = 0x7f0a04bd;
    public static final int et_account = 0x7f0a04be;
    public static final int et_password = 0x7f0a04c9;
    public static final int et_phone_number = 0x7f0a04cb;
    public static final int et_sms_code = 0x7f0a04cd;
    public static final int layout_login_password_root = 0x7f0a089f;
    public static final int layout_login_sms_root = 0x7f0a08a0;
    public static final int text_input_layout_2fa = 0x7f0a0e21;
    public static final int tv_forget_password = 0x7f0a0fc9;
    public static final int tv_protocol_1 = 0x7f0a1110;
    public static final int tv_protocol_2 = 0x7f0a1111;
    public static final int tv_switch_login = 0x7f0a11df;
    public static final int tv_switch_login_account = 0x7f0a11e0;
}
