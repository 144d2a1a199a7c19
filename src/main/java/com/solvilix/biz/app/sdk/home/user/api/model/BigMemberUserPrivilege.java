package com.solvilix.biz.app.sdk.home.user.api.model;

import com.solvilix.biz.quote.model.UserPrivilege;

/**
 * The user's big-member privilege, as the member call of the home page returns it.
 */
public class BigMemberUserPrivilege extends UserPrivilege {
}
