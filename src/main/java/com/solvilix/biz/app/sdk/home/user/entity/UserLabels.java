/*
 * Holds a list of labels, each carrying a name, a type and a string value.
 */
package com.solvilix.biz.app.sdk.home.user.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserLabels {

  @Keep
  public static class Label {
    public String labelName;
    public String labelType;
    public String stringValue;
  }

  public List<Label> objects;
}
