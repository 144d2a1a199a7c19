/*
 * Declares an empty final class with no fields or methods.
 */
package com.solvilix.bay.biz.words.speed.setting.mvvm;

public final class SettingMvvmPlaceholderF {
}
