/*
 * Copies the body of a Retrofit response into a byte array for a profile picture, turning any read
 * failure into BringServiceException.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.lib.rest.service.BringServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

public class ProfilePictureResponseExtractor {

	/**
	 * Reads the whole body into memory in 1024-byte chunks. Any read error is rethrown as
	 * BringServiceException.
	 */
	public byte[] extractFromResponse(Response response) throws BringServiceException {
		// Never returned as null: the method either assigns the full array or throws.
		byte[] result = null;
		
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			InputStream inStream = response.getBody().in();

			int bytesRead = -1;
			byte[] buffer = new byte[1024];

			// read returns -1 only at end of stream; a 2500-byte body arrives as 1024, 1024 and
			// 452 bytes, and only those counts are written each time.
			while ((bytesRead = inStream.read(buffer)) > -1) {
				baos.write(buffer, 0, bytesRead);
			}

			baos.flush();
			result = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw new BringServiceException("error while extracting image bytes from HTTP response", e);
		}
		
		return result;
	}

}
