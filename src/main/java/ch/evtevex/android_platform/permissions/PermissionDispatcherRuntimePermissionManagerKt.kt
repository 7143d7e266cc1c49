/*
 * Supplies the no-op default never-ask-again callback, exposed to Java under this fixed class
 * name.
 */
@file:JvmName("PermissionDispatcherRuntimePermissionManagerKt")

package ch.evtevex.android_platform.permissions

public val DEFAULT_ON_NEVER_ASK_AGAIN_FUNCTION: () -> Unit = {}
