package com.solvilix.biz.common.constant;

/**
 * Which pronunciation plays: British, American, or none.
 */
public enum AudioType {
    UK,
    US,
    MUTE
}
