/*
 * Gson helpers that read a member only if it is a JSON string, and deep-copy an object by
 * reserializing it.
 */
package com.solvilix.kaoyan.feedback

import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun JsonObject.getStringOrNull(key:String)=get(key)?.takeIf{it.isJsonPrimitive&&it.asJsonPrimitive.isString}?.asString
fun deepCopy(source: JsonObject): JsonObject = JsonParser().parse(source.toString()).asJsonObject
