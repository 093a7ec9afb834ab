// Stand-in for the host: the notebook view of an editor, its delimiter panel and its line marker renderers.
package org.jetbrains.plugins.notebooks.ui.visualization

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.markup.LineMarkerRenderer
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.Key
import javax.swing.JButton
import javax.swing.JPanel

interface NotebookEditorAppearance {
  companion object {
    val NOTEBOOK_APPEARANCE_KEY = Key<NotebookEditorAppearance>("notebook.appearance")
  }
}

/** Set on an editor once its notebook view is installed. */
val NOTEBOOK_EDITOR_VIEW_KEY = Key<Boolean>("notebook.editor.view")

fun Editor.installNotebookEditorView() = NOTEBOOK_EDITOR_VIEW_KEY.set(this, true)

/** The panel above a cell: a button for each action it is given. */
class NotebookAboveCellDelimiterPanel(val editor: Editor) : JPanel() {
  var isCodeCell = false
    private set

  fun initialize(actions: Array<AnAction>, isCodeCell: Boolean) {
    actions.forEach { add(JButton(it.templateText)) }
    this.isCodeCell = isCodeCell
  }
}

abstract class NotebookLineMarkerRenderer(val highlighter: RangeHighlighter, val inlayId: Long? = null) : LineMarkerRenderer

class MarkdownCellGutterLineMarkerRenderer(highlighter: RangeHighlighter, inlayId: Long) : NotebookLineMarkerRenderer(highlighter, inlayId)

class NotebookAboveCodeCellGutterLineMarkerRenderer(highlighter: RangeHighlighter, inlayId: Long) : NotebookLineMarkerRenderer(highlighter, inlayId)

class NotebookBelowCellCellGutterLineMarkerRenderer(highlighter: RangeHighlighter, inlayId: Long) : NotebookLineMarkerRenderer(highlighter, inlayId)

class NotebookCellToolbarGutterLineMarkerRenderer(highlighter: RangeHighlighter, inlayId: Long) : NotebookLineMarkerRenderer(highlighter, inlayId)

class NotebookCellLineNumbersLineMarkerRenderer(highlighter: RangeHighlighter) : NotebookLineMarkerRenderer(highlighter)

class NotebookCodeCellBackgroundLineMarkerRenderer(highlighter: RangeHighlighter) : NotebookLineMarkerRenderer(highlighter)

class NotebookTextCellBackgroundLineMarkerRenderer(highlighter: RangeHighlighter) : NotebookLineMarkerRenderer(highlighter)
