/*
 * Declares an empty final class that has no fields or methods.
 */
package com.solvilix.kaoyan.widget;

public final class WidgetEmptyHolder {
}
