/*
 * Opens the response body of an HTTP connection as a stream. It connects, rejects any status
 * outside the 2xx range, and unwraps gzip-encoded bodies. The caller owns the returned stream and
 * must close it.
 */
package com.braze.communication;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

public final class BrazeResponseStreams {
    public static final FilterInputStream openResponseStream(HttpURLConnection httpURLConnection) throws com.braze.exceptions.a, IOException {
        int unused = b.b;
        httpURLConnection.connect();
        int responseCode = httpURLConnection.getResponseCode();
        // Integer division keeps only the hundreds digit, so 200 and 204 pass, while 304 becomes 3
        // and 199 becomes 1 and both throw.
        if (responseCode / 100 != 2) {
            throw new com.braze.exceptions.a("Bad HTTP response code from Braze: [" + responseCode
                    + "] to url: " + httpURLConnection.getURL());
        }
        // The match is case-insensitive, and a null encoding makes equalsIgnoreCase return false,
        // so the body is then read buffered.
        if ("gzip".equalsIgnoreCase(httpURLConnection.getContentEncoding())) {
            return new GZIPInputStream(httpURLConnection.getInputStream());
        }
        return new BufferedInputStream(httpURLConnection.getInputStream());
    }
}
