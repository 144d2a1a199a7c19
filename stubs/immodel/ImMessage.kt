// Stand-in for the IM service's message (part of the in-process IM stand-in in stubs/imcore): the sent
// TIMMessage and the kind of conversation that it came through; called members only.
package immodel

import com.solvilix.tp.broadcast.sdk.im.filter.IMConversationType
import com.tencent.imsdk.TIMMessage

class ImMessage(val message: TIMMessage, val conversationType: IMConversationType)
