/*
 * Declares an empty final utility class with no fields or methods.
 */
package com.solvilix.bay.biz.words.v2.walkman.service;

public final class WalkmanServiceUtils {
}
