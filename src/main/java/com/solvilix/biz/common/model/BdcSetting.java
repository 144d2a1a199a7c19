package com.solvilix.biz.common.model;

/**
 * A user's word-card settings: the accent that plays ("美音" or "英音") and whether Collins
 * definitions show their Chinese line.
 */
public class BdcSetting {

    public static final String ACCENT_US = "美音";
    public static final String ACCENT_UK = "英音";

    public String autoPlayMode = ACCENT_US;
    public boolean collinsCnEnEnabled = true;
}
