/*
 * Hashes a string's bytes with SHA-256 into 64 lowercase hex characters; the 32-character variant
 * keeps the hex of the last 16 bytes.
 */
package ch.evtevex.bring.utils

import java.security.MessageDigest

fun hashSha256(s: String): String {
    val bytes = s.toByteArray()
    val md = MessageDigest.getInstance("SHA-256")
    val digest = md.digest(bytes)
    return digest.fold("", { str, it -> str + "%02x".format(it) })
}

fun hashSha256Last32Chars(userUuid: String): String {
    return hashSha256(userUuid).takeLast(32)
}
