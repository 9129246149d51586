/*
 * Immutable value for an input kind, equal and hashed by the int alone; toString maps 1 to Touch,
 * 2 to Keyboard and anything else to Error.
 */
package input.types;

public final class InputType {
   public final int kind;

   public InputType(int kind) {
      this.kind = kind;
   }

   @Override
   public final boolean equals(Object other) {
      // A null or non-InputType argument fails the instanceof test and yields false.
      boolean isInputType = other instanceof InputType;
      boolean result = false;
      if(isInputType) {
         result = false;
         if(kind == ((InputType)other).kind) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return kind;
   }

   @Override
   public final String toString() {
      int value = kind;
      String name;
      if(value == 1) {
         name = "Touch";
      } else if(value == 2) {
         name = "Keyboard";
      } else {
         name = "Error";
      }

      return name;
   }
}
