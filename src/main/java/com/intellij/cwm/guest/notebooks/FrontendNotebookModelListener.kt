/*
 * Mirrors the protocol's notebook editor mode on the frontend. While the lifetime lasts, every new
 * value of the model's boolean flag switches the notebook mode through setMode.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.NotebooksModel
import com.jetbrains.rd.protocol.RootExtListener
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorMode
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.setMode

internal class FrontendNotebookModelListener : RootExtListener<NotebooksModel> {
  override fun extensionCreated(lifetime: Lifetime, session: ClientAppSession, model: NotebooksModel) {
    model.editorMode.advise(lifetime) { isEditMode ->
      val mode = if (isEditMode) NotebookEditorMode.EDIT else NotebookEditorMode.COMMAND
      setMode(mode)
    }
  }
}
