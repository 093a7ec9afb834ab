/*
 * Supplies the background renderer for code cells. It is built from the highlighter alone, without
 * any inlay id or model data.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.LineMarkerHighlighterModel
import com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers.FrontendLineMarkerRendererProvider
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookCodeCellBackgroundLineMarkerRenderer

internal class NotebookCodeCellBackgroundLineMarkerRendererProvider : FrontendLineMarkerRendererProvider {
  /**
   * The id is the qualified name of the background renderer class.
   */
  override val id: String = NotebookCodeCellBackgroundLineMarkerRenderer::class.qualifiedName!!

  /**
   * Never returns null, because the result depends on nothing but the highlighter.
   */
  override fun createRenderer(
    model: LineMarkerHighlighterModel,
    highlighter: RangeHighlighter,
    project: Project?,
  ): NotebookCodeCellBackgroundLineMarkerRenderer = NotebookCodeCellBackgroundLineMarkerRenderer(highlighter)
}
