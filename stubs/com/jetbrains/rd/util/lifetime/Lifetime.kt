// Stand-in for the host: an rd lifetime, which the host ends, running what was tied to it.
package com.jetbrains.rd.util.lifetime

class Lifetime {
  private val terminationActions = mutableListOf<() -> Unit>()
  var isAlive = true
    private set

  /** Runs [action] when this lifetime ends; at once if it has already. */
  fun onTermination(action: () -> Unit) {
    if (isAlive) terminationActions += action else action()
  }

  /** Ends this lifetime, running the tied actions, last first. */
  fun terminate() {
    if (!isAlive) return
    isAlive = false
    terminationActions.asReversed().forEach { it() }
    terminationActions.clear()
  }
}
