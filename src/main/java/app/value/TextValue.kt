/*
 * Koin qualifier keyed on a class's full name, so qualifiers built from the same class are equal,
 * hash alike and print as q:'name'.
 */
package app.value

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class TextValue(type: kotlin.reflect.KClass<*>) : Qualifier {
   override val value: String = type.getFullName()
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return if (other == null || javaClass != other.javaClass) false else value == (other as TextValue).value
   }

   override fun hashCode(): Int {
      return value.hashCode()
   }

   override fun toString(): String {
      return "q:'$value'"
   }
}
