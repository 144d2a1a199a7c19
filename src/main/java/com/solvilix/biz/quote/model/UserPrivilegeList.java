/*
 * Wraps the privilege entries that the member API returns under the objects key.
 */
package com.solvilix.biz.quote.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserPrivilegeList {
  public List<UserPrivilege> objects;
}
