// Stand-in for the host: an open project.
package com.intellij.openapi.project

import com.intellij.util.messages.applicationMessageBus

class Project {
  val messageBus = applicationMessageBus
}
