package parsing

/**
 * Lenient number parsing: text that is not a whole number gives null.
 */
object NumberParser {
    @JvmStatic
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}
