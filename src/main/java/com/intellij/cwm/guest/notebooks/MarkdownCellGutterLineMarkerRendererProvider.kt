/*
 * Builds the gutter renderer for Markdown cells from a line marker model. The model must be a
 * notebook renderer model with an inlay id, and that backend id must map to a frontend inlay id;
 * if any step fails, no renderer is made.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.editor.markup.LineMarkerRenderer
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.LineMarkerHighlighterModel
import com.jetbrains.rd.ide.model.NotebookLineMarkerRendererModel
import com.jetbrains.rdclient.daemon.highlighters.inlays.backendToFrontendInlayIdMap
import com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers.FrontendLineMarkerRendererProvider
import org.jetbrains.plugins.notebooks.ui.visualization.MarkdownCellGutterLineMarkerRenderer

internal class MarkdownCellGutterLineMarkerRendererProvider : FrontendLineMarkerRendererProvider {
  /**
   * The id is the qualified name of the renderer class this provider creates.
   */
  override val id: String = MarkdownCellGutterLineMarkerRenderer::class.qualifiedName!!

  override fun createRenderer(
    model: LineMarkerHighlighterModel,
    highlighter: RangeHighlighter,
    project: Project?,
  ): LineMarkerRenderer? {
    // A renderer model of any other type gives null at once.
    val renderer = model.renderer as? NotebookLineMarkerRendererModel ?: return null
    val backendInlayId = renderer.inlayId ?: return null
    // The map stores the frontend id in a form that is widened to Long. A backend id with no entry
    // yields null.
    val frontendInlayId = backendToFrontendInlayIdMap[backendInlayId]?.toLong() ?: return null
    return MarkdownCellGutterLineMarkerRenderer(highlighter, frontendInlayId)
  }
}
