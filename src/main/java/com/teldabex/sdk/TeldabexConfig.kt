/*
 * Describes the SDK's settings as an immutable data class that is assembled through a chained
 * Builder. Each Builder setter writes one private field and returns the same Builder, so calls can
 * be chained and a later call overrides an earlier one. build then copies the current fields into
 * a new TeldabexConfig. Fields keep their initial defaults until a setter changes them, and build
 * can run repeatedly because it never resets the builder.
 */
package com.teldabex.sdk

import app.loading.LoadingFragment
import com.teldabex.sdk.enums.Language
import com.teldabex.sdk.enums.LivenessCheck
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.screen.LoadingScreenProvider
import com.teldabex.sdk.screen.StartScreenProvider
import com.teldabex.sdk.screen.SuccessScreenProvider
import language.StartScreenFactory
import success.SuccessScreenFactory

/**
 * Settings passed to the SDK. Instances come from Builder, which fills unset values with defaults;
 * accessToken stays null and identityVerificationId empty unless their setters are called.
 */
data class TeldabexConfig(
    val accessToken: String?,
    val mode: Mode,
    val username: String,
    val password: String,
    val identityVerificationId: String,
    val showSuccess: Boolean,
    val language: Language,
    val showSelfieWithDocumentScreen: Boolean,
    val showProofOfAddress: Boolean,
    val showIdentificationWaitingPage: Boolean,
    val showTermsScreen: Boolean,
    val showStartScreen: Boolean,
    val recordProcess: Boolean,
    val removeSelfieFrame: Boolean,
    val isDriverLicenseBacksideRequired: Boolean,
    val loadingScreenProvider: LoadingScreenProvider,
    val startScreenProvider: StartScreenProvider,
    val successScreenProvider: SuccessScreenProvider,
    val livenessCheck: LivenessCheck,
    val showSplashScreen: Boolean,
    val nfcScan: NFCScan,
) {

    /**
     * A two-value switch; Builder starts at TEST and only setMode changes it.
     */
    enum class Mode {
        TEST, LIVE
    }

    /**
     * Holds pending values in one mutable instance, so every build call snapshots whatever the
     * setters have left in it at that moment.
     */
    class Builder {
        private var accessToken: String? = null
        private var identityVerificationId: String = ""
        private var ignoreLivenessErrors = false
        private var isDriverLicenseBacksideRequired = false
        private var removeSelfieFrame = false
        private var showProofOfAddress = false
        private var showSplash = false
        /**
         * build passes this under the name showIdentificationWaitingPage.
         */
        private var showWaitingScreen = false
        /**
         * Stays empty until setCredentials supplies both username and password together.
         */
        private var username = ""
        private var password = ""
        /**
         * Starting in TEST means a builder that never calls setMode cannot yield a LIVE config.
         */
        private var mode = Mode.TEST
        private var language = Language.English
        private var showSuccess: Boolean = true
        private var ignoreVerificationErrors: Boolean = true
        private var showStartScreen: Boolean = true
        private var showSelfieWithDocumentScreen: Boolean = true
        private var showTermsScreen: Boolean = true
        private var recordProcess: Boolean = true
        /**
         * This default lambda constructs a fresh LoadingFragment on each invocation rather than
         * reusing one.
         */
        private var loadingScreenProvider: LoadingScreenProvider = LoadingScreenProvider { LoadingFragment() }
        /**
         * The default start and success providers are the factory objects themselves, referenced
         * without construction, so every config built with defaults shares them.
         */
        private var startScreenProvider: StartScreenProvider = StartScreenFactory
        private var successScreenProvider: SuccessScreenProvider = SuccessScreenFactory
        /**
         * Active liveness and no NFC scan are the defaults; setLivenessCheckMode changes the
         * former, and nfcScan goes to build as it stands.
         */
        private var livenessCheck: LivenessCheck = LivenessCheck.Active
        private var nfcScan: NFCScan = NFCScan.No


        @Deprecated(message = "No longer used")
        fun ignoreLivenessError(ignoreLivenessErrors: Boolean): Builder {
            this.ignoreLivenessErrors = ignoreLivenessErrors
            return this
        }

        @Deprecated(message = "No longer used")
        fun ignoreVerificationErrors(ignoreVerificationErrors: Boolean): Builder {
            this.ignoreVerificationErrors = ignoreVerificationErrors
            return this
        }

        /**
         * Sets the access token.
         *
         * @param accessToken The access token
         */
        fun setToken(accessToken: String): Builder {
            // Only this setter makes accessToken non-null; calling it again replaces the earlier
            // token.
            this.accessToken = accessToken
            return this
        }

        fun recordProcess(recordProcess: Boolean): Builder {
            // recordProcess starts true, so recording stays on unless false is passed here.
            this.recordProcess = recordProcess
            return this
        }


        /**
         * Sets the credentials.
         *
         * @param username The user name
         * @param password The password
         */
        fun setCredentials(username: String, password: String): Builder {
            // Both values are replaced together, since only this setter writes either of them.
            this.username = username
            this.password = password
            return this
        }

        /**
         * Sets the identification ID.
         *
         * @param identificationId The identification ID
         */
        fun setIdentificationId(identificationId: String): Builder {
            // Stored under identityVerificationId, the name that build and the config use.
            this.identityVerificationId = identificationId
            return this
        }

        fun setRemoveSelfieFrame(remove: Boolean): Builder {
            // Defaults to false, so the selfie frame stays unless this is called with true.
            this.removeSelfieFrame = remove
            return this
        }

        /**
         * Toggles the success screen
         *
         * @param showSuccessScreen If the success screen should be show or not
         */
        fun showSuccessScreen(showSuccessScreen: Boolean): Builder {
            // showSuccess starts true, so only passing false changes the outcome.
            this.showSuccess = showSuccessScreen
            return this
        }

        fun showConsentScreen(showConsentScreen: Boolean): Builder {
            // Consent and terms share one flag: this setter drives showTermsScreen.
            this.showTermsScreen = showConsentScreen
            return this
        }

        fun setLoadingScreenProvider(provider: LoadingScreenProvider): Builder {
            // Replaces the default fresh-LoadingFragment provider; the given provider is only
            // stored here, not invoked.
            this.loadingScreenProvider = provider
            return this
        }

        fun setStartScreenProvider(provider: StartScreenProvider): Builder {
            this.startScreenProvider = provider
            return this
        }

        fun setSuccessScreenProvider(provider: SuccessScreenProvider): Builder {
            this.successScreenProvider = provider
            return this
        }

        fun setDriverLicenseBacksideRequired(isRequired: Boolean): Builder {
            // The back side is optional by default; passing true makes build report it as
            // required.
            this.isDriverLicenseBacksideRequired = isRequired
            return this
        }

        /**
         * Defaults to true, so that screen is on unless it is turned off here.
         */
        fun showSelfieWithDocumentScreen(showSelfieWithDocumentScreen: Boolean): Builder {
            this.showSelfieWithDocumentScreen = showSelfieWithDocumentScreen
            return this
        }

        @Deprecated(message = "No longer used")
        fun showSplashScreen(showSplashScreen: Boolean): Builder {
            // Despite the deprecation, this value still reaches showSplashScreen in every config
            // built afterwards.
            this.showSplash = showSplashScreen
            return this
        }

        /**
         * Toggles the start screen
         *
         * @param showStartScreen If the start screen should be show or not
         */
        @Deprecated(
            "Use 'showStartScreen() instead'",
            replaceWith = ReplaceWith("showStartScreen(showStartScreen)"),
        )
        fun showStartStartScreen(showStartScreen: Boolean): Builder {
            // Delegates, so both names update the same showStartScreen field and return this
            // builder.
            return showStartScreen(showStartScreen)
        }

        fun showStartScreen(showStartScreen: Boolean): Builder {
            this.showStartScreen = showStartScreen
            return this
        }

        /**
         * The language to set the SDK to
         *
         * @param language The {@link Language} to set the SDK to
         */
        fun setLanguage(language: Language): Builder {
            this.language = language
            return this
        }

        fun setMode(mode: Mode): Builder {
            this.mode = mode
            return this
        }


        /**
         * Writes livenessCheck, not mode; the parameter name only mirrors setMode.
         */
        fun setLivenessCheckMode(mode: LivenessCheck): Builder {
            this.livenessCheck = mode
            return this
        }

        fun build(): TeldabexConfig {
            // Each call constructs a new config from the builder's current fields and leaves the
            // builder unchanged, so it can be adjusted and built again. Names are mapped here: for
            // example, showWaitingScreen becomes showIdentificationWaitingPage and showSplash
            // becomes showSplashScreen.
            return TeldabexConfig(
                accessToken = accessToken,
                mode = mode,
                username = username,
                password = password,
                identityVerificationId = identityVerificationId,
                showSuccess = showSuccess,
                language = language,
                showSelfieWithDocumentScreen = showSelfieWithDocumentScreen,
                showProofOfAddress = showProofOfAddress,
                showIdentificationWaitingPage = showWaitingScreen,
                showTermsScreen = showTermsScreen,
                showStartScreen = showStartScreen,
                recordProcess = recordProcess,
                removeSelfieFrame = removeSelfieFrame,
                isDriverLicenseBacksideRequired = isDriverLicenseBacksideRequired,
                loadingScreenProvider = loadingScreenProvider,
                startScreenProvider = startScreenProvider,
                successScreenProvider = successScreenProvider,
                livenessCheck = livenessCheck,
                showSplashScreen = showSplash,
                nfcScan = nfcScan,
            )
        }
    }
}
