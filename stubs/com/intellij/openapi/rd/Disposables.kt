// Stand-in for the host: disposables that follow an rd lifetime.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(): Disposable = Disposable {}.also { onTermination { Disposer.dispose(it) } }
