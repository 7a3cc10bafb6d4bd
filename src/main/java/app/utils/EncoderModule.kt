/*
 * Registers Base64Encoder in Koin, where the factory returns the same singleton object every time.
 */
package app.utils

import org.koin.dsl.module

object EncoderModule {

    val module = module {
        factory { Base64Encoder }
    }
}
