package app.state2

import app.collections.CollectionUtils
import kotlin.jvm.internal.Ref

/**
 * A list iterator that works in one of two modes.
 *
 * In mode 0 it walks a [StateArray] by an index kept in a [Ref.IntRef] and refuses any modification.
 * In mode 1 it walks a [StateList] backwards through an iterator over its items, so its indices are mirrored.
 */
class StateListIterator : MutableListIterator<Any?> {
    /** The index holder in mode 0, the iterator over the items in mode 1. */
    val delegate: Any

    /** Which of the two modes this iterator works in. */
    val mode: Int

    /** The list being iterated. */
    val source: Any

    /**
     * Creates a mode 1 iterator over [source], starting at [index].
     */
    constructor(source: StateList, index: Int) {
        mode = 1
        this.source = source
        // Items are walked backwards, so the starting position is mapped with reversedIndex.
        delegate = source.items.listIterator(StateLists.reversedIndex(index, source))
    }

    constructor(delegate: Ref.IntRef, source: StateArray) {
        mode = 0
        this.delegate = delegate
        this.source = source
    }

    override fun add(element: Any?) {
        when (mode) {
            0 -> error("Cannot modify a state list through an iterator")
            else -> (delegate as MutableListIterator<Any?>).apply {
                add(element)
                // Stepping back over the inserted element puts it before the cursor in the
                // reversed view. The following previous() then returns it and next() is
                // unaffected, as ListIterator.add requires.
                previous()
            }
        }
    }

    override fun hasNext(): Boolean = when (mode) {
        // The ref holds the index of the last returned element; -1 means nothing has been returned
        // yet. With size 3, next() yields 0, 1, 2, and hasNext() is false once the ref reaches 2.
        0 -> (delegate as Ref.IntRef).element < (source as StateArray).size - 1
        else -> (delegate as ListIterator<*>).hasPrevious()
    }

    override fun hasPrevious(): Boolean = when (mode) {
        0 -> (delegate as Ref.IntRef).element >= 0
        else -> (delegate as ListIterator<*>).hasNext()
    }

    override fun next(): Any? = when (mode) {
        0 -> {
            (delegate as Ref.IntRef).run {
                val index = element + 1
                // The index is checked before the ref changes, so a failed call leaves the
                // position as it was.
                StateArrays.checkIndex(index, (source as StateArray).size)
                element = index
                (source as StateArray).get(index)
            }
        }

        else -> (delegate as ListIterator<*>).previous()
    }

    override fun nextIndex(): Int = when (mode) {
        0 -> (delegate as Ref.IntRef).element + 1
        else -> CollectionUtils.lastIndex(source as StateList) - (delegate as ListIterator<*>).previousIndex()
    }

    override fun previous(): Any? = when (mode) {
        0 -> {
            (delegate as Ref.IntRef).run {
                val index = element
                StateArrays.checkIndex(index, (source as StateArray).size)
                // previous() returns the element at the ref and then moves it one step back.
                element = index - 1
                (source as StateArray).get(index)
            }
        }

        else -> (delegate as ListIterator<*>).next()
    }

    override fun previousIndex(): Int = when (mode) {
        0 -> (delegate as Ref.IntRef).element
        else -> CollectionUtils.lastIndex(source as StateList) - (delegate as ListIterator<*>).nextIndex()
    }

    override fun remove() {
        when (mode) {
            0 -> error("Cannot modify a state list through an iterator")
            else -> (delegate as ListIterator<*>).let { (it as MutableListIterator<*>).remove() }
        }
    }

    override fun set(element: Any?) {
        when (mode) {
            0 -> error("Cannot modify a state list through an iterator")
            else -> (delegate as MutableListIterator<Any?>).set(element)
        }
    }
}
