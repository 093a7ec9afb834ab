/*
 * Checks the plug-in's registered extensions against the stubbed host: the line marker renderer
 * providers, the file editor model handler, the NotebooksModel root listener and the delimiter
 * view binder. Extensions are loaded from the descriptor through extensions, given rd models, and
 * then checked through editor keys, bus events or the renderers they return. Host state here is
 * global: frontendEditors, backendToFrontendInlayIdMap, ActionManager and the shared bus. For that
 * reason the tests use different editor ids and inlay ids.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.*
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.protocol.RootExtListener
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.daemon.highlighters.inlays.backendToFrontendInlayIdMap
import com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers.FrontendLineMarkerRendererProvider
import com.jetbrains.rdclient.daemon.notebook.NotebookEditorMouseListener
import com.jetbrains.rdclient.editors.frontendEditors
import com.jetbrains.rdclient.fileEditors.*
import example.extensions
import org.jetbrains.plugins.notebooks.ui.editor.DefaultNotebookEditorAppearance
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.*
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorMode.*
import org.jetbrains.plugins.notebooks.ui.visualization.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JButton

class NotebooksTest {
  /**
   * JUnit creates a new instance for each test, so when one test terminates this lifetime, the
   * lifetimes of the other tests stay alive.
   */
  private val lifetime = Lifetime()
  private val project = Project()
  private val file = VirtualFile("/notebook.ipynb")
  /**
   * All tests share one highlighter, so assertSame can check that a renderer keeps the highlighter
   * it was given.
   */
  private val highlighter = object : RangeHighlighter {}
  private val providers = extensions<FrontendLineMarkerRendererProvider>("lineMarkerRendererProvider")
  private val handler = extensions<FrontendFileEditorModelHandler>("fileEditorModelHandler").single()

  private fun openEditor(id: Int) = EditorImpl(project).also { frontendEditors[EditorId(id)] = it }

  /**
   * Cast to a nullable renderer so the tests can assert null for models a provider rejects.
   */
  private fun render(id: String, model: LineMarkerRendererModel) =
    providers.single { it.id == id }.createRenderer(LineMarkerHighlighterModel(model), highlighter, project) as NotebookLineMarkerRenderer?

  @Test
  fun `each provider answers to the name of the renderer it makes`() {
    // The seven ids must be distinct, because a duplicate would make providers.single fail inside
    // render.
    assertEquals(7, providers.map { it.id }.toSet().size)
    // Mapped so that the inlay-based providers also return a renderer for 100.
    backendToFrontendInlayIdMap[100L] = 10
    providers.forEach { assertEquals(it.id, render(it.id, NotebookLineMarkerRendererModel(it.id, 100L))!!.javaClass.name) }
  }

  @Test
  fun `notebook editor is customized and follows the mode until its lifetime ends`() {
    val model = NotebookFileEditorModel("notebook", EditorId(1))
    assertTrue(handler.accept(project, file, model))
    assertFalse(handler.accept(project, file, FileEditorModel("text")))
    // Opened before createEditorWithProvider, because the handler finds the editor by the model's
    // EditorId(1).
    val editor = openEditor(1)
    val (fileEditor, provider) = handler.createEditorWithProvider(project, lifetime, file, model)
    assertSame(model, (fileEditor as FrontendDefaultFileEditor).model)
    assertEquals("notebook", (provider as FrontendDefaultFileEditorProvider).provider)
    assertSame(DefaultNotebookEditorAppearance, NotebookEditorAppearance.NOTEBOOK_APPEARANCE_KEY.get(editor))
    assertEquals(true, NOTEBOOK_EDITOR_VIEW_KEY.get(editor))
    assertSame(project, (editor.mouseListeners.single() as NotebookEditorMouseListener).project)
    // EDIT reaches the editor while the lifetime is alive. COMMAND is published after termination
    // and must not reach it, so the key stays EDIT.
    setMode(EDIT)
    lifetime.terminate()
    setMode(COMMAND)
    assertEquals(EDIT, NOTEBOOK_EDITOR_MODE_KEY.get(editor))
    // An editor id with no frontend editor gives the file editor back, uncustomized.
    val unknown = NotebookFileEditorModel("notebook", EditorId(2))
    assertSame(unknown, (handler.createEditorWithProvider(project, lifetime, file, unknown).fileEditor as FrontendDefaultFileEditor).model)
  }

  @Test
  fun `editorMode true gives EDIT, false COMMAND, and nothing once the lifetime ends`() {
    val modes = mutableListOf<NotebookEditorMode>()
    // In these stubs the project's bus is the application bus, so this subscription sees
    // everything published there.
    project.messageBus.connect(Disposable {}).subscribe(NOTEBOOK_EDITOR_MODE, NotebookEditorModeListener { modes += it })
    val notebooks = NotebooksModel()
    extensions<RootExtListener<NotebooksModel>>("rootExtListener", NotebooksModel::class.java).single().extensionCreated(lifetime, ClientAppSession(), notebooks)
    // Setting true then false must publish EDIT then COMMAND, and the set after termination must
    // publish nothing.
    notebooks.editorMode.set(true)
    notebooks.editorMode.set(false)
    lifetime.terminate()
    notebooks.editorMode.set(true)
    assertEquals(listOf(EDIT, COMMAND), modes)
  }

  @Test
  fun `delimiter panel shows the resolved actions in order, with the code-cell flag`() {
    val editor = openEditor(3)
    ActionManager.registerAction("test.first", AnAction("First"))
    ActionManager.registerAction("test.second", AnAction("Second"))
    // The unregistered middle id checks that missing actions are dropped while the rest keep their
    // given order.
    val delimiter = BeAboveCellDelimiter(EditorId(3), listOf("test.second", "test.missing", "test.first").map(::BeActionModel), true)
    val binder = extensions<ViewBinder<BeAboveCellDelimiter>>("viewBinder", BeAboveCellDelimiter::class.java).single()
    val panel = binder.bind(delimiter, lifetime) as NotebookAboveCellDelimiterPanel
    assertSame(editor, panel.editor)
    assertEquals(listOf("Second", "First"), panel.components.map { (it as JButton).text })
    assertTrue(panel.isCodeCell)
  }

  @Test
  fun `inlay-based providers need a notebook renderer model with a mapped inlay id`() {
    // 200 is mapped to 20, and 201 stays unmapped for the null cases below.
    backendToFrontendInlayIdMap[200L] = 20
    for (renderer in listOf(MarkdownCellGutterLineMarkerRenderer::class, NotebookAboveCodeCellGutterLineMarkerRenderer::class,
      NotebookBelowCellCellGutterLineMarkerRenderer::class, NotebookCellToolbarGutterLineMarkerRenderer::class)) {
      val id = renderer.java.name
      val rendered = render(id, NotebookLineMarkerRendererModel(id, 200L))!!
      assertEquals(20L, rendered.inlayId)
      assertSame(highlighter, rendered.highlighter)
      // A null inlay id, an unmapped inlay id and the base model type each give no renderer.
      assertNull(render(id, NotebookLineMarkerRendererModel(id, null)))
      assertNull(render(id, NotebookLineMarkerRendererModel(id, 201L)))
      assertNull(render(id, LineMarkerRendererModel(id)))
    }
  }

  @Test
  fun `highlighter-only providers give a renderer whatever the model`() {
    for (renderer in listOf(NotebookCellLineNumbersLineMarkerRenderer::class, NotebookCodeCellBackgroundLineMarkerRenderer::class,
      NotebookTextCellBackgroundLineMarkerRenderer::class)) {
      val id = renderer.java.name
      // These renderers take only the highlighter, so the base model and an unmapped inlay id
      // still produce one.
      assertSame(highlighter, render(id, LineMarkerRendererModel(id))!!.highlighter)
      assertSame(highlighter, render(id, NotebookLineMarkerRendererModel(id, 201L))!!.highlighter)
    }
  }
}
