// Stand-in for the host: actions, registered by id.
package com.intellij.openapi.actionSystem

open class AnAction(val templateText: String)

object ActionManager {
  private val actions = HashMap<String, AnAction>()

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }

  fun getAction(id: String): AnAction? = actions[id]
}
