// Stand-in for the host: a file.
package com.intellij.openapi.vfs

class VirtualFile(val path: String)
