/*
 * Names two Android client kinds, each paired with a fixed type string.
 */
package ch.evtevex.bring.networking.okhttp.headers

@Suppress("unused")
enum class BringAndroidClientType(val type: String) {
    MAIN_APP("android"), WEAR2_APP("androidWear")
}
