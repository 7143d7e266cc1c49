// Stand-in for ExoPlayer's extension-okhttp (OkHttpDataSource), which no registry serves; written against ExoPlayer 2.19's HttpDataSource API.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An {@link HttpDataSource} that loads media through an OkHttp {@link Call.Factory} (so the app's
 * OkHttp client with its cache and interceptors is used). Supports GET/POST/HEAD, byte ranges and
 * request properties.
 */
public class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

  /** Creates {@link OkHttpDataSource}s sharing one call factory, user agent and default properties. */
  public static final class Factory implements HttpDataSource.Factory {

    private final Call.Factory callFactory;
    private final RequestProperties defaultRequestProperties = new RequestProperties();
    private String userAgent;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    /** The User-Agent header sent with each request; null sends OkHttp's own. */
    public Factory setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    @Override
    public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
      this.defaultRequestProperties.clearAndSet(defaultRequestProperties);
      return this;
    }

    @Override
    public OkHttpDataSource createDataSource() {
      // Unlike the library's factory, this one has no setters for cache control, a content-type
      // predicate or a transfer listener. Its sources therefore send no Cache-Control header,
      // accept a successful response of any content type and start with no listener.
      return new OkHttpDataSource(callFactory, userAgent, defaultRequestProperties);
    }
  }

  private final Call.Factory callFactory;
  private final String userAgent;
  private final RequestProperties defaultRequestProperties;
  private final RequestProperties requestProperties = new RequestProperties();

  private DataSpec dataSpec;
  private Response response;
  private InputStream responseByteStream;
  private boolean opened;
  private long bytesToRead;
  private long bytesRead;

  private OkHttpDataSource(Call.Factory callFactory, String userAgent, RequestProperties defaultRequestProperties) {
    super(/* isNetwork= */ true);
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.defaultRequestProperties = defaultRequestProperties;
  }

  @Override
  public Uri getUri() {
    if (response != null) {
      return Uri.parse(response.request().url().toString());
    }
    return dataSpec == null ? null : dataSpec.uri;
  }

  @Override
  public int getResponseCode() {
    return response == null ? -1 : response.code();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.<String, List<String>>emptyMap() : response.headers().toMultimap();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.set(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public void clearAllRequestProperties() {
    requestProperties.clear();
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    bytesRead = 0;
    bytesToRead = 0;
    transferInitializing(dataSpec);

    Request request = buildRequest(dataSpec);
    try {
      response = callFactory.newCall(request).execute();
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    ResponseBody body = response.body();
    int code = response.code();

    if (!response.isSuccessful()) {
      // A range starting at the end of the resource: nothing left to read.
      if (code == 416 && dataSpec.position > 0) {
        opened = true;
        transferStarted(dataSpec);
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : 0;
      }
      byte[] errorBody;
      try {
        errorBody = body == null ? new byte[0] : body.bytes();
      } catch (IOException e) {
        errorBody = new byte[0];
      }
      Map<String, List<String>> headers = response.headers().toMultimap();
      String message = response.message();
      closeConnectionQuietly();
      IOException cause = code == 416
          ? new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)
          : null;
      throw new InvalidResponseCodeException(code, message, cause, headers, dataSpec, errorBody);
    }
    if (body == null) {
      closeConnectionQuietly();
      throw new HttpDataSourceException("Response without body", dataSpec,
          PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN);
    }

    // A 200 answer to a range request means the server sent the whole resource: skip up to the position.
    long bytesToSkip = code == 200 && dataSpec.position != 0 ? dataSpec.position : 0;

    if (dataSpec.length != C.LENGTH_UNSET) {
      bytesToRead = dataSpec.length;
    } else {
      long contentLength = body.contentLength();
      bytesToRead = contentLength != -1 ? contentLength - bytesToSkip : C.LENGTH_UNSET;
    }

    responseByteStream = body.byteStream();
    opened = true;
    transferStarted(dataSpec);

    try {
      skipFully(bytesToSkip);
    } catch (IOException e) {
      closeConnectionQuietly();
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
    }
    return bytesToRead;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
    if (length == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long remaining = bytesToRead - bytesRead;
      if (remaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      length = (int) Math.min(length, remaining);
    }
    int read;
    try {
      read = responseByteStream == null ? -1 : responseByteStream.read(buffer, offset, length);
    } catch (IOException e) {
      throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
    if (read == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    bytesTransferred(read);
    return read;
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      transferEnded();
      closeConnectionQuietly();
    }
    response = null;
    responseByteStream = null;
  }

  private Request buildRequest(DataSpec dataSpec) {
    Map<String, String> headers = new HashMap<>(defaultRequestProperties.getSnapshot());
    headers.putAll(requestProperties.getSnapshot());
    headers.putAll(dataSpec.httpRequestHeaders);

    // A malformed URI makes OkHttp's Request.Builder throw IllegalArgumentException here, outside
    // the try. The library's source reports a malformed URL as an HttpDataSourceException instead.
    Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String range = "bytes=" + dataSpec.position + "-";
      if (dataSpec.length != C.LENGTH_UNSET) {
        range += (dataSpec.position + dataSpec.length - 1);
      }
      builder.header("Range", range);
    }
    if (userAgent != null) {
      builder.header("User-Agent", userAgent);
    }
    if (!dataSpec.isFlagSet(DataSpec.FLAG_ALLOW_GZIP)) {
      builder.header("Accept-Encoding", "identity");
    }

    RequestBody requestBody = null;
    if (dataSpec.httpBody != null) {
      requestBody = RequestBody.create((MediaType) null, dataSpec.httpBody);
    } else if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) {
      requestBody = RequestBody.create((MediaType) null, new byte[0]);
    }
    builder.method(dataSpec.getHttpMethodString(), requestBody);
    return builder.build();
  }

  private void skipFully(long bytesToSkip) throws IOException {
    byte[] skipBuffer = new byte[4096];
    while (bytesToSkip > 0) {
      int read = responseByteStream.read(skipBuffer, 0, (int) Math.min(bytesToSkip, skipBuffer.length));
      if (read == -1) {
        throw new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
      }
      bytesToSkip -= read;
      bytesTransferred(read);
    }
  }

  private void closeConnectionQuietly() {
    if (response != null && response.body() != null) {
      response.body().close();
    }
    response = null;
  }
}
