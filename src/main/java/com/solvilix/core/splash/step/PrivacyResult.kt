/*
 * Lists the three outcomes of the privacy step.
 */
package com.solvilix.core.splash.step

enum class PrivacyResult { Agreed, AlreadyAgreed, Quit }
