/*
 * Read-write contract for a nullable GCM registration ID string.
 */
package ch.evtevex.common.lib.preferences

interface ThirdPartySettings {
   var gcmRegistrationId: String?
}
