/*
 * Turns user actions into flat tracking records and hands them to BringTrackingManager. Each
 * BehaviourEvent subtype fixes an action, an optional label and an optional value when it is
 * built. BringUserBehaviourTracker sends those three under one shared group. Callers build an
 * event, usually a singleton for fixed events or a small class wrapping an id, and pass it to
 * trackBehaviourEvent; no other state exists. Each nested sealed family uses one action per
 * feature area, puts its specific event name in the label slot and puts the caller's id or source
 * in the value.
 */
package ch.evtevex.bring.tracking.bringtracking

import javax.inject.Inject

/**
 * Holds only the injected manager and keeps no state of its own; each trackBehaviourEvent call
 * makes exactly one call on trackingManager.
 */
class BringUserBehaviourTracker @Inject constructor(private val trackingManager: BringTrackingManager) {

    /**
     * Fills four slots in fixed order: group, action, label, value. A null label or value becomes
     * an empty string, so the manager never gets null for them; for example, BehaviourEvent.Active
     * is sent as (UserBehaviour, Active, "", "").
     */
    fun trackBehaviourEvent(event: BehaviourEvent) {
        trackingManager.enqueueSampleDBBringTracking(BehaviourEvent.GROUP,
                event.action,
                event.label ?: "",
                event.value ?: "")
    }

