package ch.evtevex.bring.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request to the stand-in backend: the API it was sent to (core "rest", "offers", "ad", ...),
 * its path below that API's root, the path parameters of the matched route, query, headers and
 * body (form fields, multipart parts or JSON), and the user its access token belongs to.
 */
final class StubRequest {

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String contentType;
        final byte[] data;

        Part(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String api;
    final String path;
    final String host;
    final Map<String, List<String>> headers;
    final Map<String, List<String>> query;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();

    /** The signed-in user (from the bearer token), set by the router. */
    State.User user;

    private Map<String, List<String>> form;
    private Map<String, Part> parts;
    private JsonElement json;

    StubRequest(HttpExchange exchange, String api, String path) throws java.io.IOException {
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.api = api;
        this.path = path;
        this.headers = exchange.getRequestHeaders();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        this.query = decodePairs(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
    }

    String param(String name) {
        return params.get(name);
    }

    /** A header as the app's interceptors write it (names are case-insensitive). */
    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> queries(String name) {
        return query.getOrDefault(name, Collections.emptyList());
    }

    /** A form field (url-encoded body) or a text part of a multipart body. */
    String field(String name) {
        String contentType = contentType();
        if (contentType.startsWith("multipart/")) {
            Part part = parts().get(name);
            return part == null ? null : part.text();
        }
        if (form == null) {
            form = decodePairs(new String(body, StandardCharsets.UTF_8));
        }
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String requireField(String name) {
        String value = field(name);
        if (value == null || value.isBlank()) {
            throw StubError.badRequest("INVALID");
        }
        return value;
    }

    boolean booleanField(String name) {
        return Boolean.parseBoolean(field(name));
    }

    Part part(String name) {
        return contentType().startsWith("multipart/") ? parts().get(name) : null;
    }

    JsonElement json() {
        if (json == null) {
            try {
                json = Json.parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw StubError.badRequest("INVALID");
            }
        }
        return json;
    }

    JsonObject jsonObject() {
        JsonElement element = json();
        if (!element.isJsonObject()) {
            throw StubError.badRequest("INVALID");
        }
        return element.getAsJsonObject();
    }

    String contentType() {
        String type = header("Content-Type");
        return type == null ? "" : type.toLowerCase(Locale.ROOT);
    }

    /** "http://host/" of the request, so that links handed out point back at this server. */
    String base() {
        return "http://" + host + "/";
    }

    String apiUrl(String apiName) {
        return base() + ("rest".equals(apiName) ? "rest/" : apiName + "/rest/");
    }

    String filesUrl(String path) {
        return base() + "files/" + path;
    }

    /** Fills the URL placeholders of the data files for this request's host. */
    String fillUrls(String text) {
        return text.replace("{base}", base())
                .replace("{coreApi}", apiUrl("rest"))
                .replace("{offersApi}", apiUrl("offers"))
                .replace("{adApi}", apiUrl("ad"))
                .replace("{discountsApi}", apiUrl("discounts"))
                .replace("{predictionApi}", apiUrl("prediction"))
                .replace("{files}", base() + "files/");
    }

    /**
     * The country the content is for: the overridden content country (X-BRING-CONTENT-COUNTRY),
     * else the device country (X-BRING-COUNTRY), else the signed-in user's stored country, else
     * the default of the data files.
     */
    String country() {
        String country = header("X-BRING-CONTENT-COUNTRY");
        if (country == null || country.isBlank()) {
            country = header("X-BRING-COUNTRY");
        }
        if ((country == null || country.isBlank()) && user != null) {
            country = user.country;
        }
        if (country == null || country.isBlank()) {
            country = Json.string(Json.dataObject("settings.json"), "defaultCountry");
        }
        return country.toUpperCase(Locale.ROOT);
    }

    private Map<String, Part> parts() {
        if (parts == null) {
            String type = header("Content-Type");
            parts = parseMultipart(body, type == null ? "" : type);
        }
        return parts;
    }

    static Map<String, List<String>> decodePairs(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** Splits a multipart/form-data body (as OkHttp's MultipartBody writes it) into its parts. */
    static Map<String, Part> parseMultipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int b = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundaryValue = contentType.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int dataStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                dataStart = headerEnd + 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                String name = null;
                String type = "text/plain";
                for (String line : partHeaders.split("\r?\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        int n = line.indexOf("name=\"");
                        if (n >= 0) {
                            name = line.substring(n + 6, line.indexOf('"', n + 6));
                        }
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    byte[] data = new byte[Math.max(0, end - dataStart)];
                    System.arraycopy(body, dataStart, data, 0, data.length);
                    parts.put(name, new Part(name, type, data));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
