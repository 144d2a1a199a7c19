package com.solvilix.biz.misc.api;

import com.solvilix.base.http.Model;

/**
 * Whether the user has checked in today: status "HAVE_CHECKIN" once done.
 */
public class CheckinStatus extends Model {

    public String status;
}
