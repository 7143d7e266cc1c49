/*
 * Reads a present file's whole text in the platform default charset; an absent file gives an empty
 * string, and read errors propagate as IOException.
 */
package ch.evtevex.common.persistence.files

import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.Optional

internal object FileContentReader : Function<Optional<File>, String> {

	@Throws(IOException::class)
	override fun apply(fileOptional: Optional<File>): String {
		return if (fileOptional.isPresent) {
			val file = fileOptional.get()
			file.readText(Charset.defaultCharset())
		} else ""

	}
}
