package d.g.h

import android.view.View
import android.view.ViewGroup

/**
 * Return Sequence of view's children.
 */
val ViewGroup.children: Sequence<View>
  get() = object : Sequence<View> {
    override fun iterator(): Iterator<View> = this@children.iterator()
  }

/**
 * Returns a mutable iterator over the view's children.
 */
fun ViewGroup.iterator(): Iterator<View> {
  return object : MutableIterator<View> {
    private var index = 0

    override fun next(): View {
      return getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    override fun hasNext(): Boolean {
      return index < childCount
    }

    override fun remove() {
      // Steps index back before removing, so the child that shifts into that slot is returned by
      // the next call to next.
      removeViewAt(--index)
    }
  }
}
