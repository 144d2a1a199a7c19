package com.solvilix.api.timezone.model;

import com.solvilix.base.http.Model;

/**
 * The body that sets the user's time zone.
 */
public class UserTimeZoneEditBody extends Model {

    public String timezone;
}
