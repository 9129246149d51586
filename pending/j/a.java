/*
 * Static helpers that share no state and can be called in any order. Five factories null-check
 * their second functional argument and pass both arguments to a constructor. The rest run two
 * consumers in turn, give three-way int and long comparisons, floor a long division and modulus,
 * and check long add, subtract and multiply for overflow. One copies an array into a read-only
 * list, and one does a compare-and-set that only fills a field still holding null.
 */
package j$.com.android.tools.r8;

import j$.util.concurrent.u_2;
import j$.util.function.A_2;
import j$.util.function.BiConsumer;
import j$.util.function.D_2;
import j$.util.function.M_2;
import j$.util.function.P_2;
import j$.util.function.Predicate;
import j$.util.function.h0_2;
import j$.util.function.k_2;
import j$.util.function.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sun.misc.Unsafe;

public abstract class a {
   public static h0_2 a(Predicate first, Predicate second) {
      // Only the second argument is checked here, so a null first is passed on as is.
      Objects.requireNonNull(second);
      // This method and f build the same type and differ only in the trailing flag, 0 here and 1
      // there.
      return new h0_2(first, second, 0);
   }

   public static u_2 b(BiConsumer first, BiConsumer second) {
      Objects.requireNonNull(second);
      return new u_2(1, first, second);
   }

   public static k_2 c(n_2 first, n_2 second) {
      Objects.requireNonNull(second);
      return new k_2(first, second);
   }

   public static A_2 d(D_2 first, D_2 second) {
      Objects.requireNonNull(second);
      return new A_2(first, second);
   }

   public static M_2 e(P_2 first, P_2 second) {
      Objects.requireNonNull(second);
      return new M_2(first, second);
   }

   public static h0_2 f(Predicate first, Predicate second) {
      Objects.requireNonNull(second);
      return new h0_2(first, second, 1);
   }

   public static void g(BiConsumer first, BiConsumer second, Object left, Object right) {
      // The second consumer runs only after the first returns; if the first throws, the second is
      // never called.
      first.accept(left, right);
      second.accept(left, right);
   }

   public static int h(int x, int y) {
      // This returns -1, 0 or 1 instead of subtracting, so extreme inputs cannot overflow:
      // h(Integer.MIN_VALUE, 1) gives -1.
      if (x < y) {
         return -1;
      } else {
         return x == y ? 0 : 1;
      }
   }

   public static int i(long x, long y) {
      if (x < y) {
         return -1;
      } else {
         return x == y ? 0 : 1;
      }
   }

   // Division rounded toward negative infinity.
   public static long j(long x, long y) {
      long quotient = x / y;
      // An exact division needs no rounding, and a zero divisor has already thrown
      // ArithmeticException at the division above.
      if (x - y * quotient == 0L) {
         return quotient;
      } else {
         // (x ^ y) >> 63 is -1 when the signs differ and 0 when they match, and OR 1 turns that
         // into -1 or 1; for j(-7, 2) the quotient -3 becomes -4.
         return ((x ^ y) >> 63 | 1L) < 0L ? quotient - 1L : quotient;
      }
   }

   // Copies the elements into an unmodifiable list, rejecting null elements.
   public static List k(Object[] elements) {
      // A null element throws partway through, and the partly filled list is dropped.
      ArrayList list = new ArrayList<>(elements.length);
      for (Object element : elements) {
         Objects.requireNonNull(element);
         list.add(element);
      }

      return Collections.unmodifiableList(list);
   }

   // Sets the field to the value only while it is still null.
   public static boolean l(Unsafe unsafe, Object target, long offset, Object value) {
      do {
         if (unsafe.compareAndSwapObject(target, offset, null, value)) {
            return true;
         }
      } while (unsafe.getObject(target, offset) == null);

      return false;
   }

   // Multiplication that throws on overflow.
   public static long m(long x, long y) {
      // Each operand adds its count of redundant sign bits; for 1 * 1 the total is 63 + 63 = 126.
      int leadingZeros = Long.numberOfLeadingZeros(x);
      leadingZeros += Long.numberOfLeadingZeros(~x);
      leadingZeros += Long.numberOfLeadingZeros(y);
      leadingZeros += Long.numberOfLeadingZeros(~y);
      // Above 65, the product cannot overflow, so it needs no check.
      if (leadingZeros > 65) {
         return x * y;
      } else {
         // At 64 or 65 the product is checked by dividing back; a negative x with y at
         // Long.MIN_VALUE is refused, because -1 times Long.MIN_VALUE wraps to a value that would
         // pass that check.
         if (leadingZeros >= 64 && ((x >= 0L ? 1 : 0) | (y != Long.MIN_VALUE ? 1 : 0)) != 0) {
            long product = x * y;
            if (x == 0L || product / x == y) {
               return product;
            }
         }

         throw new ArithmeticException();
      }
   }

   // Addition that throws on overflow.
   public static long n(long x, long y) {
      long sum = x + y;
      // Operands of opposite sign cannot overflow, and otherwise the sum must keep x's sign;
      // Long.MAX_VALUE + 1 wraps negative and throws.
      if ((((y ^ x) < 0L ? 1 : 0) | ((x ^ sum) >= 0L ? 1 : 0)) != 0) {
         return sum;
      } else {
         throw new ArithmeticException();
      }
   }

   // Modulus with the sign of the divisor.
   public static long o(long x, long y) {
      long remainder = x % y;
      if (remainder == 0L) {
         return 0L;
      } else {
         // When the signs differ, y is added to the remainder: o(-7, 2) gives -1 + 2 = 1.
         return ((x ^ y) >> 63 | 1L) <= 0L ? remainder + y : remainder;
      }
   }

   // Subtraction that throws on overflow.
   public static long p(long x, long y) {
      long difference = x - y;
      // Only operands of opposite sign can overflow, and then the result must keep x's sign;
      // Long.MIN_VALUE - 1 throws.
      if ((((y ^ x) >= 0L ? 1 : 0) | ((x ^ difference) >= 0L ? 1 : 0)) != 0) {
         return difference;
      } else {
         throw new ArithmeticException();
      }
   }
}
