package res;

/**
 * Resource ids of the app's resource table, as the other holders give them.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int common_text_msg_connect_exception = 0x7f120155;
    public static final int common_text_msg_server_failure = 0x7f120156;
}
