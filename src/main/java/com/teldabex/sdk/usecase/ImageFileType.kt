package com.teldabex.sdk.usecase

/**
 * The file type of an uploaded image, as the server names it.
 */
public enum class ImageFileType(public val type: String) {
    Jpeg("Jpeg")
}
