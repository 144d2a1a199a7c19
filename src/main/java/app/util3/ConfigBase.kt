/*
 * Declares an AudioSaver subclass whose private constructor blocks construction from outside.
 */
package app.util3

class ConfigBase private constructor() : AudioSaver()
