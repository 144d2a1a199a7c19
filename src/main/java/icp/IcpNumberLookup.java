/*
 * Maps a known application ID to its fixed ICP filing string with a switch, and returns an empty
 * string for any unlisted ID.
 */
package icp;

/**
 * 根据applicationId返回 ICP 备案号
 */
public class IcpNumberLookup {
    /**
     * @param applicationId applicationId
     * @return ICP备案号 如果没找到对应的备案号则返回空字符串 ""
     */
    public static String getIcpNumber(String applicationId) {
        // Switching on a null String throws NullPointerException, so applicationId must not be
        // null; matching is exact and case-sensitive.
        switch (applicationId) {
            case "com.solvilix.listen":
                return "苏ICP备13045540号-22A";
            case "com.solvilix.speak":
                return "苏ICP备13045540号-23A";
            case "com.codetime":
                return "苏ICP备13045540号-24A";
            case "com.solvilix.news":
                return "苏ICP备13045540号-21A";
            case "com.solvilix.kaoyan":
                return "苏ICP备2023004179号-2A";
            case "com.solvilix.school":
                return "苏ICP备2023004179号-3A";
            case "com.solvilix.sentence":
                return "苏ICP备13045540号-20A";
            default:
                return "";
        }
    }
}
