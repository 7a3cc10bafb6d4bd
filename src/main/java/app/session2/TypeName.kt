/*
 * Wraps a name string, with a custom toString format and a shared EMPTY instance.
 */
package app.session2

data class TypeName(val name: String) {
    override fun toString(): String = "Type(name=$name)"

    companion object {
        val EMPTY = TypeName("")
    }
}
