// Stand-in for the host: user data keys, and disposal of what is registered under a parent.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

class Key<T>(private val name: String) {
  fun get(holder: UserDataHolder): T? = holder.getUserData(this)
  fun set(holder: UserDataHolder, value: T?) = holder.putUserData(this, value)
  override fun toString() = name
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val userData = HashMap<Key<*>, Any?>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>) = userData[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    userData[key] = value
  }
}

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

  fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent) { mutableListOf() } += child
  }

  /** Disposes what was registered under [disposable], last first, then [disposable] itself. */
  fun dispose(disposable: Disposable) {
    children.remove(disposable)?.asReversed()?.forEach(::dispose)
    disposable.dispose()
  }
}
