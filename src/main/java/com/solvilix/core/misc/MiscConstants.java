/*
 * Declares an empty final class with no fields or methods.
 */
package com.solvilix.core.misc;

public final class MiscConstants {
}
