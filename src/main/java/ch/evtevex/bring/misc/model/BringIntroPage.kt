/*
 * Plain data for one intro page; only imageUrl, text and backgroundColor are required, the rest
 * may be null.
 */
package ch.evtevex.bring.misc.model

data class BringIntroPage(

    val imageUrl: String,

    val lottieAnimmationUrl: String?,

    val title: String?,

    val text: String,

    val backgroundColor: String,

    val fontColor: String?,

    val backgroundImageUrl: String?
)
