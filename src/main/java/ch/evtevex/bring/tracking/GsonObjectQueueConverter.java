/*
 * Converts objects of one class to and from JSON bytes for a tape2 ObjectQueue, using the Gson and
 * Class given at construction. Both directions use the default charset, so encoding and decoding
 * agree.
 */
package ch.evtevex.bring.tracking;

import com.google.gson.Gson;
import com.squareup.tape2.ObjectQueue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class GsonObjectQueueConverter<T> implements ObjectQueue.Converter<T> {

	private final Gson gson;
	private final Class<T> type;

	public GsonObjectQueueConverter(final Gson gson, final Class<T> type) {
		this.gson = gson;
		this.type = type;
	}

	@Override
	public T from(final byte[] bytes) {
		final Reader reader = new InputStreamReader(new ByteArrayInputStream(bytes));
		return gson.fromJson(reader, type);
	}

	@Override
	public void toStream(final T object, final OutputStream bytes) throws IOException {
		final Writer writer = new OutputStreamWriter(bytes);
		gson.toJson(object, writer);
		// Closing flushes the writer's buffered characters into the stream; without it, part of
		// the JSON could be missing. Closing also closes the stream passed in.
		writer.close();
	}
}
