/*
 * Reuses the default web view listener behaviour unchanged, bound to the given activity host.
 */
package com.solvilix.bay.biz.words.speed.note.v2.listener

import com.solvilix.biz.web.handler.DefaultWebViewListener
import app.activity.lifecycle.ActivityHost

class NoteUpdateWebListener(host: ActivityHost) : DefaultWebViewListener(host)
