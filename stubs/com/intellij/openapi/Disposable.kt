// Stand-in for the host: something to dispose, see Disposer.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
