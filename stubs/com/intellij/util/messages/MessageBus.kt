// Stand-in for the host: the message buses of the application and its projects.
package com.intellij.util.messages

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

class Topic<L : Any>(private val name: String) {
  override fun toString() = name
}

class MessageBus(parent: MessageBus?) {
  private val children = mutableListOf<MessageBus>()
  private val subscriptions = mutableListOf<Pair<Topic<*>, Any>>()

  init {
    parent?.children?.add(this)
  }

  /** A connection whose subscriptions end when [parentDisposable] is disposed. */
  fun connect(parentDisposable: Disposable) = MessageBusConnection(parentDisposable)

  /** Hands [event] to each subscriber of [topic] on this bus and on the buses below it. */
  fun <L : Any> publish(topic: Topic<L>, event: (L) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    subscriptions.filter { it.first === topic }.forEach { event(it.second as L) }
    children.forEach { it.publish(topic, event) }
  }

  inner class MessageBusConnection(private val parentDisposable: Disposable) {
    fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
      val subscription = topic to handler
      subscriptions += subscription
      Disposer.register(parentDisposable) { subscriptions -= subscription }
    }
  }
}

/** The application's bus: what it publishes reaches every project's bus. */
val applicationMessageBus = MessageBus(null)
