// Stand-in for the host: the rd models that the backend sends to the frontend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.OptProperty

data class EditorId(val value: Int)

/** An action, by the id that the host registered it under. */
class BeActionModel(val actionId: String)

class BeAboveCellDelimiter(val editorId: EditorId, val actions: List<BeActionModel>, val isCodeCell: Boolean)

class NotebooksModel {
  /** True for edit mode, false for command mode. */
  val editorMode = OptProperty<Boolean>()
}

/** [id] picks the frontend's provider. */
open class LineMarkerRendererModel(val id: String)

class NotebookLineMarkerRendererModel(id: String, val inlayId: Long?) : LineMarkerRendererModel(id)

class LineMarkerHighlighterModel(val renderer: LineMarkerRendererModel)

open class FileEditorModel(val provider: String)

class NotebookFileEditorModel(provider: String, val editorId: EditorId) : FileEditorModel(provider)
