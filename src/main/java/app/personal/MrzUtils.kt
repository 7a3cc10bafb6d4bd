package app.personal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.util.Base64
import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.mrz.MrzFormatSelector
import app.mrz.MrzRecord

/**
 * Writes a JPEG at quality 80 into cacheDir and returns its path. Calls within the same second
 * produce the same file name.
 */
fun saveBitmapToCache(imageBitmap: Bitmap, context: Context): String {
    val now = Calendar.getInstance().time

    val timeInSeconds =
        SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now)
    val localPath = context.cacheDir.toString() + "/profile-" + timeInSeconds + ".jpg"

    val matrix = Matrix()
    matrix.postRotate(0f)
    val rotatedBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.width, imageBitmap.height, matrix, true)

    val profileFile = File(localPath)
    profileFile.createNewFile()
    val fos = FileOutputStream(profileFile)
    try {
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        fos.flush()
        fos.close()
    }

    return localPath
}

fun scaledFileToBase64(imagePath : String, compressFormat: Bitmap.CompressFormat) : String{
    val bitmapScan = BitmapFactory.decodeFile(imagePath)
    val scaleH = 700
    // Keeps the aspect ratio at a height of 700, e.g. 1400x1000 becomes 980x700.
    val scaleW = (bitmapScan.width.toDouble()/bitmapScan.height*scaleH).toInt()
    val scaledScan : Bitmap = Bitmap.createScaledBitmap(bitmapScan, scaleW, scaleH, false)
    val postDataBytes = ByteArrayOutputStream()
    scaledScan.compress(compressFormat, 100, postDataBytes)
    val imageBytes = postDataBytes.toByteArray()
    // Base64.DEFAULT breaks the output into lines of 76 characters.
    val base64: String = Base64.encodeToString(imageBytes, Base64.DEFAULT)
    return base64
}


/**
 * Replace common mistakes in text recognition.
 * @param text: The input text
 * @return The clean text
 */
fun replaceDigitLookalikes(text: String): String {
    // Applied only to name and country fields, which are letters and fillers in the MRZ. Fields
    // holding digits must not pass through here.
    return text
        .replace('0', 'O') // zero to big O
        .replace("1", "I") // one to big I
        .replace("8", "B") // eight to big B
        .replace("5", "S") // five to big S
        .replace("2", "Z") // two to big Z
        .replace("3", "J") // three to big J
}

/**
 * Clean and validate the raw MRZ text.
 * @param mrzText: The MRZ text
 * @return The cleaned up MRZ text
 */
fun cleanMrzText(mrzText: String): String {
    // Drops everything before the first P, I, A, C or V, including stray lines above the MRZ.
    var mrzText = mrzText.replace(Regex("^[^PIACV]*"), "")
    /* Remove whitespace from all lines */
    mrzText = "[ \\t\\r]+".toRegex().replace(mrzText, "")  // Remove whitespace from all lines
    /* Remove empty lines */
    mrzText = "\n+".toRegex().replace(mrzText, "\n")
    /* Fix common mistakes in "<<<" sequence */
    mrzText = mrzText
        .replace("«", "<")
        .replace("<c<", "<<<")
        .replace("<e<", "<<<")
        .replace("<E<", "<<<")
        .replace("<K<", "<<<")
        .replace("<S<", "<<<")
        .replace("<C<", "<<<")
        .replace("<¢<", "<<<")
        .replace("<(<", "<<<")
        .replace("<{<", "<<<")
        .replace("<[<", "<<<")
    /* Fix misspelled P character */
    mrzText = "^P[KC]".toRegex().replace(mrzText, "P<")
    /* Allow characters valid in the MRZ only */
    mrzText = "[^A-Z0-9<\\n]".toRegex().replace(mrzText, "").trim()
    /* Reject text without a "<" character or a known document type letter */
    if (!mrzText.contains("<") ||
        !(mrzText.startsWith("P") || mrzText.startsWith("I") || mrzText.startsWith(
            "A"
        ) || mrzText.startsWith("C")
                || mrzText.startsWith("V"))
    )
        throw IllegalArgumentException("Invalid MRZ string. No '<' or 'P', 'I', 'A', 'C', 'V' detected.")
    /* Count detected lines */
    val numLines = mrzText.filter { it == '\n' }.count()
    when (numLines) {
        // 89 is two 44-character lines plus a newline. 92 is three 30-character lines plus two
        // newlines.
        1 -> if (mrzText.length > 89) mrzText = mrzText.slice(0..88)
        2 -> if (mrzText.length > 92) mrzText = mrzText.slice(0..91)
        else -> throw IllegalArgumentException("Invalid MRZ string. Wrong number of lines.")
    }
    return mrzText
}

