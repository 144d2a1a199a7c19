/*
 * Holds one status string per applet section in a single Serializable object; the shown code sets
 * no fixed values for these strings.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet;

import java.io.Serializable;

/**
 * 小程序解锁状态
 */
public final class AppletStatus implements Serializable {
    public String collinsStatus;           //词典状态
    public String rootStatus;              //词根状态
    public String phraseStatus;            //短语状态
    public String affixStatus;             //词族状态
    public String synonymStatus;           //同义词状态
}
