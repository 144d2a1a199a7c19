/*
 * Profile response; only the exam date string is mapped here.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class Profile {
    public String examDate;
}
