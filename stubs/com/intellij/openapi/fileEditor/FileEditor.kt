// Stand-in for the host: a file editor and what creates it.
package com.intellij.openapi.fileEditor

interface FileEditor

interface FileEditorProvider
