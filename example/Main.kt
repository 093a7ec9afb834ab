// Plays the host: loads the plug-in from its descriptor and drives each of its jobs once.
package example

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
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
import com.jetbrains.rdclient.editors.frontendEditors
import com.jetbrains.rdclient.fileEditors.*
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NOTEBOOK_EDITOR_MODE_KEY
import org.jetbrains.plugins.notebooks.ui.visualization.*
import org.w3c.dom.Element
import javax.swing.JButton
import javax.xml.parsers.DocumentBuilderFactory

/** Creates each class that the descriptor registers under [tag] (for [model], where given), as the host does. */
inline fun <reified T> extensions(tag: String, model: Class<*>? = null): List<T> {
  // Uses T's class loader. A missing descriptor gives a null stream, which parse rejects with
  // IllegalArgumentException.
  val descriptor = T::class.java.classLoader.getResourceAsStream("META-INF/plugin.xml")
  val elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor).getElementsByTagName(tag)
  // An element passes when no model is given or when its model attribute equals the model's fully
  // qualified name. Each call builds new instances with the no-argument constructor.
  return (0 until elements.length).map { elements.item(it) as Element }
    .filter { model == null || it.getAttribute("model") == model.name }
    .map { Class.forName(it.getAttribute("implementation")).getDeclaredConstructor().newInstance() as T }
}

fun main() {
  val lifetime = Lifetime()
  val project = Project()
  // Registered before the handler runs, because the notebook model names EditorId(1) and the
  // handler looks the editor up by that id.
  val editor = EditorImpl(project).also { frontendEditors[EditorId(1)] = it }
  val file = VirtualFile("/analysis.ipynb")
  val model = NotebookFileEditorModel("notebook", EditorId(1))
  val handler = extensions<FrontendFileEditorModelHandler>("fileEditorModelHandler").single()
  println("1. accepts notebook model: ${handler.accept(project, file, model)}, plain: ${handler.accept(project, file, FileEditorModel("text"))}")
  val (fileEditor, provider) = handler.createEditorWithProvider(project, lifetime, file, model)
  println("   file editor of ${(fileEditor as FrontendDefaultFileEditor).file.path}, provider ${(provider as FrontendDefaultFileEditorProvider).provider}")
  // These keys hold values only if the handler customized the editor; otherwise null is printed.
  println("   editor: ${NotebookEditorAppearance.NOTEBOOK_APPEARANCE_KEY.get(editor)?.javaClass?.simpleName}, notebook view " +
    "${NOTEBOOK_EDITOR_VIEW_KEY.get(editor)}, mouse listeners ${editor.mouseListeners.map { it.javaClass.simpleName }}")

  val notebooks = NotebooksModel()
  // Each listener registered for NotebooksModel is handed this model and lifetime, and follows
  // editorMode until the lifetime terminates.
  extensions<RootExtListener<NotebooksModel>>("rootExtListener", NotebooksModel::class.java)
    .forEach { it.extensionCreated(lifetime, ClientAppSession(), notebooks) }
  // The test expects true to give EDIT and false to give COMMAND, so the editor ends in COMMAND.
  for (isEditMode in listOf(true, false)) {
    notebooks.editorMode.set(isEditMode)
    println("2. editorMode $isEditMode: the editor is in ${NOTEBOOK_EDITOR_MODE_KEY.get(editor)}")
  }

  // Registered first because the panel looks action ids up in ActionManager when it is bound.
  // Unknown has no action, so it gets no button.
  for (action in listOf("Run", "Add")) ActionManager.registerAction(action, AnAction("$action cell"))
  val delimiter = BeAboveCellDelimiter(EditorId(1), listOf("Run", "Unknown", "Add").map(::BeActionModel), true)
  val panel = extensions<ViewBinder<BeAboveCellDelimiter>>("viewBinder", BeAboveCellDelimiter::class.java).single()
    .bind(delimiter, lifetime) as NotebookAboveCellDelimiterPanel
  println("3. panel above the cell: ${panel.components.map { (it as JButton).text }}, code cell ${panel.isCodeCell}")

  // Must come before rendering, since inlay-based providers give null for an unmapped backend id:
  // 101 gives 7 and 102 gives 8.
  backendToFrontendInlayIdMap += mapOf(101L to 7, 102L to 8)
  val providers = extensions<FrontendLineMarkerRendererProvider>("lineMarkerRendererProvider")
  // Each provider's id is the fully qualified name of the renderer class it builds.
  val rendererIds = listOf("MarkdownCellGutter", "NotebookAboveCodeCellGutter", "NotebookBelowCellCellGutter", "NotebookCellToolbarGutter",
    "NotebookCellLineNumbers", "NotebookCodeCellBackground", "NotebookTextCellBackground")
    .map { "org.jetbrains.plugins.notebooks.ui.visualization.${it}LineMarkerRenderer" }
  fun render(id: String, inlayId: Long) = providers.single { it.id == id }
    .createRenderer(LineMarkerHighlighterModel(NotebookLineMarkerRendererModel(id, inlayId)), object : RangeHighlighter {}, project)
  // i % 2 alternates 101 and 102, so the four inlay-based renderers print 7, 8, 7, 8. The last
  // three take no inlay id and print null.
  rendererIds.forEachIndexed { i, id ->
    val renderer = render(id, 101L + i % 2) as NotebookLineMarkerRenderer
    println("4. ${renderer.javaClass.simpleName}, frontend inlay ${renderer.inlayId}")
  }
  // 103 is unmapped, so the inlay-based Markdown provider gives null.
  println("   backend inlay 103, not mapped yet: ${render(rendererIds[0], 103L)}")

  lifetime.terminate()
  notebooks.editorMode.set(true)
  // Termination removed the handlers tied to the lifetime, so setting true reaches nothing and the
  // key still holds COMMAND.
  println("5. lifetime ended, editorMode true: the editor stays in ${NOTEBOOK_EDITOR_MODE_KEY.get(editor)}")
}
