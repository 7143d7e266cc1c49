/*
 * Keeps the List<String?>? type for Gson despite erasure.
 */
package ch.evtevex.bring.firebase.remoteconfig

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String?>?>()
