package ch.evtevex.common.lib

import android.content.Context

/**
 * Contract that gives common code the app context, a default web client id and a version name.
 */
interface BringBaseApplication {
    val context: Context
    val defaultWebClientId: String
    val versionNameWithoutHotfix: String
}
