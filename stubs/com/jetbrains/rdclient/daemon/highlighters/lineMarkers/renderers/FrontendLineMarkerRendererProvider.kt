// Stand-in for the host: makes the renderer of a line marker that the backend sent.
package com.jetbrains.rdclient.daemon.highlighters.lineMarkers.renderers

import com.intellij.openapi.editor.markup.LineMarkerRenderer
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.LineMarkerHighlighterModel

interface FrontendLineMarkerRendererProvider {
  val id: String

  fun createRenderer(model: LineMarkerHighlighterModel, highlighter: RangeHighlighter, project: Project?): LineMarkerRenderer?
}
