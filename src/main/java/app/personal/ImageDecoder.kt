/*
 * Converts passport chip images into Android Bitmaps. DG2 face images and DG5 displayed images
 * each go through their own entry point. Each entry point takes only the first image and passes
 * its length, stream and MIME type to decodeImage. decodeImage reads exactly that many bytes and
 * then chooses a decoder by MIME type: JPEG 2000 through Jpeg2000Codec with jj2000 default
 * parameters, WSQ through jnbis, and anything else through BitmapFactory. When a file holds no
 * images, the entry points throw IOException instead of returning null.
 */
package app.personal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.image.Jpeg2000Codec
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import jj2000.j2k.decoder.Decoder
import jj2000.j2k.util.ISRandomAccessIO
import jj2000.j2k.util.ParameterList
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.DG5File
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jnbis.internal.WsqDecoder

object ImageDecoder {
    fun decodeFaceImage(dg2: DG2File): Bitmap? {
        // Image infos from every face info are flattened in order, so "first" means the first
        // image of the first face that has any.
        val imageInfo = arrayListOf<FaceImageInfo>()
        dg2.faceInfos.forEach { faceInfo ->
            imageInfo.addAll(faceInfo.faceImageInfos)
        }

        if (imageInfo.isEmpty()) {
            throw IOException("Unable to decodeImage Image")
        }
        val firstImage = imageInfo.iterator().next()
        val imageLength = firstImage.imageLength
        val dataInputStream = firstImage.imageInputStream
        val mimeType = firstImage.mimeType
        val image = ImageDecoder.decodeImage(imageLength, dataInputStream, mimeType)
        return image
    }

    fun decodeDisplayedImage(dg5: DG5File): Bitmap? {
        val displayedImages = dg5.images
        if (displayedImages.isEmpty()) {
            throw IOException("Unable to decodeImage Image")
        }
        val firstImage = displayedImages.iterator().next()
        val imageLength = firstImage.imageLength
        val dataInputStream = firstImage.imageInputStream
        val mimeType = firstImage.mimeType
        val image = decodeImage(imageLength, dataInputStream, mimeType)
        return image
    }

    /**
     * Every branch either produces a Bitmap or throws. The BitmapFactory path uses !!, so a format
     * it cannot decode raises an exception instead of returning null.
     */
    fun decodeImage(imageLength: Int, dataIn: InputStream, mimeType: String): Bitmap? {
        var image: Bitmap? = null
        val dataInputStream = DataInputStream(dataIn)
        val buffer = ByteArray(imageLength)
        // readFully throws EOFException if the stream ends before imageLength bytes have been
        // read. A negative length fails one line earlier, when the array is allocated.
        dataInputStream.readFully(buffer, 0, imageLength)
        val inputStream = ByteArrayInputStream(buffer, 0, imageLength)
        // The bytes are copied again into a fresh stream. Both locks are taken on local objects
        // that no other thread can see.
        val data = synchronized(inputStream) {
            val dataInputStream = DataInputStream(inputStream)
            val buffer = ByteArray(imageLength)
            dataInputStream.readFully(buffer)
            ByteArrayInputStream(buffer)
        }

        // The MIME check ignores case and accepts both JPEG 2000 type names.
        if (mimeType.equals("image/jp2", ignoreCase = true) || mimeType.equals(
                "image/jpeg2000",
                ignoreCase = true
            )
        ) {
            val decoded = synchronized(data) {
                // defaults: entry[0] is the option name, entry[3] its default value
                val tableEntries = Decoder.getAllParameters()
                val defaults = ParameterList()
                // Parameters whose default is null are skipped, so those options stay unset.
                var i = tableEntries.size - 1
                while (i >= 0) {
                    val entry = tableEntries[i]
                    val defaultValue = entry[3]
                    if (defaultValue != null) {
                        defaults.put(entry[0], defaultValue)
                    }
                    i--
                }
                // Lookups that miss in this list fall back to the defaults built above.
                val parameters = ParameterList(defaults)
                Jpeg2000Codec.decode(ISRandomAccessIO(data), parameters)
            }
            // If the codec returns null, this throws NullPointerException.
            val width: Int = decoded!!.width
            val height: Int = decoded.height
            val pixels = decoded.pixels
            // A stride equal to width means the pixels are read as row-major rows of exactly width
            // entries. If the array is shorter than width times height, createBitmap throws.
            image = Bitmap.createBitmap(
                pixels,
                0,
                width,
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        } else if (mimeType.equals("image/x-wsq", ignoreCase = true)) {
            val wsq = WsqDecoder()
            val bitmap: org.jnbis.api.model.Bitmap = wsq.decode(data.readBytes())
            val pixels = bitmap.pixels
            val argb = IntArray(pixels.size)
            val length: Int = pixels.size
            // expand the grayscale samples to opaque ARGB pixels
            for (i in 0 until length) {
                // The mask turns each signed byte into 0..255 before the value is copied into all
                // three colour channels. For example, byte -1 becomes 255, giving 0xFFFFFFFF
                // (white), and 64 gives 0xFF404040.
                val luminance: Int = pixels[i].toInt() and 0xFF
                argb[i] = 0xFF shl 24 or (luminance shl 16) or (luminance shl 8) or luminance
            }
            image = Bitmap.createBitmap(
                argb,
                0,
                bitmap.width,
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
        } else {
            image = BitmapFactory.decodeStream(data)!!
        }
        return image
    }
}
