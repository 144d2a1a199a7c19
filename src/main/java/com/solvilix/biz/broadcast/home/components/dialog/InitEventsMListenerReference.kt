/*
 * Exposes the mListener field of one BindPhoneDialog as a mutable Kotlin property reference, so
 * get and set read and write that field on the dialog given to the constructor.
 */
package com.solvilix.biz.broadcast.home.components.dialog

import com.solvilix.lib.anr.mt.MethodTrace
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InitEventsMListenerReference(receiver: BindPhoneDialog) : MutablePropertyReference0Impl(
	receiver,
	BindPhoneDialog::class.java,
	"mListener",
	"getMListener()Lcom/solvilix/biz/broadcast/home/components/dialog/BindPhoneWarningDialog\$ListenerBuilder;",
	0
)
{
	init
	{
		MethodTrace.enter(4397);
		MethodTrace.exit(4397);
	}

	override fun get():Any?
	{
		MethodTrace.enter(4398);
		// The cast cannot fail, because the constructor only accepts a BindPhoneDialog as the
		// bound receiver.
		var tmp0=(super.getBoundReceiver())as BindPhoneDialog;
		var tmp1=tmp0.mListener;
		MethodTrace.exit(4398);
		return tmp1
	}

	override fun set(value:Any?):Unit
	{
		MethodTrace.enter(4399);
		val tmp0= super.getBoundReceiver();
		val tmp1= tmp0 as BindPhoneDialog;
		// A null value clears the listener, while a non-null value of any other type throws
		// ClassCastException before the field is written.
		val tmp2=value as BindPhoneDialog.BindPhoneDialogBuilder?;
		tmp1.mListener=tmp2;
		MethodTrace.exit(4399);
	}
}
