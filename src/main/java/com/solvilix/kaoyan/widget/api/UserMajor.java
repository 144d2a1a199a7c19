/*
 * User major response; only its id is mapped.
 */
package com.solvilix.kaoyan.widget.api;

import androidx.annotation.Keep;

@Keep
public class UserMajor {
    public String id;
}