    /**
     * Base of every event; its three properties are read only by trackBehaviourEvent. Subclasses
     * set all three through this constructor, so an event's record is fixed once it is built.
     * Label and value default to null, which the tracker sends as empty strings.
     */
    sealed class BehaviourEvent(val action: String,
                                val label: String? = null,
                                val value: String? = null) {

        /**
         * The deeplink is added to the action after an underscore, so deeplink "offers" gives
         * action "OpenDeeplink_offers". The string template renders a null deeplink as
         * "OpenDeeplink_null". Label and value pass through unchanged.
         */
        class OpenDeeplink(deeplink: String?, label: String?, value: String?) : BehaviourEvent("${ACTION_OPENDEEPLINK}_$deeplink", label, value)

        /**
         * Singleton with only an action, so both label and value are sent empty.
         */
        object Active : BehaviourEvent(ACTION_ACTIVE)

        /**
         * The four location-permission classes share one action and differ only in the outcome
         * label; the caller's source goes into value. For example,
         * LocationPermissionDenied("onboarding") yields (RequestLocationPermission, Denied,
         * onboarding).
         */
        class LocationPermissionGranted(source: String) : BehaviourEvent("RequestLocationPermission", "Granted", source)

        class LocationPermissionMaybeLater(source: String) : BehaviourEvent("RequestLocationPermission", "MaybeLater", source)

        class LocationPermissionDenied(source: String) : BehaviourEvent("RequestLocationPermission", "Denied", source)

        class LocationPermissionDeniedNeverAskAgain(source: String) : BehaviourEvent("RequestLocationPermission", "DeniedNeverAskAgain", source)

        /**
         * Value defaults to an empty string rather than null; both are sent as "", so leaving it
         * out and passing "" record the same thing.
         */
        class CreateListPrompt(label: String, value: String = "") : BehaviourEvent(ACTION_CREATE_LIST_PROMPT, label, value)
        /**
         * Sends action CreateList with the theme key as label. ShoppingListEvent.CreateList
         * differs: it sends action ShoppingList, label CreateList and the theme as value. A null
         * value here is sent empty.
         */
        class CreateList(themeKey: String, value: String?) : BehaviourEvent(ACTION_CREATE_LIST, themeKey, value)


        /**
         * Every shopping-list event shares the action ShoppingList. Each subclass passes one of
         * its ACTION_ constants into the label slot and its own argument into value. For example,
         * AddedItemSearch("milk") becomes (ShoppingList, AddedItemSearch, milk).
         */
        sealed class ShoppingListEvent(label: String? = null, value: String? = null) : BehaviourEvent(ACTION_SHOPPINGLIST, label, value) {

            /**
             * Carries no value, so value is sent as an empty string.
             */
            object Visit : ShoppingListEvent(ACTION_SHOPPINGLIST_VISIT)

            /**
             * As a data class, its equality and hashCode come from itemId alone, so two
             * AddedItemSearch events for the same item compare equal. Plain classes such as
             * SendNotification compare by identity instead.
             */
            data class AddedItemSearch(val itemId: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH, itemId)

            data class AddedItemBrowse(val itemId: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_ADDED_ITEM_BROWSE, itemId)

            data class RemovedItem(val itemId: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_REMOVED_ITEM, itemId)

            /**
             * Label SendNotification with the notification type as value; the urgent variant below
             * uses its own label and puts the item in value.
             */
            class SendNotification(notificationType: String) : ShoppingListEvent(ACTION_SEND_NOTIFICATION, notificationType)

            class SendNotificationUrgent(item: String) : ShoppingListEvent(ACTION_SEND_NOTIFICATION_URGENT, item)

            class CreateList(theme: String) : ShoppingListEvent(ACTION_SHOPPING_LIST_CREATE_LIST, theme)

            /**
             * ListInviteSent and ListInvitationLinkInviteSent send the same label, ListInviteSent,
             * and differ only by value: Email versus Link. ListInviteSentFromOtherList has its own
             * label and also sends Email.
             */
            object ListInviteSent : ShoppingListEvent(ACTION_LIST_INVITE_SENT, LABEL_EMAIL)

            object ListInviteSentFromOtherList : ShoppingListEvent(ACTION_LIST_INVITE_SENT_FROM_OTHER_LIST, LABEL_EMAIL)

            object ListInvitationLinkInviteSent : ShoppingListEvent(ACTION_LIST_INVITE_SENT, LABEL_LINK)

            /**
             * Sends the label SendListAsText, which differs from the object's name.
             */
            object ShareListAsText : ShoppingListEvent(ACTION_SEND_LIST_AS_TEXT)

            object PrintList : ShoppingListEvent(ACTION_PRINT_LIST)

            /**
             * Sends the label ListSettings. ProfileEvent.ListSettings and
             * ListChooserEvent.ListSettings send the same label text but are told apart by their
             * action.
             */
            object ListSettings : ShoppingListEvent(ACTION_LIST_SETTINGS)

            object RecommendFriend : ShoppingListEvent(ACTION_RECOMMEND_A_FRIEND)

            /**
             * Accepted invites mirror the sent pair: both use the label ListInviteAccepted, with
             * value Email or Link.
             */
            object ListInviteAccepted : ShoppingListEvent(ACTION_LIST_INVITE_ACCEPTED, LABEL_EMAIL)

            object ListInvitationLinkAccepted : ShoppingListEvent(ACTION_LIST_INVITE_ACCEPTED, LABEL_LINK)

            data class AddedItemSearchPantryPrediction(val itemId: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH_PANTRY_PREDICTION, itemId)

            data class AddedItemSearchProductRecommendation(val itemId: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH_PRODUCT_RECOMMENDATION, itemId)

            /**
             * The count is kept as an Int property but sent as its decimal string, so 3 becomes
             * value "3". Zero is sent as "0", not as an empty value.
             */
            data class SearchProductRecommendationShown(val numberOfProductRecommendations: Int) : ShoppingListEvent(ACTION_SHOPPINGLIST_SEARCH_PRODUCT_RECOMMENDATION_SHOWN, numberOfProductRecommendations.toString())

            /**
             * The label sent is AddedSpecificationSmartOnSearch, not the class name; the chosen
             * specification text is the value.
             */
            data class AddedSpecificationOnSearch(val specification: String) : ShoppingListEvent(ACTION_SHOPPINGLIST_ADDED_SPECIFICATION_ON_SEARCH, specification)

            object OpenListSortingView : ShoppingListEvent(ACTION_SHOPPINGLIST_OPEN_LIST_SORTING_VIEW)
        }


        /**
         * Inspiration events use action Inspiration with the event name as label. The classes send
         * a template, post or filter id as value; the three objects send an empty value.
         */
        sealed class InspirationEvent(label: String? = null, value: String? = null) : BehaviourEvent(ACTION_INSPIRATION, label, value) {

            object Visit : InspirationEvent(ACTION_INSPIRATION_VISIT)

            object CreateTemplate : InspirationEvent(ACTION_INSPIRATION_CREATE_TEMPLATE)

            object SaveTemplate : InspirationEvent(ACTION_INSPIRATION_SAVE_TEMPLATE)

            /**
             * Template events carry the template uuid; for example, ApplyTemplate("t1") gives
             * (Inspiration, ApplyTemplate, t1).
             */
            class ChangeQuantity(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_CHANGE_QUANTITY, templateUuid)

            class ApplyTemplate(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_APPLY_TEMPLATE, templateUuid)

            class OpenTemplate(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_OPEN_TEMPLATE, templateUuid)

            class LinkoutTemplate(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_LINKOUT_TEMPLATE, templateUuid)

            /**
             * Post events carry the post uuid. The Received variants have their own labels, so
             * sending and receiving a share are recorded apart.
             */
            class SharePost(postUuid: String) : InspirationEvent(ACTION_INSPIRATION_SHARE_POST, postUuid)

            class SharePostReceived(postUuid: String) : InspirationEvent(ACTION_INSPIRATION_SHARE_POST_RECEIVED, postUuid)

            class PrimaryActionPost(postUuid: String) : InspirationEvent(ACTION_INSPIRATION_PRIMARY_ACTION_POST, postUuid)

            class SecondaryActionPost(postUuid: String) : InspirationEvent(ACTION_INSPIRATION_SECONDARY_ACTION_POST, postUuid)

            /**
             * Template sharing follows the same split as post sharing: one label for sending and
             * one for receiving, with the template uuid as value.
             */
            class ShareTemplate(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_SHARE_TEMPLATE, templateUuid)

            class ShareTemplateReceived(templateUuid: String) : InspirationEvent(ACTION_INSPIRATION_SHARE_TEMPLATE_RECEIVED, templateUuid)

            /**
             * ApplyFilter and ApplyPromotedFilter differ only by label; both send the filter id as
             * value.
             */
            class ApplyFilter(filterId: String) : InspirationEvent(ACTION_INSPIRATION_APPLY_FILTER, filterId)

            class ApplyPromotedFilter(filterId: String) : InspirationEvent(ACTION_INSPIRATION_APPLY_PROMOTED_FILTER, filterId)
        }

        /**
         * Has no default arguments, so every subclass must give both label and value; each passes
         * its constant and the offers provider. For example, OfferClick("p") gives (Offers,
         * OfferClick, p).
         */
        sealed class OffersEvent(label: String?, value: String?) : BehaviourEvent(ACTION_OFFERS, label, value) {

            /**
             * Each offers event is a data class, so its equality is based only on offersProvider.
             */
            data class Visit(val offersProvider: String) : OffersEvent(ACTION_OFFERS_VISIT, offersProvider)

            data class OfferClick(val offersProvider: String) : OffersEvent(ACTION_OFFERS_OFFERCLICK, offersProvider)

            data class OfferOnMainClick(val offersProvider: String) : OffersEvent(ACTION_OFFER_ON_MAIN_CLICK, offersProvider)

            data class OfferOnMainAutoOpenClick(val offersProvider: String) : OffersEvent(ACTION_OFFER_ON_MAIN_AUTO_OPEN_CLICK, offersProvider)

            data class ShareOffer(val offersProvider: String) : OffersEvent(ACTION_OFFER_SHARE, offersProvider)

            data class ShareOfferReceived(val offersProvider: String) : OffersEvent(ACTION_OFFER_SHARE_RECEIVED, offersProvider)

            /**
             * The push-click events send the labels OfferFavouritePushSingleOpen and
             * OfferFavouritePushMultipleOpen rather than their class names.
             */
            data class SingleFavouritesOffersPushClicked(val offersProvider: String) : OffersEvent(ACTION_OFFERS_SINGLE_FAVOURITES_OFFERS_PUSH_CLICKED, offersProvider)

            data class MultipleFavouritesOffersPushClicked(val offersProvider: String) : OffersEvent(ACTION_OFFERS_MULTIPLE_FAVOURITES_OFFERS_PUSH_CLICKED, offersProvider)

            /**
             * Sends the label FavouriteOffer; FavouriteCompanyClick below sends FavouriteCompany.
             * Both carry the provider as value.
             */
            data class FavouriteOfferClick(val offersProvider: String) : OffersEvent(ACTION_OFFERS_FAVOURITE_OFFER_CLICK, offersProvider)

            data class FavouriteCompanyClick(val offersProvider: String) : OffersEvent(ACTION_OFFERS_FAVOURITE_COMPANY_CLICK, offersProvider)
        }

        /**
         * Profile events use action Profile. Only RecommendFriend carries a value, its source; the
         * objects send an empty value.
         */
        sealed class ProfileEvent(label: String? = null, value: String? = null) : BehaviourEvent(ACTION_PROFILE, label, value) {

            object Visit : ProfileEvent(ACTION_PROFILE_VISIT)

            /**
             * Shares the label RecommendFriend with ShoppingListEvent.RecommendFriend, but this
             * one has action Profile and a source value, while the other has action ShoppingList
             * and no value.
             */
            data class RecommendFriend(val source: String) : ProfileEvent(ACTION_PROFILE_RECOMMEND_FRIEND, source)

            object BringWeb : ProfileEvent(ACTION_PROFILE_BRINGWEB)

            object Settings : ProfileEvent(ACTION_PROFILE_SETTINGS)

            /**
             * Sends the label FrequentlyAskedQuestions.
             */
            object FAQ : ProfileEvent(ACTION_PROFILE_FAQ)

            object AboutBring : ProfileEvent(ACTION_PROFILE_ABOUTBRING)

            object RateInStore : ProfileEvent(ACTION_PROFILE_RATE_IN_STORE)

            /**
             * Sends the label ShowIntro, not Intro.
             */
            object Intro : ProfileEvent(ACTION_PROFILE_INTRO)

            object ListSettings : ProfileEvent(ACTION_PROFILE_LIST_SETTINGS)

            object Themes : ProfileEvent(ACTION_PROFILE_THEMES)

            object YearInReview : ProfileEvent(ACTION_PROFILE_YEAR_IN_REVIEW)

            object ListAppearance : ProfileEvent(ACTION_PROFILE_LIST_APPEARANCE)

            object PremiumAdConfig : ProfileEvent(ACTION_PROFILE_PREMIUM_ADCONFIG)

            object AndroidWear : ProfileEvent(ACTION_PROFILE_ANDROID_WEAR)

            object GoogleAssistant : ProfileEvent(ACTION_PROFILE_GOOGLE_ASSISTANT)

            object Alexa : ProfileEvent(ACTION_PROFILE_ALEXA)
        }

        /**
         * Here label is required while value defaults to null, so the two objects below send an
         * empty value.
         */
        sealed class SettingsEvent(label: String?, value: String? = null) : BehaviourEvent(ACTION_SETTINGS, label, value) {

            data class ThemeChanged(val theme: String) : SettingsEvent(ACTION_SETTINGS_THEME_CHANGED, theme)

            /**
             * Style and group changes have separate labels; the new setting string is the value.
             */
            data class ListAppearanceChangedStyle(val style: String) : SettingsEvent(ACTION_SETTINGS_LIST_APPEARANCE_CHANGED_STYLE, style)

            data class ListAppearanceChangedGroup(val style: String) : SettingsEvent(ACTION_SETTINGS_LIST_APPEARANCE_CHANGED_GROUP, style)

            /**
             * The sorting-view events send no value, only their label under action Settings.
             */
            object ListSortingViewOrderChanged : SettingsEvent(ACTION_SETTINGS_LIST_SORTING_VIEW_ORDER_CHANGED)

            object ListSortingViewOpenListAppearance : SettingsEvent(ACTION_SETTINGS_LIST_SORTING_VIEW_OPEN_LIST_APPEARANCE)
        }

        /**
         * Wallet events. The voucher subclasses accept a nullable id, which is sent as an empty
         * string when null, so a missing id looks the same as an empty one.
         */
        sealed class WalletEvent(label: String? = null, value: String? = null) : BehaviourEvent(ACTION_WALLET, label, value) {

            object Visit : WalletEvent(ACTION_WALLET_VISIT)

            object CreateLoyaltyCard : WalletEvent(ACTION_WALLET_CREATE_LOYALTYCARD)

            object SaveLoyaltyCard : WalletEvent(ACTION_WALLET_SAVE_LOYALTYCARD)

            object OpenLoyaltyCard : WalletEvent(ACTION_WALLET_OPEN_LOYALTYCARD)

            object OpenLoyaltyCardOnMain : WalletEvent(ACTION_WALLET_OPEN_LOYALTYCARD_ON_MAIN)

            data class CreateVoucherFromDeeplink(val voucherUuid: String?) : WalletEvent(ACTION_WALLET_CREATE_VOUCHER_FROM_DEEPLINK, voucherUuid)

            /**
             * For example, SaveVoucher(null) gives (Wallet, SaveVoucher, "").
             */
            data class SaveVoucher(val voucherUuid: String?) : WalletEvent(ACTION_WALLET_SAVE_VOUCHER, voucherUuid)

            data class OpenVoucher(val voucherUuid: String?) : WalletEvent(ACTION_WALLET_OPEN_VOUCHER, voucherUuid)

            data class OpenVoucherOnMain(val voucherUuid: String?) : WalletEvent(ACTION_WALLET_OPEN_VOUCHER_ON_MAIN, voucherUuid)

            /**
             * Delete events take voucherId rather than voucherUuid; both go straight into value.
             */
            data class DeleteVoucherOnMain(val voucherId: String?) : WalletEvent(ACTION_WALLET_DELETE_VOUCHER_ON_MAIN, voucherId)

            data class DeleteVoucherOnWallet(val voucherId: String?) : WalletEvent(ACTION_WALLET_DELETE_VOUCHER_ON_WALLET, voucherId)
        }

        /**
         * Passes only a label up, so value stays null and is always sent empty; the subclasses
         * have no way to supply a value.
         */
        sealed class PredictionsEvent(label: String? = null) : BehaviourEvent(ACTION_PREDICTIONS, label) {

            object Visit : PredictionsEvent(ACTION_PREDICTIONS_VISIT)

            object AddedItemPrediction : PredictionsEvent(ACTION_PREDICTIONS_ADDED_ITEM)
        }

        /**
         * Item-details events; only AddedSpecificationSmart carries a value, the accepted
         * suggestion.
         */
        sealed class ItemDetailsEvent(label: String? = null, value: String? = null) : BehaviourEvent(ACTION_ITEM_DETAILS, label, value) {

            object Visit : ItemDetailsEvent(ACTION_ITEM_DETAILS_VISIT)

            object AddedImage : ItemDetailsEvent(ACTION_ITEM_DETAILS_ADDED_IMAGE)

            object AddedSpecificationManual : ItemDetailsEvent(ACTION_ITEM_DETAILS_ADDED_SPECIFICATION_MANUAL)

            data class AddedSpecificationSmart(val suggestion: String) : ItemDetailsEvent(ACTION_ITEM_DETAILS_ADDED_SPECIFICATION_SMART, suggestion)
        }

        /**
         * Takes its labels from the LABEL_ constants under action ListChooser; only
         * CreateListFromRecommendation sets a value, the theme key.
         */
        sealed class ListChooserEvent(label: String?, value: String? = null) : BehaviourEvent(ACTION_LIST_CHOOSER, label, value) {

            object Visit : ListChooserEvent(LABEL_LIST_CHOOSER_VISIT)

            object SwitchList : ListChooserEvent(LABEL_LIST_CHOOSER_SWITCH_LIST)

            object Edit : ListChooserEvent(LABEL_LIST_CHOOSER_EDIT)

            object ChangeOrder : ListChooserEvent(LABEL_LIST_CHOOSER_CHANGE_ORDER)

            object ListSettings : ListChooserEvent(LABEL_LIST_CHOOSER_LIST_SETTINGS)

            object SendListInvite : ListChooserEvent(LABEL_LIST_CHOOSER_SEND_LIST_INVITE)

            object CreateList : ListChooserEvent(LABEL_LIST_CHOOSER_CREATE_LIST)

            data class CreateListFromRecommendation(val themeKey: String) : ListChooserEvent(LABEL_LIST_CHOOSER_CREATE_LIST_FROM_RECOMMENDATION, themeKey)
        }

        /**
         * Intro-flow events share one fixed action string. Each nested sealed group fixes the
         * label to its screen and puts the button pressed in value.
         */
        sealed class Bring4Intro(label: String?, value: String?) : BehaviourEvent("AppIntro-4.0.0", label, value) {

            /**
             * For example, Intro.Skip gives label Intro with value Skip, and Theme.Back gives
             * label Theme with value Back.
             */
            sealed class Intro(value: String?) : Bring4Intro("Intro", value) {

                object Next : Intro("Next")
                object Skip : Intro("Skip")
            }

            sealed class Theme(value: String?) : Bring4Intro("Theme", value) {

                object Next : Theme("Next")
                object Back : Theme("Back")
            }

            /**
             * The selection events sit directly under Bring4Intro, each with its own label and the
             * chosen theme or setting as value.
             */
            data class ThemeSelected(val theme: String) : Bring4Intro("ThemeSelected", theme)

            sealed class ListStyle(value: String?) : Bring4Intro("ListStyle", value) {

                object Next : ListStyle("Next")
                object Back : ListStyle("Back")
            }

            /**
             * Style and group selections have separate labels, matching the split used by
             * SettingsEvent.
             */
            data class ListAppearanceStyleSelected(val newSetting: String) : Bring4Intro("ListAppearanceStyleSelected", newSetting)

            data class ListAppearanceGroupSelected(val newSetting: String) : Bring4Intro("ListAppearanceGroupSelected", newSetting)

            /**
             * The last screen has three outcomes, each sent as a value under label ListThemes.
             */
            sealed class ListThemes(value: String?) : Bring4Intro("ListThemes", value) {

                object Finish : ListThemes("Finish")
                object OpenListChooser : ListThemes("OpenListChooser")
                object Back : ListThemes("Back")
            }
        }


        /**
         * The constants live in BehaviourEvent's companion so nested subclasses can read the
         * private ones. GROUP is internal because trackBehaviourEvent, which is outside
         * BehaviourEvent, reads it.
         */
        companion object {

            /**
             * Sent as the group of every record, whatever the event.
             */
            internal const val GROUP = "UserBehaviour"

            private const val ACTION_ACTIVE = "Active"
            private const val LABEL_EMAIL = "Email"
            private const val LABEL_LINK = "Link"
            private const val ACTION_CREATE_LIST = "CreateList"
            private const val ACTION_CREATE_LIST_PROMPT = "CreateListPrompt"
            private const val ACTION_INSPIRATION = "Inspiration"
            /**
             * Several constants share the text Visit; the records stay distinct because each is
             * paired with a different action.
             */
            private const val ACTION_INSPIRATION_VISIT = "Visit"
            private const val ACTION_INSPIRATION_CREATE_TEMPLATE = "CreateTemplate"
            private const val ACTION_INSPIRATION_CHANGE_QUANTITY = "ChangeQuantity"
            private const val ACTION_INSPIRATION_APPLY_FILTER = "ApplyFilter"
            private const val ACTION_INSPIRATION_APPLY_PROMOTED_FILTER = "ApplyPromotedFilter"
            private const val ACTION_INSPIRATION_APPLY_TEMPLATE = "ApplyTemplate"
            private const val ACTION_INSPIRATION_LINKOUT_TEMPLATE = "LinkoutTemplate"
            private const val ACTION_INSPIRATION_OPEN_TEMPLATE = "OpenTemplate"
            private const val ACTION_INSPIRATION_SHARE_POST = "SharePost"
            private const val ACTION_INSPIRATION_SHARE_POST_RECEIVED = "SharePostReceived"
            private const val ACTION_INSPIRATION_PRIMARY_ACTION_POST = "PrimaryActionPost"
            private const val ACTION_INSPIRATION_SECONDARY_ACTION_POST = "SecondaryActionPost"

            private const val ACTION_INSPIRATION_SAVE_TEMPLATE = "SaveTemplate"
            private const val ACTION_INSPIRATION_SHARE_TEMPLATE_RECEIVED = "ShareTemplateReceived"
            private const val ACTION_INSPIRATION_SHARE_TEMPLATE = "ShareTemplate"
            /**
             * This is the action; the LABEL_ constants below fill the label slot, as the per-event
             * ACTION_ constants do in other groups.
             */
            private const val ACTION_LIST_CHOOSER = "ListChooser"
            private const val LABEL_LIST_CHOOSER_CHANGE_ORDER = "ChangeOrder"
            private const val LABEL_LIST_CHOOSER_EDIT = "Edit"
            private const val LABEL_LIST_CHOOSER_SWITCH_LIST = "SwitchList"
            private const val LABEL_LIST_CHOOSER_LIST_SETTINGS = "ListSettings"
            private const val LABEL_LIST_CHOOSER_SEND_LIST_INVITE = "SendListInvite"
            private const val LABEL_LIST_CHOOSER_VISIT = "Visit"
            private const val LABEL_LIST_CHOOSER_CREATE_LIST = "CreateList"
            private const val LABEL_LIST_CHOOSER_CREATE_LIST_FROM_RECOMMENDATION = "CreateListFromRecommendation"
            private const val ACTION_ITEM_DETAILS = "ItemDetails"
            private const val ACTION_ITEM_DETAILS_VISIT = "Visit"
            private const val ACTION_ITEM_DETAILS_ADDED_SPECIFICATION_MANUAL = "AddedSpecificationManual"
            private const val ACTION_ITEM_DETAILS_ADDED_SPECIFICATION_SMART = "AddedSpecificationSmart"
            private const val ACTION_ITEM_DETAILS_ADDED_IMAGE = "AddedImage"
            private const val ACTION_PREDICTIONS = "Predictions"
            private const val ACTION_PREDICTIONS_VISIT = "Visit"
            private const val ACTION_PREDICTIONS_ADDED_ITEM = "AddedItemPrediction"
            private const val ACTION_WALLET = "Wallet"
            private const val ACTION_WALLET_VISIT = "Visit"
            private const val ACTION_WALLET_CREATE_LOYALTYCARD = "CreateLoyaltyCard"
            private const val ACTION_WALLET_SAVE_LOYALTYCARD = "SaveLoyaltyCard"
            private const val ACTION_WALLET_OPEN_LOYALTYCARD = "OpenLoyaltyCard"
            private const val ACTION_WALLET_OPEN_LOYALTYCARD_ON_MAIN = "OpenLoyaltyCardOnMain"
            private const val ACTION_WALLET_CREATE_VOUCHER_FROM_DEEPLINK = "CreateVoucherFromDeeplink"
            private const val ACTION_WALLET_SAVE_VOUCHER = "SaveVoucher"
            private const val ACTION_WALLET_OPEN_VOUCHER = "OpenVoucher"
            private const val ACTION_WALLET_OPEN_VOUCHER_ON_MAIN = "OpenVoucherOnMain"
            private const val ACTION_WALLET_DELETE_VOUCHER_ON_MAIN = "DeleteVoucherOnMain"
            private const val ACTION_WALLET_DELETE_VOUCHER_ON_WALLET = "DeleteVoucherOnWallet"
            private const val ACTION_OFFERS = "Offers"
            private const val ACTION_OFFERS_VISIT = "Visit"
            /**
             * These texts differ from the constant names; they are what the push-click offers
             * events send as labels.
             */
            private const val ACTION_OFFERS_SINGLE_FAVOURITES_OFFERS_PUSH_CLICKED = "OfferFavouritePushSingleOpen"
            private const val ACTION_OFFERS_MULTIPLE_FAVOURITES_OFFERS_PUSH_CLICKED = "OfferFavouritePushMultipleOpen"
            private const val ACTION_OFFERS_OFFERCLICK = "OfferClick"
            private const val ACTION_OFFERS_FAVOURITE_OFFER_CLICK = "FavouriteOffer"
            private const val ACTION_OFFERS_FAVOURITE_COMPANY_CLICK = "FavouriteCompany"
            private const val ACTION_OFFER_ON_MAIN_CLICK = "OfferOnMainClick"
            private const val ACTION_OFFER_ON_MAIN_AUTO_OPEN_CLICK = "OfferOnMainAutoOpenClick"
            private const val ACTION_OFFER_SHARE = "ShareOffer"
            private const val ACTION_OFFER_SHARE_RECEIVED = "ShareOfferReceived"
            private const val ACTION_PROFILE = "Profile"
            private const val ACTION_PROFILE_VISIT = "Visit"
            /**
             * ProfileEvent.Intro sends this text.
             */
            private const val ACTION_PROFILE_INTRO = "ShowIntro"
            private const val ACTION_PROFILE_LIST_SETTINGS = "ListSettings"
            private const val ACTION_PROFILE_THEMES = "Themes"
            private const val ACTION_PROFILE_YEAR_IN_REVIEW = "YearInReview"
            private const val ACTION_PROFILE_LIST_APPEARANCE = "ListAppearance"
            private const val ACTION_PROFILE_RECOMMEND_FRIEND = "RecommendFriend"
            private const val ACTION_PROFILE_SETTINGS = "Settings"
            private const val ACTION_PROFILE_FAQ = "FrequentlyAskedQuestions"
            private const val ACTION_PROFILE_ABOUTBRING = "AboutBring"
            private const val ACTION_PROFILE_RATE_IN_STORE = "RateInStore"
            private const val ACTION_PROFILE_BRINGWEB = "BringWeb"
            private const val ACTION_PROFILE_ANDROID_WEAR = "AndroidWear"
            private const val ACTION_PROFILE_GOOGLE_ASSISTANT = "GoogleAssistant"
            private const val ACTION_PROFILE_PREMIUM_ADCONFIG = "PremiumAdConfig"
            private const val ACTION_PROFILE_ALEXA = "Alexa"
            private const val ACTION_SETTINGS = "Settings"
            private const val ACTION_SETTINGS_THEME_CHANGED = "ThemeChanged"
            private const val ACTION_SETTINGS_LIST_APPEARANCE_CHANGED_STYLE = "ListAppearanceChangedStyle"
            private const val ACTION_SETTINGS_LIST_APPEARANCE_CHANGED_GROUP = "ListAppearanceChangedGroup"
            private const val ACTION_SETTINGS_LIST_SORTING_VIEW_ORDER_CHANGED = "ListSortingViewOrderChanged"
            private const val ACTION_SETTINGS_LIST_SORTING_VIEW_OPEN_LIST_APPEARANCE = "ListSortingViewOpenListAppearance"
            /**
             * Used as a prefix: OpenDeeplink adds an underscore and the deeplink to it.
             */
            private const val ACTION_OPENDEEPLINK = "OpenDeeplink"
            private const val ACTION_SHOPPINGLIST = "ShoppingList"
            private const val ACTION_SHOPPINGLIST_VISIT = "Visit"
            private const val ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH = "AddedItemSearch"
            private const val ACTION_SHOPPINGLIST_ADDED_ITEM_BROWSE = "AddedItemBrowse"
            private const val ACTION_SHOPPINGLIST_REMOVED_ITEM = "RemovedItem"
            private const val ACTION_SEND_NOTIFICATION = "SendNotification"
            private const val ACTION_SEND_NOTIFICATION_URGENT = "SendNotificationUrgent"
            /**
             * Same text as ACTION_CREATE_LIST, but this one is sent as a label under action
             * ShoppingList, while that one is sent as the action itself.
             */
            private const val ACTION_SHOPPING_LIST_CREATE_LIST = "CreateList"
            private const val ACTION_LIST_INVITE_SENT = "ListInviteSent"
            private const val ACTION_LIST_INVITE_SENT_FROM_OTHER_LIST = "ListInviteSentFromOtherList"
            private const val ACTION_SEND_LIST_AS_TEXT = "SendListAsText"
            private const val ACTION_PRINT_LIST = "PrintList"
            private const val ACTION_LIST_SETTINGS = "ListSettings"
            private const val ACTION_RECOMMEND_A_FRIEND = "RecommendFriend"
            private const val ACTION_LIST_INVITE_ACCEPTED = "ListInviteAccepted"
            private const val ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH_PANTRY_PREDICTION = "AddedItemSearchPantryPrediction"
            private const val ACTION_SHOPPINGLIST_ADDED_ITEM_SEARCH_PRODUCT_RECOMMENDATION = "AddedItemSearchProductRecommendation"
            private const val ACTION_SHOPPINGLIST_SEARCH_PRODUCT_RECOMMENDATION_SHOWN = "SearchProductRecommendationShown"
            /**
             * The text contains Smart although the constant name does not; it is the label
             * AddedSpecificationOnSearch sends.
             */
            private const val ACTION_SHOPPINGLIST_ADDED_SPECIFICATION_ON_SEARCH = "AddedSpecificationSmartOnSearch"
            private const val ACTION_SHOPPINGLIST_OPEN_LIST_SORTING_VIEW = "OpenListSortingView"
        }
    }
}
