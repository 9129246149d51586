/*
 * Gson deserializer that turns a JSON boolean, a case-insensitive "true"/"false" string, or the
 * integers 0 and 1 into a Boolean, and returns null for every other input.
 */
package app.core

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Handles when json integer gets mapped to boolean
 * 0 -> false
 * and
 * 1 -> true
 */
class BooleanDeserializer : JsonDeserializer<Boolean?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Boolean? {
        var result: Boolean? = null
        try {
            // The cast fails for null, objects and arrays; the catch below swallows that, so the
            // result stays null.
            if ((json as JsonPrimitive).isBoolean) {
                result = json.asBoolean
            } else if (json.isString) {
                val stringValue = json.asString
                if (stringValue.equals("true", ignoreCase = true)) {
                    result = true
                } else if (stringValue.equals("false", ignoreCase = true)) {
                    result = false
                }
            } else {
                // Integers other than 0 and 1, such as 2, leave the result null, and so does a
                // string that cannot be read as an int.
                val intValue = json.asInt
                if (intValue == 0) {
                    result = false
                } else if (intValue == 1) {
                    result = true
                }
            }
        } catch (ignored: Exception) {
        }
        return result
    }
}
