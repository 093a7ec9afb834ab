// Stand-in for the host: the frontend's editor.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.event.EditorMouseListener
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer

class EditorImpl(override val project: Project?) : Editor {
  /**
   * Never disposed here; the platform disposes it on editor release.
   */
  val disposable = Disposable {}
  val mouseListeners = mutableListOf<EditorMouseListener>()

  fun addEditorMouseListener(listener: EditorMouseListener, parentDisposable: Disposable) {
    mouseListeners += listener
    Disposer.register(parentDisposable) { mouseListeners -= listener }
  }
}
