/*
 * Declares an empty callback interface for the deeplink manager.
 */
package ch.evtevex.bring.deeplinks

interface BringDeeplinkManagerCallback
