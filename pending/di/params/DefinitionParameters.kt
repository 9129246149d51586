/*
 * Holds a list of values and looks up the first non-null one that is an instance of a requested
 * class, returning null when none matches.
 */
package di.params

import kotlin.collections.e_2
import kotlin.reflect.KClass

class DefinitionParameters(val _values: List<Any?>) {

    /**
     * Get DefinitionParameter value from expected class<T>
     */
    fun <T : Any> findByClass(clazz: KClass<T>): T? {
        for (value in _values) {
            val result = clazz.isInstance(value)
            if (result && value != null) {
                // The unchecked cast holds because isInstance has just confirmed the type.
                return value as T
            }
        }
        return null
    }

    override fun toString(): String {
        return "DefinitionParameters${e_2.w1(_values)}"
    }

}
