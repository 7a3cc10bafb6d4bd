/*
 * Holds the rejection reasons as parsed from the server. RejectedStatus adds the statuses that are
 * not rejections, plus the tryAgain flag.
 */
package com.teldabex.sdk.api.identification

/**
 * Why the server rejected an identification; the names are those of RejectedStatus.
 */
public enum class RejectedStatusResponse {
    DataNotMatch,
    DocumentNotAccepted,
    MissingDocumentPhoto,
    Sanctioned,
    MissingPersonPhoto,
    FacesNotMatch,
    PoorPhotoQuality,
    PoorPhotoLighting,
    /**
     * Keeps its upper-case spelling, as does BAD_MEDIA_FORMAT, matching the entries in
     * RejectedStatus.
     */
    MISCELLANEOUS,
    PossibleFraudAttempt,
    UnrelatedPhotoSubmit,
    MoreThanOnePerson,
    ProhibitedCountryOrState,
    DocumentIsExpired,
    DocumentWithNonLatinCharacters,
    PartOfDocumentIsCovered,
    PartOfFaceIsCovered,
    UnderagePerson,
    ProhibitedNationality,
    DuplicatedInfo,
    FacePhotoUploadFormat,
    TransferToVideoCall,
    BAD_MEDIA_FORMAT
}
