package com.solvilix.tools.mvp;

/**
 * The presenter side of an MVP screen: it takes the view's events.
 */
public interface MvpEventListener {
}
