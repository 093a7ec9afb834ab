// Stand-in for the host: an rd property, set by the host, with no value at first.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class OptProperty<T : Any> {
  private val handlers = mutableListOf<(T) -> Unit>()
  private var value: T? = null

  fun set(value: T) {
    this.value = value
    handlers.toList().forEach { it(value) }
  }

  /** Calls [handler] with each value until [lifetime] ends. */
  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers += handler
    lifetime.onTermination { handlers -= handler }
    value?.let(handler)
  }
}
