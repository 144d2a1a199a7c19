/*
 * Declares an empty annotation with no members, retention or target.
 */
package com.solvilix.kaoyan.home.mine;

public @interface ProfileContent$Effect {
}
