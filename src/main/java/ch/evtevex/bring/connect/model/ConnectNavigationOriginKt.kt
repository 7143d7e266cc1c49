/*
 * Reads the navigation origin stored in a Bundle.
 */
@file:JvmName("ConnectNavigationOriginKt")

package ch.evtevex.bring.connect.model

import android.os.Bundle

/**
 * Returns default if the Bundle is null, the key is missing, or the value isn't a
 * ConnectNavigationOrigin.
 */
fun Bundle?.getConnectNavigationOrigin(
    default: ConnectNavigationOrigin = ConnectNavigationOrigin.DEFAULT
): ConnectNavigationOrigin = this?.getSerializable("navigationOrigin") as? ConnectNavigationOrigin ?: default
