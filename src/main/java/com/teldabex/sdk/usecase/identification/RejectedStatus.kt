package com.teldabex.sdk.usecase.identification

/**
 * The status of a finished identification as the result screen shows it: the reason it was
 * rejected, or one of the statuses that are not a rejection. tryAgain tells whether a new attempt
 * can fix it.
 */
public enum class RejectedStatus(public val tryAgain: Boolean) {
    DataNotMatch(true),
    DocumentNotAccepted(true),
    MissingDocumentPhoto(true),
    Sanctioned(false),
    MissingPersonPhoto(true),
    FacesNotMatch(true),
    PoorPhotoQuality(true),
    PoorPhotoLighting(true),
    MISCELLANEOUS(true),
    PossibleFraudAttempt(false),
    UnrelatedPhotoSubmit(true),
    MoreThanOnePerson(true),
    ProhibitedCountryOrState(false),
    DocumentIsExpired(true),
    DocumentWithNonLatinCharacters(true),
    PartOfDocumentIsCovered(true),
    PartOfFaceIsCovered(true),
    UnderagePerson(false),
    ProhibitedNationality(false),
    DuplicatedInfo(false),
    FacePhotoUploadFormat(true),
    TransferToVideoCall(false),
    Unfinished(true),
    Processing(false),
    AutomaticallyIdentified(false),
    ManuallyIdentified(false),
    SomethingWentWrong(true),
    BAD_MEDIA_FORMAT(true)
}
