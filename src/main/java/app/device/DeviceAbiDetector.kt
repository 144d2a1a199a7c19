/*
 * Turns the platform ABI arrays into DeviceAbiProperties: 64-bit capable if any 64-bit ABI exists,
 * first ABI as primary (else "unknown"), all joined by commas.
 */
package app.device

import java.io.IOException

@Throws(IOException::class)
fun detect(supported64BitAbis: Array<String>, supportedAbis: Array<String>): DeviceAbiProperties {
    return DeviceAbiProperties(
        is64BitCapable = supported64BitAbis.isNotEmpty(),
        primaryAbi = supportedAbis.firstOrNull() ?: "unknown",
        supportedAbis = supportedAbis.joinToString(",")
    )
}
