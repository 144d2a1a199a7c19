package com.solvilix.tools.mvp.view;

import com.solvilix.tools.mvp.MvpEvent;

/**
 * The view side of an MVP screen, sending events of type E.
 */
public interface IMvpView<E extends MvpEvent> {
}
