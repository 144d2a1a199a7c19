package com.solvilix.biz.common;

/**
 * Common root of small value and event classes (page and switch events, text holders) that
 * carry no behaviour of their own.
 */
public class CommonBase {
}
