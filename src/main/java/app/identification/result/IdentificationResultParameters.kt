package app.identification.result

import identification.IdentificationStatus

/**
 * Carries the final identification status from the waiting page to the result screen. Readers and
 * writers lock on this object.
 */
internal class IdentificationResultParameters {
    var result: IdentificationStatus.Final? = null
}
