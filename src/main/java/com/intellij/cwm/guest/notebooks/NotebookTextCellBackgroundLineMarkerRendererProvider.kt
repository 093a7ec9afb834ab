/*
 * Lets the frontend draw the background of notebook text cells by turning line marker highlighters
 * into NotebookTextCellBackgroundLineMarkerRenderer instances.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.LineMarkerHighlighterModel
import com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers.FrontendLineMarkerRendererProvider
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookTextCellBackgroundLineMarkerRenderer

class NotebookTextCellBackgroundLineMarkerRendererProvider : FrontendLineMarkerRendererProvider {
  /**
   * The id is derived from the renderer's own class name, so it follows that class if it is
   * renamed.
   */
  override val id: String = NotebookTextCellBackgroundLineMarkerRenderer::class.qualifiedName!!

  /**
   * The model and project are ignored, and each call builds a new renderer for the given
   * highlighter.
   */
  override fun createRenderer(
    model: LineMarkerHighlighterModel,
    highlighter: RangeHighlighter,
    project: Project?
  ): NotebookTextCellBackgroundLineMarkerRenderer =
    NotebookTextCellBackgroundLineMarkerRenderer(highlighter)
}
