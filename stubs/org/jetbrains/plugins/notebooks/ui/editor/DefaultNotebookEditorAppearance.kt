// Stand-in for the host: the default look of a notebook editor.
package org.jetbrains.plugins.notebooks.ui.editor

import org.jetbrains.plugins.notebooks.ui.visualization.NotebookEditorAppearance

object DefaultNotebookEditorAppearance : NotebookEditorAppearance
