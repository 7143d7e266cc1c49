/*
 * Writes a count, then a key, a type tag and a value for each entry. create reads that same
 * sequence back into a LinkedHashMap, so the entry order survives, and the two methods must read
 * and write fields in the same order. Types not listed come back as text: a Short 5 is read back
 * as the String "5".
 */
package ch.evtevex.common.tracking.parceler

import android.os.Parcel
import kotlinx.parcelize.Parceler

/**
 * Parcels a map of property values (strings, numbers, booleans or null). Each value is written
 * after the ordinal of its [ValueType]; values of other types are written as their text.
 */
object ToAnyMapParceler : Parceler<Map<String, Any?>?> {

    /**
     * The ordinal is the tag in the parcel, and create maps it back with entries[ordinal]; a tag
     * outside 0..6 throws an index error.
     */
    enum class ValueType {
        STRING,
        INT,
        LONG,
        FLOAT,
        DOUBLE,
        BOOLEAN,
        NULL
    }

    /**
     * A null map is written as size 0, so it is read back as an empty map.
     */
    override fun Map<String, Any?>?.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(this?.size ?: 0)
        this?.forEach { (key, value) ->
            parcel.writeString(key)
            when (value) {
                is String -> {
                    parcel.writeInt(ValueType.STRING.ordinal)
                    parcel.writeString(value)
                }
                is Int -> {
                    parcel.writeInt(ValueType.INT.ordinal)
                    parcel.writeInt(value)
                }
                is Long -> {
                    parcel.writeInt(ValueType.LONG.ordinal)
                    parcel.writeLong(value)
                }
                is Float -> {
                    parcel.writeInt(ValueType.FLOAT.ordinal)
                    parcel.writeFloat(value)
                }
                is Double -> {
                    parcel.writeInt(ValueType.DOUBLE.ordinal)
                    parcel.writeDouble(value)
                }
                is Boolean -> {
                    parcel.writeInt(ValueType.BOOLEAN.ordinal)
                    // A Boolean is stored as an int; create treats only 1 as true.
                    parcel.writeInt(if (value) 1 else 0)
                }
                // NULL has a tag but no payload, so create reads nothing further for it.
                null -> parcel.writeInt(ValueType.NULL.ordinal)
                else -> {
                    parcel.writeInt(ValueType.STRING.ordinal)
                    parcel.writeString(value.toString())
                }
            }
        }
    }

    override fun create(parcel: Parcel): Map<String, Any?> {
        val size = parcel.readInt()
        val map = LinkedHashMap<String, Any?>(size)
        repeat(size) {
            val key = parcel.readString() ?: ""
            map[key] = when (ValueType.entries[parcel.readInt()]) {
                ValueType.STRING -> parcel.readString()
                ValueType.INT -> parcel.readInt()
                ValueType.LONG -> parcel.readLong()
                ValueType.FLOAT -> parcel.readFloat()
                ValueType.DOUBLE -> parcel.readDouble()
                ValueType.BOOLEAN -> parcel.readInt() == 1
                ValueType.NULL -> null
            }
        }
        return map
    }
}
