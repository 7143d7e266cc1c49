package ch.evtevex.bring.misc.intro.model

// Properties are declared in this order for equals, hashCode and toString; callers pass deeplinkOnEnd before pages.
data class BringIntroConfiguration private constructor(
        val identifier: String,
        val pages: ArrayList<BringIntroPage>,
        val deeplinkOnEnd: String?
) {
    /**
     * Only public way to build an instance; it reorders the arguments for the private primary
     * constructor.
     */
    constructor(identifier: String, deeplinkOnEnd: String?, pages: ArrayList<BringIntroPage>) : this(identifier, pages, deeplinkOnEnd)
}
