package app.koin

import org.koin.core.component.KoinComponent

/**
 * A screen that takes its dependencies from the SDK's own Koin (KoinContextHolder), not the host
 * app's global one.
 */
interface KoinComponentHolder : KoinComponent
