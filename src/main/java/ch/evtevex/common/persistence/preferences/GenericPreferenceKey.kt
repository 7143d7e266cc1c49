/*
 * Supplies the string key under which PreferenceHelper reads and writes values.
 */
package ch.evtevex.common.persistence.preferences

interface GenericPreferenceKey {

	val key: String
}
