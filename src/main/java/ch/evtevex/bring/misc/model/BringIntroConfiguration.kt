/*
 * Data class bundling a private identifier, intro pages and an optional deeplink.
 */
package ch.evtevex.bring.misc.model

data class BringIntroConfiguration(

    private val identifier: String,

    val pages: List<BringIntroPage>,

    val deeplinkOnEnd: String?
)
