// Stand-in for the host: keys for data kept on an object, and disposal of what is registered under a parent.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap
import java.util.WeakHashMap

class Key<T>(val name: String) {
  private val values = WeakHashMap<Any, T>()

  fun get(holder: Any): T? = values[holder]

  fun set(holder: Any, value: T) {
    values[holder] = value
  }
}

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

  fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent) { mutableListOf() } += child
  }

  fun dispose(disposable: Disposable) {
    children.remove(disposable)?.asReversed()?.forEach(::dispose)
    disposable.dispose()
  }
}
