package com.solvilix.api.timezone.model;

import com.solvilix.base.http.Model;

/**
 * The time zone the user's study days are counted in, as an id such as "Asia/Shanghai".
 */
public class UserTimeZone extends Model {

    public String timezone;
}
