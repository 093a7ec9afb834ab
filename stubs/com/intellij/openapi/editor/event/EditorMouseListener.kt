// Stand-in for the host: a listener to mouse events in an editor.
package com.intellij.openapi.editor.event

interface EditorMouseListener
