/*
 * Runs the JJ2000 decoding chain and packs its output into opaque 8-bit-per-channel ARGB pixels.
 * decode stacks header decoding, bitstream reading, entropy decoding, ROI descaling,
 * dequantisation, the inverse wavelet and the inverse component transform, each stage wrapping the
 * one before. It then walks every tile row by row and writes each row into one flat array.
 * DecodedImage only carries that array with its size.
 */
package app.image

import jj2000.j2k.codestream.HeaderInfo
import jj2000.j2k.codestream.reader.BitstreamReaderAgent
import jj2000.j2k.codestream.reader.HeaderDecoder
import jj2000.j2k.fileformat.reader.FileFormatReader
import jj2000.j2k.image.DataBlkInt
import jj2000.j2k.image.ImgDataConverter
import jj2000.j2k.image.invcomptransf.InvCompTransf
import jj2000.j2k.util.ISRandomAccessIO
import jj2000.j2k.util.ParameterList
import jj2000.j2k.wavelet.synthesis.InverseWT

/**
 * Decodes JPEG 2000 images, such as a chip's face image, with JJ2000.
 */
object Jpeg2000Codec {
    /**
     * Decodes a JP2 file or a raw code stream into ARGB pixels, row by row. Grey images have one
     * component; colour images take their first three.
     */
    fun decode(input: ISRandomAccessIO, parameters: ParameterList): DecodedImage {
        val fileFormat = FileFormatReader(input)
        // For a JP2 file, the header decoder must start at the first code stream, so the input is
        // seeked there; a raw code stream is read from its current position without a seek.
        fileFormat.readFileFormat()
        if (fileFormat.JP2FFUsed) {
            input.seek(fileFormat.firstCodeStreamPos)
        }
        val headerInfo = HeaderInfo()
        val header = HeaderDecoder(input, parameters, headerInfo)
        val specs = header.decoderSpecs
        // The original bit depths of the components feed both the dequantizer and the inverse
        // component transform.
        val depths = IntArray(header.numComps) { header.getOriginalBitDepth(it) }
        val reader = BitstreamReaderAgent.createInstance(input, header, parameters, specs, false, headerInfo)
        val entropyDecoder = header.createEntropyDecoder(reader, parameters)
        val deScaler = header.createROIDeScaler(entropyDecoder, parameters, specs)
        val dequantizer = header.createDequantizer(deScaler, depths, specs)
        val inverseWavelet = InverseWT.createInstance(dequantizer, specs)
        // Decoding uses the resolution level that the bitstream reader settled on.
        inverseWavelet.setImgResLevel(reader.imgRes)
        val image = InvCompTransf(ImgDataConverter(inverseWavelet, 0), specs, depths, parameters)

        val width = image.imgWidth
        val height = image.imgHeight
        // For example, 4 components give 3, so the fourth is skipped; 2 components give 1, so only
        // the first is read as grey.
        val components = if (image.numComps >= 3) 3 else 1
        val pixels = IntArray(width * height)
        val tiles = image.getNumTiles(null)
        val block = DataBlkInt()
        for (tileY in 0 until tiles.y) {
            for (tileX in 0 until tiles.x) {
                image.setTile(tileX, tileY)
                val tile = image.tileIdx
                val tileWidth = image.getTileCompWidth(tile, 0)
                val tileHeight = image.getTileCompHeight(tile, 0)
                // This is where the tile starts in the output. For example, a component ULX of 512
                // with image ULX 0 and subsampling 1 gives offsetX 512.
                val offsetX = image.getCompULX(0) - Math.ceil(image.imgULX / image.getCompSubsX(0).toDouble()).toInt()
                val offsetY = image.getCompULY(0) - Math.ceil(image.imgULY / image.getCompSubsY(0).toDouble()).toInt()
                for (row in 0 until tileHeight) {
                    // Every pixel starts with alpha 0xFF, and the colour bytes are OR-ed in below.
                    val argb = IntArray(tileWidth) { 0xFF shl 24 }
                    for (component in 0 until components) {
                        block.ulx = 0
                        block.uly = row
                        block.w = tileWidth
                        block.h = 1
                        val data = image.getInternCompData(block, component) as DataBlkInt
                        // Samples are fixed-point values centred on zero. Shifting out the
                        // fraction and adding half the nominal range makes them unsigned. For 8
                        // bits, levelShift is 128 and shift is 0, so -128..127 becomes 0..255. For
                        // 12 bits, levelShift is 2048 and shift is 4, so 0..4095 scales to 0..255.
                        val fraction = image.getFixedPoint(component)
                        val shift = image.getNomRangeBits(component) - 8
                        val levelShift = 1 shl (image.getNomRangeBits(component) - 1)
                        for (x in 0 until tileWidth) {
                            val sample = (data.data[data.offset + x] shr fraction) + levelShift
                            // The clamp keeps reconstruction overshoot inside one byte.
                            val value = (if (shift > 0) sample shr shift else sample).coerceIn(0, 255)
                            // A grey value is copied into R, G and B. For colour, component 0 goes
                            // to bits 16-23, component 1 to bits 8-15 and component 2 to bits 0-7.
                            argb[x] = if (components == 1) {
                                argb[x] or (value shl 16) or (value shl 8) or value
                            } else {
                                argb[x] or (value shl (16 - 8 * component))
                            }
                        }
                    }
                    // Each finished row lands at output row offsetY + row, starting at column
                    // offsetX.
                    System.arraycopy(argb, 0, pixels, (offsetY + row) * width + offsetX, tileWidth)
                }
            }
        }
        return DecodedImage(width, height, pixels)
    }

    /**
     * pixels holds width * height entries in row-major order.
     */
    class DecodedImage(val width: Int, val height: Int, val pixels: IntArray)
}
