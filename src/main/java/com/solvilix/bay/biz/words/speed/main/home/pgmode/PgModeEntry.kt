/*
 * Marker interface with no members, used as the type of the service's entry view.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode

interface PgModeEntry
