// Stand-in for the host: mouse handling in a notebook editor.
package com.jetbrains.rdclient.daemon.notebook

import com.intellij.openapi.editor.event.EditorMouseListener
import com.intellij.openapi.project.Project

class NotebookEditorMouseListener(val project: Project) : EditorMouseListener
