package com.solvilix.biz.base.ws

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet in which WordSearchingDialog shows a looked-up word. */
class TpWsDialog(context: Context) : BottomSheetDialog(context)
