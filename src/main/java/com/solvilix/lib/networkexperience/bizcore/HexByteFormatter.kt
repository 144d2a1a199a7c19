/*
 * Formats one byte as two lowercase hex digits, for example -1 becomes ff.
 */
package com.solvilix.lib.networkexperience.bizcore

/**
 * sha256 摘要按字节格式化为两位小写十六进制。
 */
private object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return "%02x".format(byte)
    }
}
