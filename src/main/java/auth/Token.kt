/*
 * Holds an access token with its type and expiry, and compares and hashes by value over all three
 * fields, so equal tokens match in sets and maps.
 */
package auth

class Token(val token: String, val type: String = "Bearer", val expiresIn: Long = -1) {
    companion object {
        /**
         * Shared placeholder; since equals compares fields, any Token built as ("", "", -1) equals
         * it.
         */
        val EMPTY: Token = Token("", "", -1)
    }

    override fun toString(): String {
        return "Token(token=$token, type=$type, expiresIn=$expiresIn)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (token != other.token) return false
        if (type != other.type) return false
        return expiresIn == other.expiresIn
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }


}
