/*
 * Converts a collection into an array, either a new Object array or the caller's typed array,
 * copying whatever the iterator actually yields. Both methods use size() only as the first
 * capacity. They grow the buffer by about half when more elements arrive and shrink it when fewer
 * arrive. The zero-length array in the field is shared and is returned by a() for every empty
 * input.
 */
package kotlin.jvm.internal

import java.util.Arrays

object f_2 {
    @JvmField
    val a: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun a(elements: Collection<*>): Array<Any?> {
        val size = elements.size
        // An empty size or an iterator with nothing in it both return the shared empty array, so
        // no new array is allocated.
        if (size == 0) return a
        val iterator = elements.iterator()
        if (!iterator.hasNext()) return a
        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            // A full buffer is returned only when the iterator is done; if the iterator ends
            // before the buffer fills, the buffer is trimmed to index, e.g. a size of 5 with 3
            // elements gives an array of length 3.
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yields more elements than its size reported: grow the array
                var newSize = (index * 3 + 1) ushr 1
                // newSize is about index × 1.5, e.g. 4 gives (13 ushr 1) = 6; if index*3+1 wraps
                // past Int range the result can fall to or below index, so it is capped at
                // Int.MAX_VALUE - 2.
                if (newSize <= index) {
                    newSize = Int.MAX_VALUE - 2
                    if (index >= newSize) throw OutOfMemoryError()
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) return Arrays.copyOf(result, index)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> b(elements: Collection<*>, array: Array<T>): Array<T> {
        val size = elements.size
        if (size == 0) {
            // With no elements, slot 0 of a non-empty caller array is set to null to mark the end.
            if (array.isNotEmpty()) array[0] = null as T
            return array
        }
        val iterator = elements.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null as T
            return array
        }
        // The caller's array is filled in place when it is large enough; otherwise a new array of
        // the same component type is created with reflection.
        var result: Array<T> = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T>
        }
        var index = 0
        while (true) {
            result[index++] = iterator.next() as T
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // The collection yields more elements than its size reported: grow the array
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    newSize = Int.MAX_VALUE - 2
                    if (index >= newSize) throw OutOfMemoryError()
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // A caller array that is larger than needed gets null just after the last element,
                // e.g. length 5 with 3 elements nulls slot 3; later slots keep their old values.
                return if (result === array) {
                    array[index] = null as T
                    array
                } else {
                    Arrays.copyOf(result, index)
                }
            }
        }
    }
}
