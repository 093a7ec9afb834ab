// Stand-in for the host: an editor.
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project

interface Editor {
  val project: Project?
}
