/*
 * Reads an HTTP response body fully into memory and returns its bytes, turning any IOException
 * into a BringServiceException that carries the original cause.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.rest.service.BringServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ProfilePictureResponseExtractor {
	
	/**
	 * Converts a http retrofit response to a byte buffer
	 */
	public byte[] extractFromResponse(ResponseBody body) throws BringServiceException {
		try {
			final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

			final InputStream inputStream = body.byteStream();

			int nRead;
			final byte[] data = new byte[1024];
			// read returns -1 only at end of stream; each pass copies the 0 to 1024 bytes just
			// read, so a 2500-byte body takes passes of 1024, 1024 and 452 bytes.
			while ((nRead = inputStream.read(data)) > -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();
			return buffer.toByteArray();
		} catch (final IOException e) {
			e.printStackTrace();
			throw new BringServiceException("error while extracting image bytes from HTTP response", e);
		}
	}
	
}
