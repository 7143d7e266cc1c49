/*
 * SHA-256 helpers returning lowercase hex; the short form keeps the last 32 of 64 characters.
 */
package ch.evtevex.bring.lib.utils

import com.google.common.hash.Hashing
import java.nio.charset.Charset

fun hashSha256(string:String) : String = Hashing.sha256().hashString(string, Charset.forName("UTF-8")).toString()

fun hashSha256Last32Chars(userUuid:String) : String = hashSha256(userUuid).takeLast(32)
