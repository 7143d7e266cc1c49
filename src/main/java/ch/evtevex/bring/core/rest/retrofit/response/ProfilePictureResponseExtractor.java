/*
 * Reads an HTTP response body to its end and returns all of its bytes as one array. Any I/O
 * failure becomes a BringServiceException that keeps the original cause.
 */
package ch.evtevex.bring.core.rest.retrofit.response;

import ch.evtevex.bring.lib.rest.service.BringServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ProfilePictureResponseExtractor {

	public byte[] extractFromResponse(ResponseBody responseBody) throws BringServiceException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			InputStream inputStream = responseBody.byteStream();

			int nRead;
			byte[] data = new byte[1024];

			// read returns -1 at end of stream, and each chunk of up to 1024 bytes is copied. For
			// example, a 2500-byte body is copied as chunks of 1024, 1024 and 452 bytes.
			while ((nRead = inputStream.read(data)) > -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();
			return buffer.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw new BringServiceException("error while extracting image bytes from HTTP response", e);
		}
	}
}
