/*
 * Holds the values sent as properties of the arch-cpu_abi event.
 */
package app.device

data class DeviceAbiProperties(
    val is64BitCapable: Boolean,
    val primaryAbi: String,
    val supportedAbis: String
)
