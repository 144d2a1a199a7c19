/*
 * Gives get and set access to the mViewModel property of the one ComponentChatRoom passed in,
 * which the base class keeps as the receiver. Each accessor casts the receiver back to
 * ComponentChatRoom and brackets its work with a MethodTrace enter and exit pair that share the
 * same id.
 */
package com.solvilix.biz.broadcast.detail.components.chatroom

import com.solvilix.lib.anr.mt.MethodTrace

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to [ComponentChatRoom]'s `mViewModel` property.
 */
internal class ComponentChatRoomViewModelReference(component:ComponentChatRoom) : MutablePropertyReference0Impl(
        component, ComponentChatRoom::class.java, "mViewModel","getMViewModel()Lcom/solvilix/biz/broadcast/detail/components/chatroom/VModelChatRoom;",0
){
    init {
        MethodTrace.enter(3961)
        MethodTrace.exit(3961)
    }
    override fun get(): Any? {
        MethodTrace.enter(3962)
        val room = (receiver as ComponentChatRoom).mViewModel
        MethodTrace.exit(3962)
        return room
    }

    /**
     * A null value, or a value of any type other than VModelChatRoom, fails the cast and throws
     * before the property is written.
     */
    override fun set(value: Any?) {
        MethodTrace.enter(3963)
        (receiver as ComponentChatRoom).mViewModel = value as VModelChatRoom
        MethodTrace.exit(3963)
    }
}
