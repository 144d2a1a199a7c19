package com.solvilix.kaoyan.feedback

import com.google.renamedgson.JsonObject
import com.google.renamedgson.JsonParser

/**
 * Null for a missing key, JSON null, numbers or objects; numbers are not turned into strings.
 */
fun JsonObject.getStringOrNull(key:String)=get(key)?.takeIf{it.isJsonPrimitive&&it.asJsonPrimitive.isString}?.asString
fun JsonObject.deepCopy()=JsonParser().parse(toString()).asJsonObject
