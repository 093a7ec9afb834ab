// Stand-in for the host: the frontend's open editors, by id.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.EditorId

/** Filled by the host as editors open. */
val frontendEditors = HashMap<EditorId, Editor>()

fun EditorId.toEditorOrNull(): Editor? = frontendEditors[this]

fun EditorId.toEditor(): Editor = toEditorOrNull() ?: error("No frontend editor for $this")
