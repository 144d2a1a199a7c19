package com.solvilix.biz.common.mvp3;

/**
 * The data side of a screen's presenter: its subclasses load what the presenter shows.
 */
public abstract class SBMvpModel {
}
