// Stand-in for the host: its message bus, which the application and its projects share.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

class Topic<L : Any>(val name: String)

class MessageBus {
  private val subscriptions = mutableListOf<Pair<Topic<*>, Any>>()

  fun connect(parentDisposable: Disposable) = MessageBusConnection(parentDisposable)

  fun <L : Any> publish(topic: Topic<L>, event: (L) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    subscriptions.filter { it.first === topic }.forEach { event(it.second as L) }
  }

  inner class MessageBusConnection(private val parentDisposable: Disposable) {
    fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
      val subscription = topic to handler
      subscriptions += subscription
      Disposer.register(parentDisposable) { subscriptions -= subscription }
    }
  }
}

/**
 * Shared by all here; the platform gives each project its own bus under the application's.
 */
val applicationMessageBus = MessageBus()
