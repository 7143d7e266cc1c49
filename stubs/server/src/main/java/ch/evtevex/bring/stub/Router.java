package ch.evtevex.bring.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Routes "METHOD path" patterns (as the app's Retrofit interfaces write them, path parameters in
 * braces) to handlers. A route may be limited to some APIs (core "rest", "offers", "discounts",
 * ...) where two APIs share a path, and says how the caller must authenticate.
 */
final class Router {

    /** How a route checks the caller. */
    enum Access {
        /** Files and pictures that Picasso and the players load: no API key, no token. */
        FILE,
        /** The API key is required; a bearer token may come along and must then be valid. */
        OPEN,
        /** The API key and a valid bearer token are required. */
        USER
    }

    @FunctionalInterface
    interface Handler {
        Reply handle(StubRequest request) throws Exception;
    }

    static final class Route {
        final String method;
        final Set<String> apis;
        final String[] segments;
        final Access access;
        final Handler handler;

        Route(String method, Set<String> apis, String pattern, Access access, Handler handler) {
            this.method = method;
            this.apis = apis;
            this.segments = split(pattern);
            this.access = access;
            this.handler = handler;
        }

        boolean matches(StubRequest request, String[] pathSegments) {
            if (!method.equals(request.method) || (apis != null && !apis.contains(request.api))
                    || segments.length != pathSegments.length) {
                return false;
            }
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (!(s.startsWith("{") && s.endsWith("}")) && !s.equals(pathSegments[i])) {
                    return false;
                }
            }
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    request.params.put(s.substring(1, s.length() - 1), pathSegments[i]);
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void user(String methodAndPattern, Handler handler) {
        add(methodAndPattern, null, Access.USER, handler);
    }

    void open(String methodAndPattern, Handler handler) {
        add(methodAndPattern, null, Access.OPEN, handler);
    }

    void file(String methodAndPattern, Handler handler) {
        add(methodAndPattern, null, Access.FILE, handler);
    }

    /** A route of the given APIs only (e.g. "offers", "discounts"). */
    void add(String methodAndPattern, String[] apis, Access access, Handler handler) {
        int space = methodAndPattern.indexOf(' ');
        String pattern = methodAndPattern.substring(space + 1);
        int q = pattern.indexOf('?');
        if (q >= 0) {
            pattern = pattern.substring(0, q);
        }
        routes.add(new Route(methodAndPattern.substring(0, space), apis == null ? null : Set.copyOf(Arrays.asList(apis)), pattern, access, handler));
    }

    Route find(StubRequest request) {
        String[] pathSegments = split(request.path);
        for (Route route : routes) {
            request.params.clear();
            if (route.matches(request, pathSegments)) {
                return route;
            }
        }
        request.params.clear();
        return null;
    }

    private static String[] split(String path) {
        String trimmed = path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }
}
