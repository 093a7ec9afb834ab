// Stand-in for the host: the frontend's file editors for the backend's models.
package com.jetbrains.rdclient.fileEditors

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.util.lifetime.Lifetime

class FrontendDefaultFileEditor(val file: VirtualFile, val lifetime: Lifetime, val model: FileEditorModel) : FileEditor

class FrontendDefaultFileEditorProvider(val provider: String) : FileEditorProvider

interface FrontendFileEditorModelHandler {
  fun accept(project: Project, file: VirtualFile, model: FileEditorModel): Boolean

  fun createEditorWithProvider(project: Project, lifetime: Lifetime, file: VirtualFile, model: FileEditorModel): FileEditorWithProvider
}
