/*
 * Checks the public Teldabex entry points against the state they share: init stores the built
 * config where Teldabex.config reads it back, getLogs returns what VerificationLogger collected,
 * and disableNfc sets nfcScan to No while keeping the identification id.
 */
package com.teldabex.sdk

import app.verification.VerificationLogger
import com.teldabex.sdk.enums.Language
import com.teldabex.sdk.enums.NFCScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TeldabexApiTest {

    @Test
    fun initKeepsTheBuiltConfiguration() {
        Teldabex.init(
            TeldabexConfig.Builder().setIdentificationId("iv-9").showStartScreen(false)
                .setLanguage(Language.Lithuanian).setMode(TeldabexConfig.Mode.LIVE).build()
        )

        with(Teldabex.config) {
            assertEquals("iv-9", identityVerificationId)
            assertFalse(showStartScreen)
            assertEquals(Language.Lithuanian, language)
            assertEquals(TeldabexConfig.Mode.LIVE, mode)
        }
    }

    @Test
    fun getLogsJoinsTheLoggedMessages() {
        VerificationLogger.logMessage("first")
        VerificationLogger.logMessage("second")

        // Earlier messages may come before these, so only the tail is checked; the two messages
        // must come back in logging order, joined by a newline.
        assertTrue(Teldabex.getLogs().endsWith("first\nsecond"))
    }

    @Test
    fun disableNfcTurnsOnlyNfcOff() {
        // copy sets nfcScan to Mandatory on the built config, so the test can show disableNfc
        // turning it off.
        Teldabex.init(TeldabexConfig.Builder().setIdentificationId("iv-9").build().copy(nfcScan = NFCScan.Mandatory))

        Teldabex.disableNfc()

        assertEquals(NFCScan.No, Teldabex.config.nfcScan)
        assertEquals("iv-9", Teldabex.config.identityVerificationId)
    }
}
