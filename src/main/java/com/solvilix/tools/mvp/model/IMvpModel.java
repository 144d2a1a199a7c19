package com.solvilix.tools.mvp.model;

/**
 * The data side of an MVP screen.
 */
public interface IMvpModel {
}
