/*
 * Defines five constant actions, INIT, NOOP, INSERT, DELETE and REPLACE, with no other behaviour.
 */
package com.solvilix.bay.biz.words.v2.test.spell.match

enum class MatchAction {
  INIT,
  NOOP,
  INSERT,
  DELETE,
  REPLACE,
  ;
}
