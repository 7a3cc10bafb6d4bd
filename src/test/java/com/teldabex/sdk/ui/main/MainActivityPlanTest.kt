/*
 * Checks the step plan that MainActivity builds when it is created. planFor fills SessionState
 * with a fixed setup of consent, registration and KYC steps, plus the given documents and face
 * authentication id; it then builds the activity and reads the resulting list from the StepHistory
 * in Koin. Each test calls Teldabex.init first, because the config's screen switches and NFC mode
 * also shape the plan.
 */
package com.teldabex.sdk.ui.main

import app.koin.KoinContextHolder
import app.koin.KoinStartupInitializer
import app.session2.AdditionalDocument
import app.session2.ApiConfig
import app.session2.DocumentTypeInfo
import app.session2.DocumentsInfo
import app.session2.Face
import app.session2.SessionState
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.TeldabexConfig
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.usecase.document.DocumentPart
import com.teldabex.sdk.usecase.document.DocumentType
import com.teldabex.sdk.usecase.session.configuration.Steps
import flow.StepHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityPlanTest {

    @Before
    fun setUp() {
        SessionState.reset()
        // Koin is started in TEST mode before each test and stopped after it, so each activity
        // resolves its StepHistory from a fresh context.
        KoinContextHolder.startKoin(KoinStartupInitializer(RuntimeEnvironment.getApplication(), TeldabexConfig.Mode.TEST))
    }

    @After
    fun tearDown() = KoinContextHolder.stopKoin()

    private fun planFor(vararg documents: DocumentTypeInfo, faceAuthId: String? = null): List<Step> {
        // Consent, Registration and KycIdentification in orders 1 to 3 yield TERMS, then
        // REGISTRATION, then the KYC steps in the expected plans.
        SessionState.steps = mutableListOf(Steps(Steps.Type.Consent, 1), Steps(Steps.Type.Registration, 2), Steps(Steps.Type.KycIdentification, 3))
        SessionState.kycSetup = ApiConfig.EMPTY.copy(
            document = DocumentsInfo(true, documents.toList()),
            face = Face(true, false, true),
        )
        SessionState.proofOfAddress = true
        SessionState.faceAuthId = faceAuthId
        // Creating the activity is what computes the plan; the list is read back afterwards.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return KoinContextHolder.get().get<StepHistory>().steps
    }

    @Test
    fun thePlanFollowsTheSetupAndTheConfiguration() {
        Teldabex.init(TeldabexConfig.Builder().build())

        // Two documents make the user choose, so SELECT_DOCUMENT precedes the instructions; the
        // default config keeps START, SUCCESS and the selfie-with-document instructions.
        val plan = planFor(
            DocumentTypeInfo(DocumentType.IdCard, listOf(DocumentPart.Front, DocumentPart.Back)),
            DocumentTypeInfo(DocumentType.Passport, listOf(DocumentPart.DataPage)),
        )

        assertEquals(
            listOf(
                Step.START, Step.TERMS, Step.REGISTRATION, Step.SELECT_DOCUMENT, Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS,
                Step.CAPTURE_DOCUMENT_BACK_INSTRUCTIONS, Step.CAPTURE_FACE_INSTRUCTIONS, Step.TAKE_FACE, Step.SELECT_POA_METHOD,
                Step.CAPTURE_SELFIE_WITH_DOCUMENT_INSTRUCTIONS, Step.COMPARE, Step.SUCCESS, Step.FINISH,
            ),
            plan
        )
    }

    @Test
    fun aSingleDocumentIsChosenForTheUserAndFaceAuthenticationComesAfterCompare() {
        Teldabex.init(TeldabexConfig.Builder().showStartScreen(false).showSuccessScreen(false).showSelfieWithDocumentScreen(false).build())

        // A single document is chosen without asking, a passport data page brings no back-side
        // instructions, and a faceAuthId adds face instructions and FACE_AUTH after COMPARE; the
        // start, success and selfie screens turned off in init drop out.
        val plan = planFor(DocumentTypeInfo(DocumentType.Passport, listOf(DocumentPart.DataPage)), faceAuthId = "face-1")

        assertEquals(DocumentType.Passport, SessionState.documentType)
        assertEquals(
            listOf(
                Step.TERMS, Step.REGISTRATION, Step.CAPTURE_DOCUMENT_FRONT_INSTRUCTIONS, Step.CAPTURE_FACE_INSTRUCTIONS, Step.TAKE_FACE,
                Step.SELECT_POA_METHOD, Step.COMPARE, Step.CAPTURE_FACE_INSTRUCTIONS, Step.FACE_AUTH, Step.FINISH,
            ),
            plan
        )
    }

    @Test
    fun withNfcTheZoneIsScannedBeforeTheChip() {
        // With nfcScan set to Optional by copy, the front-photo instructions give way to MRZ
        // instructions, NFC instructions and the chip scan.
        Teldabex.init(TeldabexConfig.Builder().showStartScreen(false).build().copy(nfcScan = NFCScan.Optional))

        val plan = planFor(DocumentTypeInfo(DocumentType.Passport, listOf(DocumentPart.DataPage)))

        assertEquals(listOf(Step.TERMS, Step.REGISTRATION, Step.CAPTURE_DOCUMENT_MRZ_INSTRUCTIONS, Step.CAPTURE_DOCUMENT_NFC_INSTRUCTIONS, Step.SCAN_NFC), plan.take(5))
    }
}
