package app.pool

import androidx.core.util.Pools.Pool

/**
 * An object pool of fixed capacity that contains type instances.
 *
 * @param maxPoolSize the maximum number of object instances the pool can contain
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) : Pool<T> {

   private val items: Array<Any?>
   private var size: Int = 0

   /**
    * Create a pool that can contain at most [maxPoolSize] objects.
    *
    * @param maxPoolSize the maximum number of object instances the pool can contain
    */
   init {
      // Zero or negative sizes throw IllegalArgumentException.
      require(maxPoolSize > 0) { "The max pool size must be > 0" }
      items = arrayOfNulls<Any?>(maxPoolSize)
   }

   /**
    * Puts the instance into the pool if there is room left.
    *
    * @return true if the instance was added, false if the pool is full
    * @throws IllegalStateException if the instance is already in the pool
    */
   override fun release(instance: T): Boolean {
      // An identity scan over every pooled item, so each release costs O(size). An equal but
      // distinct object is still accepted.
      for (i in 0..<size) {
         check(items[i] !== instance) { "Already in the pool!" }
      }
      val currentSize = size
      if (currentSize < items.size) {
         items[currentSize] = instance
         size = currentSize + 1
         return true
      } else {
         // The pool is full
         return false
      }
   }

   /** Return an object instance from the pool, or `null` if the pool is empty. */
   override fun acquire(): T? {
      // Last in, first out: the most recently released instance comes back first.
      if (size > 0) {
         val lastItemIndex = size - 1
         @Suppress("UNCHECKED_CAST") val lastItem = items[lastItemIndex] as T
         // Clears the slot so the pool keeps no reference to an instance it has handed out.
         items[lastItemIndex] = null
         size--
         return lastItem
      }
      return null
   }
}
