package com.solvilix.biz.account.user.sdk.v3bay;

import java.util.List;

/**
 * Several users as the user-list call returns them.
 */
public class UserV3List {

    public List<UserV3> objects;
}
