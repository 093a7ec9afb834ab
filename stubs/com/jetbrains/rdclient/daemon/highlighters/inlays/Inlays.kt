// Stand-in for the host: the frontend inlays made for the backend's.
package com.jetbrains.rdclient.daemon.highlighters.inlays

/** Backend inlay id to frontend inlay id, filled by the host. */
val backendToFrontendInlayIdMap = HashMap<Long, Int>()
