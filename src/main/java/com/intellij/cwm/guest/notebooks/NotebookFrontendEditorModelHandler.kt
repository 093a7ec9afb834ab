/*
 * Builds frontend file editors for notebook models and turns the underlying text editor into a
 * notebook view. accept admits only NotebookFileEditorModel, and createEditorWithProvider wraps
 * that model in the default frontend file editor and provider. When the model's editorId resolves
 * to an Editor, customize is then called with a disposable nested in the editor lifetime.
 * customize sets the notebook appearance, adds a mouse listener, installs the notebook view and
 * subscribes to notebook mode changes until that disposable is disposed.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.ide.model.NotebookFileEditorModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.daemon.notebook.NotebookEditorMouseListener
import com.jetbrains.rdclient.editors.toEditorOrNull
import com.jetbrains.rdclient.fileEditors.FrontendDefaultFileEditor
import com.jetbrains.rdclient.fileEditors.FrontendDefaultFileEditorProvider
import com.jetbrains.rdclient.fileEditors.FrontendFileEditorModelHandler
import org.jetbrains.plugins.notebooks.ui.editor.DefaultNotebookEditorAppearance
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NOTEBOOK_EDITOR_MODE
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorModeListenerAdapter
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookEditorAppearance
import org.jetbrains.plugins.notebooks.ui.visualization.installNotebookEditorView

class NotebookFrontendEditorModelHandler : FrontendFileEditorModelHandler {
  /**
   * Only NotebookFileEditorModel instances pass, and the cast in createEditorWithProvider depends
   * on that.
   */
  override fun accept(project: Project, file: VirtualFile, model: FileEditorModel): Boolean {
    return model is NotebookFileEditorModel
  }

  override fun createEditorWithProvider(project: Project, lifetime: Lifetime, file: VirtualFile, model: FileEditorModel): FileEditorWithProvider {
    val fileEditorProvider = FrontendDefaultFileEditorProvider(model.provider)
    // The cast holds only because accept returned true for this model.
    val fileEditor = FrontendDefaultFileEditor(file, lifetime, model as NotebookFileEditorModel)
    // Without a frontend editor the file editor is returned uncustomized
    customize(
      project,
      model.editorId.toEditorOrNull() ?: return FileEditorWithProvider(fileEditor, fileEditorProvider),
      lifetime.createNestedDisposable()
    )
    // The same pair is returned whether or not customization ran, because customize only changes
    // the Editor.
    return FileEditorWithProvider(fileEditor, fileEditorProvider)
  }

  companion object {
    /**
     * customize can be called from outside this class, and then the caller's disposable alone
     * decides how long the mode subscription lasts.
     */
    fun customize(project: Project, editor: Editor, disposable: Disposable) {
      NotebookEditorAppearance.NOTEBOOK_APPEARANCE_KEY.set(editor, DefaultNotebookEditorAppearance)
      if (editor is EditorImpl) {
        // The listener is tied to editor.disposable, not the passed disposable, so it lives as
        // long as the editor; the !! throws if the editor has no project.
        editor.addEditorMouseListener(NotebookEditorMouseListener(editor.project!!), editor.disposable)
      }
      editor.installNotebookEditorView()
      // Disposing the disposable closes the bus connection, so mode changes stop reaching this
      // editor when its lifetime ends.
      project.messageBus.connect(disposable).subscribe(NOTEBOOK_EDITOR_MODE, NotebookEditorModeListenerAdapter(editor))
    }
  }
}
