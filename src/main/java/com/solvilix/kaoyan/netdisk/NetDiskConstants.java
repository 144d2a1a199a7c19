package com.solvilix.kaoyan.netdisk;

/**
 * 网盘模块常量定义
 */
public final class NetDiskConstants {

    /** Intent Key: 文件 ID */
    public static final String KEY_FS_ID = "KEY_FS_ID";

    /** Intent Key: 视频标题 */
    public static final String KEY_TITLE = "KEY_TITLE";

    /** Intent Key: 视频 URL */
    public static final String KEY_URL = "KEY_URL";

    /** Intent Key: 上次播放位置 */
    public static final String KEY_PROGRESS = "KEY_PROGRESS";

}
