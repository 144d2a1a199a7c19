/*
 * Plain mutable holder for the entry page header: an enabled flag, display texts, icon, tag and
 * action link.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.vm;

public class EntryHeaderState {

    public boolean enabled;

    public String title;

    public String subtitle;

    public String buttonText;

    public String iconUrl;

    public String tag;

    public String actionUrl;
}
