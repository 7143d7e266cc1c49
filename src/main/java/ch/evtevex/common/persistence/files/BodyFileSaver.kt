/*
 * Maps an optional download body to a deferred write into a file named after the URL's last
 * segment, so "a/b/c.pdf" gives "c.pdf"; no body gives an empty result.
 */
package ch.evtevex.common.persistence.files

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional
import okhttp3.ResponseBody

internal class BodyFileSaver(private val storage: FileStorage, private val url: String) : Function<Optional<ResponseBody>, Single<Optional<File>>> {

	override fun apply(responseBodyOptional: Optional<ResponseBody>): Single<Optional<File>> {
		return if (responseBodyOptional.isPresent) {
			val body = responseBodyOptional.get()
			val fileName = url.substringAfterLast("/")

			// fromCallable runs the write only on subscription.
			Single.fromCallable<Optional<File>>(DownloadedFileWriter(storage, fileName, body))

		} else Single.just(Optional.empty())
	}
}