/**
 * Convert a Android Image to a Bitmap.
 * @param image: The image
 * @param rotation: The rotation of the image in degrees
 * @return The bitmap
 */
fun imageToBitmap(image: Image, rotation: Int): Bitmap {
    // Expects three YUV planes whose buffers, with V before U, form NV21 order.
    val yBuffer = image.planes[0].buffer // Y
    val uBuffer = image.planes[1].buffer // U
    val vBuffer = image.planes[2].buffer // V

    val ySize = yBuffer.remaining()
    val uSize = uBuffer.remaining()
    val vSize = vBuffer.remaining()

    val nv21 = ByteArray(ySize + uSize + vSize)

//U and V are swapped
    yBuffer.get(nv21, 0, ySize)
    vBuffer.get(nv21, ySize, vSize)
    uBuffer.get(nv21, ySize + vSize, uSize)

    val yuvImage =
        YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
    val out = ByteArrayOutputStream()


    val crop = Rect()

    // A 640x480 frame at rotation 0 gives the rect (0, 120, 640, 360).
    if(rotation == 90 || rotation == 270) {
        // crop the image to be horizontally centered
        crop.left = image.width/4
        crop.right = image.width - crop.left
        crop.top = 0
        crop.bottom = image.height
    } else {
        // crop the image to be vertically centered
        crop.top = image.height/4
        crop.bottom = image.height - crop.top
        crop.left = 0
        crop.right = image.width
    }

    // Quality 100 keeps JPEG loss low before decoding back into a Bitmap.
    yuvImage.compressToJpeg(crop, 100, out)

    val imageBytes = out.toByteArray()
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

fun encodeFileToBase64(imageFile: String, compressFormat: Bitmap.CompressFormat) : String{
    val bitmapScan = BitmapFactory.decodeFile(imageFile)
    val postDataBytes = ByteArrayOutputStream()
    bitmapScan.compress(compressFormat, 100, postDataBytes)
    val imageBytes = postDataBytes.toByteArray()
    val base64: String = Base64.encodeToString(imageBytes, Base64.DEFAULT)

    return base64
}

/**
 * Parse the MRZ lines and clean up commonly misread fields.
 * @param input: The MRZ lines
 * @return The parsed MRZ record
 */
fun parseAndClean(input: String): MrzRecord {
    val format = MrzFormatSelector.select(input)
    val record: MrzRecord = try {
        // Reflection failures are rethrown unchecked.
        format.recordClass.newInstance()
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
    record.parse(input)
    Log.d("MainActivity", "parseAndClean: $record")
    // Accepted if the document number, birth date and expiry checks all pass, or otherwise if the
    // composite check passes.
    if ((!record.isDocumentNumberCheckOk || !record.isDateOfBirthCheckOk || !record.isExpirationDateCheckOk) && !record.isCompositeCheckOk) {
        Log.d("MainActivity", "Invalid check digits.")
        throw java.lang.IllegalArgumentException("Invalid check digits.")
    }

    // correct common mistakes in first name, last name, country, nationality
    record.givenNames = replaceDigitLookalikes(record.givenNames)
    record.surname = replaceDigitLookalikes(record.surname)
    record.issuingCountry = replaceDigitLookalikes(record.issuingCountry)
    record.nationality = replaceDigitLookalikes(record.nationality)

    return record
}
