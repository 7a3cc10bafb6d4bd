/*
 * Holds everything one instructions screen shows: resource ids for title, description and main
 * picture, pixel margins around that picture, and three mistake examples, each a text and an
 * image.
 */
package app.instructions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.teldabex.sdk.R
import app.util.DpConverter

/**
 * Margin defaults are converted from dp when an instance is built. Mistake texts default to
 * blurry, small and dark, but the three mistake images have no default and must always be passed.
 */
data class InstructionsViewData(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val imageResId: Int,
    val imageMarginTop: Int = DpConverter.toPx(dp = 36),
    val imageMarginBottom: Int = DpConverter.toPx(dp = 46),
    val imageMarginLeft: Int = DpConverter.toPx(dp = 46),
    val imageMarginRight: Int = DpConverter.toPx(dp = 46),
    @StringRes val firstMistakeDescResId: Int = R.string.teldabex_capture_instructions_too_blurry,
    @StringRes val secondMistakeDescResId: Int = R.string.teldabex_capture_instructions_too_small,
    @StringRes val thirdMistakeDescResId: Int = R.string.teldabex_capture_instructions_too_dark,
    @DrawableRes val firstMistakeImageResId: Int,
    @DrawableRes val secondMistakeImageResId: Int,
    @DrawableRes val thirdMistakeImageResId: Int
)
