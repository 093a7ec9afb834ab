// Stand-in for the host: told of each root model the backend creates.
package com.jetbrains.rd.protocol

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

interface RootExtListener<T> {
  fun extensionCreated(lifetime: Lifetime, session: ClientAppSession, model: T)
}
