package ch.evtevex.bring.stub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP answer of the stand-in backend: status, content type, body and extra headers.
 */
final class Reply {

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the JSON of [value] (maps, lists, strings, numbers, Gson trees). */
    static Reply json(Object value) {
        return json(200, value);
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    /** A plain text body; the app reads these answers as String (Retrofit's scalars converter). */
    static Reply text(String text) {
        return text(200, text);
    }

    static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with an empty text body: the app's String answers then read "" rather than a missing body. */
    static Reply ok() {
        return text("");
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** An error in the shape of the app's BringErrorResponse: {"errorCode": "EMAIL_ALREADY_TAKEN"}. */
    static Reply error(int status, String errorCode) {
        return json(status, Json.obj("errorCode", errorCode));
    }

    /** An error in the shape of the app's AuthErrorResponse: {"message": ..., "errorcode": 201}. */
    static Reply authError(int status, String message, int errorCode) {
        Reply reply = json(status, Json.obj("message", message, "errorcode", errorCode));
        if (status == 401) {
            reply.headers.put("WWW-Authenticate", "Bearer realm=\"bring\", error=\"invalid_token\"");
        }
        return reply;
    }

    /** 204 without a body: the app reads it as "nothing there" (e.g. no pending invitation for an e-mail). */
    static Reply noContent() {
        return new Reply(204, "text/plain; charset=utf-8", new byte[0]);
    }

    static Reply notFound() {
        return error(404, "DEFAULT_ERROR_CODE");
    }

    static Reply forbidden() {
        return error(403, "UNAUTHORIZED");
    }

    static Reply badRequest(String errorCode) {
        return error(400, errorCode);
    }
}
