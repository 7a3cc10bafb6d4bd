/*
 * Pairs recognized MRZ text with optional image bytes, and overrides data class equality so the
 * array is compared by content rather than by reference.
 */
package app.personal

import java.util.Arrays

data class MRZInfo(val info: String, val imageBytes: ByteArray?) {

    // Default VO or DTO where contentEquals()
    // must be implemented for field of Array type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MRZInfo

        if (info != other.info) return false
        if (imageBytes != null) {
            if (other.imageBytes == null) return false
            if (!imageBytes.contentEquals(other.imageBytes)) return false
        } else if (other.imageBytes != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info.hashCode()
        // A null image hashes to 0, which matches equals: two null arrays count as equal, and a
        // single null counts as unequal.
        result = 31 * result + (imageBytes?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MRZInfo(info=" + info + ", imageBytes=" + Arrays.toString(imageBytes) + ")"
    }

}
