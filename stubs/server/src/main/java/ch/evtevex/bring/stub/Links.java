package ch.evtevex.bring.stub;

/**
 * Links the backend hands out for the app to open (e-mails, invitation and share links). They
 * use the app's own deep link host from settings.json ("deeplinkBase"); the app handles them
 * itself, so no request goes to that host.
 */
final class Links {

    private Links() {
    }

    static String deeplink(String path) {
        String base = Json.string(Json.dataObject("settings.json"), "deeplinkBase");
        return base + path;
    }
}
