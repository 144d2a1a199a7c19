/*
 * Wraps the mListener field of one BindPhoneDialog in a mutable property reference, so get and set
 * always act on the dialog passed in when the reference is created.
 */
package com.solvilix.biz.broadcast.home.components.dialog

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OnBackPressedMListenerReference(receiver: BindPhoneDialog) : MutablePropertyReference0Impl(
	receiver,
	BindPhoneDialog::class.java,
	"mListener",
	"getMListener()Lcom/solvilix/biz/broadcast/home/components/dialog/BindPhoneWarningDialog\$ListenerBuilder;",
	0
)
{
	init
	{
		MethodTrace.enter(4402);
		MethodTrace.exit(4402);
	}

	/**
	 * Reads the field at call time, not when the reference is created, so later changes to the
	 * dialog are seen.
	 */
	override fun get():Any?
	{
		MethodTrace.enter(4403);
		var tmp0=(super.getBoundReceiver())as BindPhoneDialog;
		var tmp1=tmp0.mListener;
		MethodTrace.exit(4403);
		return tmp1
	}

	override fun set(value:Any?):Unit
	{
		MethodTrace.enter(4404);
		val tmp0= super.getBoundReceiver();
		val tmp1= tmp0 as BindPhoneDialog;
		// A null value stores null, while a non-null value that is not this builder type throws
		// before the write.
		val tmp2=value as BindPhoneDialog.BindPhoneDialogBuilder?;
		tmp1.mListener=tmp2;
		MethodTrace.exit(4404);
	}
}
