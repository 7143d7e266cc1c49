package ch.evtevex.bring.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * JSON for the stand-in backend (Gson, nulls left out so that absent fields take the defaults of
 * the app's model classes), ISO timestamps as the app's DateTimeAdapter reads them, and the data
 * files under resources/ch/evtevex/bring/stub/data.
 */
final class Json {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** yyyy-MM-dd'T'HH:mm:ss.SSSZZ as Joda's ISODateTimeFormat.dateTime() prints and parses it. */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);

    private static final Map<String, JsonElement> DATA = new ConcurrentHashMap<>();

    private Json() {
    }

    static String write(Object value) {
        return GSON.toJson(value);
    }

    static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** An ordered map from alternating keys and values; null values are left out of the JSON. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String iso(Instant instant) {
        return instant == null ? null : ISO.format(instant.truncatedTo(ChronoUnit.MILLIS));
    }

    static Instant parseInstant(String text) {
        if (text == null || text.isBlank()) {
            return null;
        }
        try {
            return Instant.parse(text);
        } catch (RuntimeException e) {
            try {
                return java.time.OffsetDateTime.parse(text).toInstant();
            } catch (RuntimeException e2) {
                return java.time.LocalDate.parse(text.substring(0, Math.min(10, text.length()))).atStartOfDay().toInstant(ZoneOffset.UTC);
            }
        }
    }

    static String string(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static List<String> strings(JsonElement element) {
        List<String> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                if (!e.isJsonNull()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    /** The data file [name] as stored (a shared tree: callers copy before they change it). */
    static JsonElement data(String name) {
        return DATA.computeIfAbsent(name, Json::load);
    }

    static JsonObject dataObject(String name) {
        return data(name).getAsJsonObject();
    }

    private static JsonElement load(String name) {
        String resource = "data/" + name;
        try (InputStream in = Json.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("stub data file missing: " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Whether a data entry applies to the request: its "_countries" (absent = every country)
     * holds the country, and its "_activeFrom"/"_activeTo" (absent = open) hold the present.
     */
    static boolean applies(JsonObject entry, String country) {
        JsonElement countries = entry.get("_countries");
        if (countries != null && !strings(countries).contains(country)) {
            return false;
        }
        Instant now = Instant.now();
        Instant from = parseInstant(string(entry, "_activeFrom"));
        Instant to = parseInstant(string(entry, "_activeTo"));
        return (from == null || !now.isBefore(from)) && (to == null || now.isBefore(to));
    }

    /** The entries of [array] that apply to [country] and pass [filter], each cleaned for the app. */
    static List<JsonElement> select(JsonElement array, String country, StubRequest request, Predicate<JsonObject> filter) {
        List<JsonElement> result = new ArrayList<>();
        if (array == null || !array.isJsonArray()) {
            return result;
        }
        for (JsonElement element : array.getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            if (applies(entry, country) && filter.test(entry)) {
                result.add(clean(entry, request));
            }
        }
        return result;
    }

    /**
     * A copy of a data tree without the stub's own keys (those starting with "_") and with the
     * URL placeholders {coreApi}, {offersApi}, {adApi}, {discountsApi}, {files} filled in for the
     * host the request came to.
     */
    static JsonElement clean(JsonElement element, StubRequest request) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    copy.add(e.getKey(), clean(e.getValue(), request));
                }
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(clean(e, request));
            }
            return copy;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isString() && primitive.getAsString().contains("{") && request != null) {
            return new JsonPrimitive(request.fillUrls(primitive.getAsString()));
        }
        return primitive;
    }
}
