/*
 * Thrown when a media token response is empty; it is an IllegalStateException.
 */
package com.solvilix.kaoyan.externalpdf.upload

class MediaTokenProtocolException : IllegalStateException("Media token response was empty")
