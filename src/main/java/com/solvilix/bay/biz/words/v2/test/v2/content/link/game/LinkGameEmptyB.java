package com.solvilix.bay.biz.words.v2.test.v2.content.link.game;

/**
 * 空组件
 *
 */
public final class LinkGameEmptyB {
}
