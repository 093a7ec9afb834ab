/*
 * Builds the Swing panel for a notebook's above-cell delimiter from its protocol view model,
 * passing in the model's editor, its resolved actions and whether the cell is a code cell.
 */
package com.intellij.cwm.guest.notebooks

import com.jetbrains.rd.ide.model.BeAboveCellDelimiter
import com.jetbrains.rd.ui.bindable.ViewBinder
import com.jetbrains.rd.ui.bindable.getAction
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.editors.toEditor
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookAboveCellDelimiterPanel
import javax.swing.JComponent

internal class AboveCellDelimiterViewControl : ViewBinder<BeAboveCellDelimiter> {
  override fun bind(viewModel: BeAboveCellDelimiter, lifetime: Lifetime): JComponent {
    val editor = viewModel.editorId.toEditor()
    // Each action is resolved for this lifetime, and any that resolves to null is dropped, so the
    // panel may get fewer actions than the model lists.
    val actions = viewModel.actions.mapNotNull { it.getAction(lifetime) }.toTypedArray()
    return NotebookAboveCellDelimiterPanel(editor).apply {
      initialize(actions, viewModel.isCodeCell)
    }
  }
}
