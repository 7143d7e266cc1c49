package ch.evtevex.bring.share.invitations.ui.model

/**
 * The social apps a list can be shared through. [channelName] is the channel sent when the
 * invitation link is created and in the tracking labels, [trackingName] the share method in
 * AppsFlyer events.
 */
enum class SocialShareType(val channelName: String, val trackingName: String) {
    Whatsapp("WA", "whatsapp"),
    Facebook("FB", "facebook"),
    Sms("SMS", "sms"),
    Other("MORE", "other"),
}
