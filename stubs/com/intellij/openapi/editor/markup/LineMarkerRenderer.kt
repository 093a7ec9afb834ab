// Stand-in for the host: a highlighted range and what draws its line marker.
package com.intellij.openapi.editor.markup

interface RangeHighlighter

interface LineMarkerRenderer
