/*
 * Creates the gutter renderer shown below a cell. It narrows the line marker model to the notebook
 * renderer model, then turns its backend inlay id into a frontend one through the shared id map.
 * It yields null when the type, the id or the mapping is absent.
 */
package com.intellij.cwm.guest.notebooks

import com.intellij.openapi.editor.markup.LineMarkerRenderer
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.LineMarkerHighlighterModel
import com.jetbrains.rd.ide.model.NotebookLineMarkerRendererModel
import com.jetbrains.rdclient.daemon.highlighters.inlays.backendToFrontendInlayIdMap
import com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers.FrontendLineMarkerRendererProvider
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookBelowCellCellGutterLineMarkerRenderer

internal class NotebookBelowCellCellGutterLineMarkerRendererProvider : FrontendLineMarkerRendererProvider {
  /**
   * The id is the renderer class's qualified name.
   */
  override val id: String = NotebookBelowCellCellGutterLineMarkerRenderer::class.qualifiedName!!

  override fun createRenderer(
    model: LineMarkerHighlighterModel,
    highlighter: RangeHighlighter,
    project: Project?,
  ): LineMarkerRenderer? {
    val renderer = model.renderer as? NotebookLineMarkerRendererModel ?: return null
    // A null inlay id stops the chain here.
    val backendInlayId = renderer.inlayId ?: return null
    // If the backend inlay has no known frontend id, the renderer is skipped, and null is returned
    // instead of a renderer tied to a wrong inlay.
    val frontendInlayId = backendToFrontendInlayIdMap[backendInlayId]?.toLong() ?: return null
    return NotebookBelowCellCellGutterLineMarkerRenderer(highlighter, frontendInlayId)
  }
}
