/*
 * IOException raised when the reliable event queue's disk budget runs out.
 */
package com.solvilix.lib.networkexperience

import java.io.IOException

class ReliableEventQueueFullException : IOException("reliable event queue disk budget is exhausted")
