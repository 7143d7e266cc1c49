/*
 * Initializes nothing; it only logs a debug message and ignores the context.
 */
package ch.evtevex.bring.utils

import android.content.Context

import timber.log.Timber

fun initializeStetho(context: Context) {
    Timber.d("initializeStetho() called -- no-op");
}
