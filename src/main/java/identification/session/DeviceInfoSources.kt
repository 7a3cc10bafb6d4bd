package identification.session

/**
 * The device's model name, sent with the device information.
 */
interface DeviceModelProvider {
    suspend fun getDeviceName(): String
}

/**
 * The OS's name and API level, sent with the device information.
 */
interface OsInfoProvider {
    fun getSdkVersion(): String

    fun getName(): String
}

/**
 * The SDK's version, sent with the device information.
 */
interface SdkVersionSource {
    fun get(): String
}
