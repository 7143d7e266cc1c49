/*
 * Holds one entry to be indexed. Its equality, hashing and text output use only the four
 * constructor values. The descriptive metadata can be changed after construction.
 */
package ch.evtevex.bring.firebase.appindexing

import android.net.Uri

class BringIndexable(
    val name: String,
    val url: String,
    val availableOffline: Boolean,
    val sliceUri: Uri?,
) {

    /**
     * These three fields take no part in equals, hashCode or toString, so two entries that differ
     * only in description, image or keywords compare equal and collapse to one element in a set.
     */
    var description: String = ""
    var imageUrl: String = ""
    var keywords: List<String> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIndexable) return false

        if (name != other.name) return false
        if (url != other.url) return false
        if (availableOffline != other.availableOffline) return false
        if (sliceUri != other.sliceUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (if (availableOffline) 1 else 0)
        result = 31 * result + (sliceUri?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BringIndexable(name=$name, url=$url, availableOffline=$availableOffline, sliceUri=$sliceUri)"
    }
}
