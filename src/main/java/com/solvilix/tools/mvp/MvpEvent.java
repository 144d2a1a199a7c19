package com.solvilix.tools.mvp;

/**
 * An event that an MVP view sends to its presenter.
 */
public interface MvpEvent {
}
