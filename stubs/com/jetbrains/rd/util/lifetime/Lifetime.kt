// Stand-in for the host: an rd lifetime, which the host ends, running what was tied to it.
package com.jetbrains.rd.util.lifetime

class Lifetime {
  private val terminationActions = mutableListOf<() -> Unit>()
  var isAlive = true
    private set

  fun onTermination(action: () -> Unit) {
    if (isAlive) terminationActions += action else action()
  }

  fun terminate() {
    if (!isAlive) return
    isAlive = false
    terminationActions.asReversed().forEach { it() }
    terminationActions.clear()
  }
}
