// Stand-in for the host: the edit and command modes of notebooks.
package org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.intellij.util.messages.Topic
import com.intellij.util.messages.applicationMessageBus

enum class NotebookEditorMode { EDIT, COMMAND }

fun interface NotebookEditorModeListener {
  fun onModeChange(mode: NotebookEditorMode)
}

val NOTEBOOK_EDITOR_MODE = Topic<NotebookEditorModeListener>("notebook editor mode")

/** The mode that last reached an editor. */
val NOTEBOOK_EDITOR_MODE_KEY = Key<NotebookEditorMode>("notebook.editor.mode")

fun setMode(mode: NotebookEditorMode) = applicationMessageBus.publish(NOTEBOOK_EDITOR_MODE) { it.onModeChange(mode) }

/** Applies each mode it hears to its editor. */
class NotebookEditorModeListenerAdapter(private val editor: Editor) : NotebookEditorModeListener {
  override fun onModeChange(mode: NotebookEditorMode) = NOTEBOOK_EDITOR_MODE_KEY.set(editor, mode)
}
