/*
 * Declares a subclass of NightModeDialog that has a protected constructor.
 */
package com.solvilix.bay.biz.words.v2.study.setting

import ui.dialog.NightModeDialog

class StudySettingDefaults protected constructor() : NightModeDialog(null!!)
