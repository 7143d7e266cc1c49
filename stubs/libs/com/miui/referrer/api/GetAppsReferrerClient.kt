// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), which no registry serves; the AppsFlyer
// SDK asks it for the install referrer when tracking starts. It stands for a device without the GetApps store: the
// connection reports the service as unavailable, so the SDK goes on without that referrer.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

  private var details: GetAppsReferrerDetails? = null

  fun isReady(): Boolean = details != null

  fun startConnection(listener: GetAppsReferrerStateListener) {
    listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
  }

  fun getInstallReferrer(): GetAppsReferrerDetails =
    details ?: throw IllegalStateException("GetApps referrer service is not connected")

  fun endConnection() {
    details = null
  }

  class Builder internal constructor() {
    fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
  }

  companion object {
    const val SERVICE_UNAVAILABLE = 1

    @Suppress("UNUSED_PARAMETER")
    fun newBuilder(context: Context): Builder = Builder()
  }
}
