// Stand-in for the host: views bound to backend view models.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.rd.ide.model.BeActionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

interface ViewBinder<T> {
  fun bind(viewModel: T, lifetime: Lifetime): JComponent
}

@Suppress("UNUSED_PARAMETER")
fun BeActionModel.getAction(lifetime: Lifetime): AnAction? = ActionManager.getAction(actionId)
