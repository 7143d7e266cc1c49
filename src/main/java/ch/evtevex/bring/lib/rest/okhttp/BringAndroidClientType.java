/*
 * Fixed labels that identify the Android client kind; getType returns the label.
 */
package ch.evtevex.bring.lib.rest.okhttp;

public enum BringAndroidClientType {
    MAIN_APP("android"),
    WEAR2_APP("androidWear");

    private final String type;

    BringAndroidClientType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
