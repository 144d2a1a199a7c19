package com.solvilix.biz.ws.window;

/** The state of a word-search window panel: shown small, shown full, or gone. */
public enum WindowAttribute {
    COLLAPSE,
    EXPAND,
    DISMISS
}
