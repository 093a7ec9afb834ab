// Stand-in for the host: the client's session with the backend.
package com.intellij.openapi.client

class ClientAppSession
