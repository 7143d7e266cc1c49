/*
 * Turns named user-behaviour events in the app into tracking requests. Each public track method
 * picks a fixed trigger name and, where the event has details, packs them into a
 * TrackingPlaceholderReplacements map keyed by placeholder name. Every track method ends in
 * dispatch. Dispatch looks up a tracking configuration for that trigger in the USER_BEHAVIOUR
 * domain of the store held by the injected BringUserBehaviourTriggerTracker, and hands
 * configuration and replacements to that tracker's dispatcher only when a configuration exists.
 * The class keeps no state of its own, so calls can come in any order and be repeated, and whether
 * an event goes out depends on the store's contents at call time.
 */
package ch.evtevex.bring.tracking.tracker

import ch.evtevex.bring.core.tracking.BringUserBehaviourTriggerTracker
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import javax.inject.Inject

/**
 * Implements BringUserBehaviourTracking by turning each interface method into one trigger lookup.
 * Its single injected dependency supplies both the configuration store and the dispatcher, and the
 * class only reads through it.
 */
class BringUserBehaviourTracker @Inject constructor(
    val userBehaviourTriggerTracker: BringUserBehaviourTriggerTracker
) : BringUserBehaviourTracking {

    /**
     * Shared entry point for every track method. It is public, so callers can also fire a trigger
     * by its raw name. The trigger string is matched as given, which is not always the method's
     * name: trackProfileFAQ looks up ProfileFrequentlyAskedQuestions. The default replacements are
     * an empty map, used by events that carry no details.
     */
    fun dispatch(trigger: String, replacements: TrackingPlaceholderReplacements = TrackingPlaceholderReplacements(emptyMap<String, Any>())) {
        // The lookup is scoped to the USER_BEHAVIOUR domain, so a configuration stored for the
        // same trigger under another domain is not found here. When the lookup returns null, the
        // ?.let block is skipped and the event is dropped with no error and no fallback. Otherwise
        // the dispatcher receives the configuration together with the replacements unchanged.
        userBehaviourTriggerTracker.trackingConfigurationStore
            .getTrackingConfigurationForTriggerOrNull(BringTrackingConfigurationStore.Companion.Domain.USER_BEHAVIOUR, trigger)
            ?.let { trackingConfiguration ->
                userBehaviourTriggerTracker.trackingDispatcher.handleTracking(trackingConfiguration, replacements)
            }
    }

    /**
     * Wraps a single value under the placeholder key source. It is used by the location accuracy
     * and location permission events, several of which pass a fixed source instead of a caller
     * value.
     */
    private fun dispatchWithSource(trigger: String, source: String) {
        dispatch(trigger, TrackingPlaceholderReplacements(mapOf("source" to source)))
    }

    /**
     * Same pattern as dispatchWithSource, but under the key provider. The single-value Offers
     * events route through it, while trackOffersShareOffer builds its own map because it adds
     * companyId and brochureId.
     */
    private fun dispatchWithProvider(trigger: String, provider: String) {
        dispatch(trigger, TrackingPlaceholderReplacements(mapOf("provider" to provider)))
    }

    /**
     * Both Add2List onboarding events send the brochure identifier under brochureBrn and differ
     * only by trigger name.
     */
    override fun trackAdd2ListOnboardingDismissedByUser(brochureBrn: String) {
        dispatch("Add2ListOnboardingDismissedByUser",
            TrackingPlaceholderReplacements(mapOf("brochureBrn" to brochureBrn)))
    }

    override fun trackAdd2ListOnboardingShown(brochureBrn: String) {
        dispatch("Add2ListOnboardingShown",
            TrackingPlaceholderReplacements(mapOf("brochureBrn" to brochureBrn)))
    }

    /**
     * The trigger looked up is Add2ListAddToListToggleChanged, not the method name. enabled
     * already arrives as a string and is passed through as is; unlike
     * trackProfileSettingsItemDoubleTap, no Boolean conversion happens here.
     */
    override fun trackAdd2ListToggleChanged(brochureBrn: String, enabled: String) {
        dispatch(
            "Add2ListAddToListToggleChanged", TrackingPlaceholderReplacements(
                mapOf(
                    "brochureBrn" to brochureBrn,
                    "enabled" to enabled
                )
            )
        )
    }

    /**
     * Both replacement values are constants rather than caller input. source is fixed to Open and
     * theme is supplied as a constant too, so every call sends the same map.
     */
    override fun trackCreateListPrompt() {
        dispatch(
            "CreateListPrompt",
            TrackingPlaceholderReplacements(
                mapOf(
                    "source" to "Open",
                    "theme" to ""
                )
            )
        )
    }

    /**
     * Uses the default empty replacements, so a configuration for CreateListPromptCancel gets no
     * placeholder values from this call.
     */
    override fun trackCreateListPromptCancel() {
        dispatch("CreateListPromptCancel")
    }

    override fun trackCreateListPromptSelect(listType: String) {
        dispatch(
            "CreateListPromptSelect",
            TrackingPlaceholderReplacements(mapOf("listType" to listType))
        )
    }

    /**
     * Heartbeat events carry no details. Each call triggers a fresh lookup, so how often they are
     * sent depends only on how often the caller invokes them.
     */
    override fun trackHeartbeatActive() {
        dispatch("HeartbeatActive")
    }

    override fun trackHeartbeatAppSession() {
        dispatch("HeartbeatAppSession")
    }

    /**
     * The filter and promoted-filter events share the placeholder key id. The template and post
     * events below use uuid, templateUuid or postUuid, and only the key sent by a trigger's own
     * method is present in its replacements.
     */
    override fun trackInspirationApplyFilter(id: String) {
        dispatch(
            "InspirationApplyFilter",
            TrackingPlaceholderReplacements(mapOf("id" to id))
        )
    }

    override fun trackInspirationApplyPromotedFilter(id: String) {
        dispatch(
            "InspirationApplyPromotedFilter",
            TrackingPlaceholderReplacements(mapOf("id" to id))
        )
    }

    override fun trackInspirationApplyTemplate(uuid: String) {
        dispatch(
            "InspirationApplyTemplate",
            TrackingPlaceholderReplacements(mapOf("uuid" to uuid))
        )
    }

    override fun trackInspirationChangeQuantity(uuid: String) {
        dispatch(
            "InspirationChangeQuantity",
            TrackingPlaceholderReplacements(mapOf("uuid" to uuid))
        )
    }

    override fun trackInspirationCreateTemplate() {
        dispatch("InspirationCreateTemplate")
    }

    /**
     * Linkout and share events for templates send the identifier under templateUuid. Apply, open
     * and change-quantity send theirs under uuid.
     */
    override fun trackInspirationLinkoutTemplate(templateUuid: String) {
        dispatch(
            "InspirationLinkoutTemplate",
            TrackingPlaceholderReplacements(mapOf("templateUuid" to templateUuid))
        )
    }

    override fun trackInspirationOpenTemplate(uuid: String) {
        dispatch(
            "InspirationOpenTemplate",
            TrackingPlaceholderReplacements(mapOf("uuid" to uuid))
        )
    }

    /**
     * Every post event sends the same single key, postUuid, so the trigger name alone tells
     * primary action, secondary action, share and received apart.
     */
    override fun trackInspirationPrimaryActionPost(postUuid: String) {
        dispatch(
            "InspirationPrimaryActionPost",
            TrackingPlaceholderReplacements(mapOf("postUuid" to postUuid))
        )
    }

    override fun trackInspirationSaveTemplate() {
        dispatch("InspirationSaveTemplate")
    }

    override fun trackInspirationSecondaryActionPost(postUuid: String) {
        dispatch(
            "InspirationSecondaryActionPost",
            TrackingPlaceholderReplacements(mapOf("postUuid" to postUuid))
        )
    }

    override fun trackInspirationSharePost(postUuid: String) {
        dispatch(
            "InspirationSharePost",
            TrackingPlaceholderReplacements(mapOf("postUuid" to postUuid))
        )
    }

    override fun trackInspirationSharePostReceived(postUuid: String) {
        dispatch(
            "InspirationSharePostReceived",
            TrackingPlaceholderReplacements(mapOf("postUuid" to postUuid))
        )
    }

    override fun trackInspirationShareTemplate(templateUuid: String) {
        dispatch(
            "InspirationShareTemplate",
            TrackingPlaceholderReplacements(mapOf("templateUuid" to templateUuid))
        )
    }

    override fun trackInspirationShareTemplateReceived(templateUuid: String) {
        dispatch(
            "InspirationShareTemplateReceived",
            TrackingPlaceholderReplacements(mapOf("templateUuid" to templateUuid))
        )
    }

    override fun trackInspirationVisit() {
        dispatch("InspirationVisit")
    }

    override fun trackItemDetailsAddedImage() {
        dispatch("ItemDetailsAddedImage")
    }

    override fun trackItemDetailsAddedSpecificationManual() {
        dispatch("ItemDetailsAddedSpecificationManual")
    }

    /**
     * The suggestion text is forwarded unchanged under suggestion, while the manual variant above
     * sends no replacements.
     */
    override fun trackItemDetailsAddedSpecificationSmart(suggestion: String) {
        dispatch(
            "ItemDetailsAddedSpecificationSmart",
            TrackingPlaceholderReplacements(mapOf("suggestion" to suggestion))
        )
    }

    override fun trackItemDetailsVisit() {
        dispatch("ItemDetailsVisit")
    }

    /**
     * The three ListActivityStream reaction events look up longer trigger names than their method
     * names, for instance ListActivityStreamReactionEmojiSent here. Renaming a method leaves
     * tracking unaffected, but editing a trigger string changes which configuration is found.
     */
    override fun trackListActivityStreamEmojiSent(emojiType: String) {
        dispatch(
            "ListActivityStreamReactionEmojiSent",
            TrackingPlaceholderReplacements(mapOf("emojiType" to emojiType))
        )
    }

    override fun trackListActivityStreamNotificationSent(notificationType: String) {
        dispatch(
            "ListActivityStreamReactionNotificationSent",
            TrackingPlaceholderReplacements(mapOf("notificationType" to notificationType))
        )
    }

    override fun trackListActivityStreamReactionsToggle(state: String) {
        dispatch(
            "ListActivityStreamActivityReactionsToggle",
            TrackingPlaceholderReplacements(mapOf("state" to state))
        )
    }

    /**
     * durationSeconds is a String, so any formatting or rounding of the duration is up to the
     * caller. For example, source Main with durationSeconds 42 produces {source=Main,
     * durationSeconds=42}.
     */
    override fun trackListActivityStreamSessionDuration(source: String, durationSeconds: String) {
        dispatch(
            "ListActivityStreamStreamSessionDuration",
            TrackingPlaceholderReplacements(
                mapOf(
                    "source" to source,
                    "durationSeconds" to durationSeconds
                )
            )
        )
    }

    override fun trackListActivityStreamView(source: String) {
        dispatch(
            "ListActivityStreamActivityStreamView",
            TrackingPlaceholderReplacements(mapOf("source" to source))
        )
    }

    /**
     * The ListChooser events carry no details and use the default empty replacements; only the
     * trigger name separates them.
     */
    override fun trackListChooserChangeOrder() {
        dispatch("ListChooserChangeOrder")
    }

    override fun trackListChooserCreateList() {
        dispatch("ListChooserCreateList")
    }

    override fun trackListChooserCreateListFromRecommendation() {
        dispatch("ListChooserCreateListFromRecommendation")
    }

    override fun trackListChooserEdit() {
        dispatch("ListChooserEdit")
    }

    override fun trackListChooserListSettings() {
        dispatch("ListChooserListSettings")
    }

    override fun trackListChooserSendListInvite() {
        dispatch("ListChooserSendListInvite")
    }

    override fun trackListChooserSwitchList() {
        dispatch("ListChooserSwitchList")
    }

    override fun trackListChooserVisit() {
        dispatch("ListChooserVisit")
    }

    override fun trackListSelectorCreateList() {
        dispatch("ListSelectorCreateList")
    }

    /**
     * Both accuracy events hard-code StoreFinder as the source, so the map sent is
     * {source=StoreFinder} on every call.
     */
    override fun trackLocationAccuracyFullAccuracy() {
        dispatchWithSource("LocationAccuracyFullAccuracy", "StoreFinder")
    }

    override fun trackLocationAccuracyReducedAccuracy() {
        dispatchWithSource("LocationAccuracyReducedAccuracy", "StoreFinder")
    }

    /**
     * Denied and granted take the source from the caller, while the never-ask-again and
     * maybe-later variants below fix it to Offers. All four trigger names add a Request prefix to
     * the method name.
     */
    override fun trackLocationPermissionDenied(source: String) {
        dispatchWithSource("RequestLocationPermissionDenied", source)
    }

    override fun trackLocationPermissionDeniedNeverAskAgain() {
        dispatchWithSource("RequestLocationPermissionDeniedNeverAskAgain", "Offers")
    }

    override fun trackLocationPermissionGranted(source: String) {
        dispatchWithSource("RequestLocationPermissionGranted", source)
    }

    override fun trackLocationPermissionMaybeLater() {
        dispatchWithSource("RequestLocationPermissionMaybeLater", "Offers")
    }

    override fun trackOffersFavouriteCompany(provider: String) {
        dispatchWithProvider("OffersFavouriteCompany", provider)
    }

    override fun trackOffersFavouriteOffer(provider: String) {
        dispatchWithProvider("OffersFavouriteOffer", provider)
    }

    override fun trackOffersFavouritePushMultipleOpen(provider: String) {
        // The trigger names for the favourite push events contain Offers twice. Lookups use these
        // strings exactly as written, not the method names.
        dispatchWithProvider("OffersOffersFavouritePushMultipleOpen", provider)
    }

    override fun trackOffersFavouritePushSingleOpen(provider: String) {
        dispatchWithProvider("OffersOffersFavouritePushSingleOpen", provider)
    }

    override fun trackOffersOfferClick(provider: String) {
        dispatchWithProvider("OffersOfferClick", provider)
    }

    override fun trackOffersOfferClickAutoOpen(provider: String) {
        dispatchWithProvider("OffersOfferClickAutoOpen", provider)
    }

    override fun trackOffersOfferOnMainAutoOpenClick(provider: String) {
        dispatchWithProvider("OffersOfferOnMainAutoOpenClick", provider)
    }

    override fun trackOffersOfferOnMainClick(provider: String) {
        dispatchWithProvider("OffersOfferOnMainClick", provider)
    }

    /**
     * Builds its own three-entry map instead of using dispatchWithProvider, so the configuration
     * also receives companyId and brochureId. For example, provider p, company 7 and brochure 12
     * give {provider=p, companyId=7, brochureId=12}, all as strings.
     */
    override fun trackOffersShareOffer(provider: String, companyId: String, brochureId: String) {
        dispatch("OffersShareOffer", TrackingPlaceholderReplacements(
            mapOf(
                "provider" to provider,
                "companyId" to companyId,
                "brochureId" to brochureId
            )
        ))
    }

    override fun trackOffersShareOfferReceived(provider: String) {
        dispatchWithProvider("OffersShareOfferReceived", provider)
    }

    override fun trackOffersVisit(provider: String) {
        dispatchWithProvider("OffersVisit", provider)
    }

    /**
     * Deep-link attribution values are forwarded as three separate placeholders, and nothing here
     * checks them for emptiness before dispatch.
     */
    override fun trackOpenDeeplink(campaign: String, source: String, medium: String) {
        dispatch("OpenDeeplink", TrackingPlaceholderReplacements(
            mapOf(
                "campaign" to campaign,
                "source" to source,
                "medium" to medium
            )
        ))
    }

    /**
     * The before- and after-rationale permission events share the key result and differ only by
     * trigger name.
     */
    override fun trackPostNotificationPermissionAfterRationale(result: String) {
        dispatch("RequestPostNotificationPermissionAfterRationale",
            TrackingPlaceholderReplacements(mapOf("result" to result)))
    }

    override fun trackPostNotificationPermissionBeforeRationale(result: String) {
        dispatch("RequestPostNotificationPermissionBeforeRationale",
            TrackingPlaceholderReplacements(mapOf("result" to result)))
    }

    override fun trackPredictionsAddedItemPrediction() {
        dispatch("PredictionsAddedItemPrediction")
    }

    override fun trackPredictionsVisit() {
        dispatch("PredictionsVisit")
    }

    override fun trackProfileAboutBring() {
        dispatch("ProfileAboutBring")
    }

    override fun trackProfileAlexa() {
        dispatch("ProfileAlexa")
    }

    override fun trackProfileAndroidWear() {
        dispatch("ProfileAndroidWear")
    }

    override fun trackProfileBringWeb() {
        dispatch("ProfileBringWeb")
    }

    /**
     * Sends the user's identifier under userUuid as the only replacement.
     */
    override fun trackProfileDeleteAccount(userUuid: String) {
        dispatch("ProfileDeleteAccount",
            TrackingPlaceholderReplacements(mapOf("userUuid" to userUuid)))
    }

    override fun trackProfileFAQ() {
        dispatch("ProfileFrequentlyAskedQuestions")
    }

    override fun trackProfileListAppearance() {
        dispatch("ProfileListAppearance")
    }

    override fun trackProfileListSettings() {
        dispatch("ProfileListSettings")
    }

    override fun trackProfilePremiumAdConfig() {
        dispatch("ProfilePremiumAdConfig")
    }

    override fun trackProfileRateInStore() {
        dispatch("ProfileRateInStore")
    }

    override fun trackProfileRecommendFriend() {
        dispatch("ProfileRecommendFriend")
    }

    override fun trackProfileSettings() {
        dispatch("ProfileSettings")
    }

    /**
     * The Boolean is turned into a word before dispatch: true sends state=enabled and false sends
     * state=disabled.
     */
    override fun trackProfileSettingsItemDoubleTap(enabled: Boolean) {
        val state = if (enabled) "enabled" else "disabled"
        dispatch(
            "ProfileSettingsItemDoubleTap", TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackProfileThemes() {
        dispatch("ProfileThemes")
    }

    override fun trackProfileVisit() {
        dispatch("ProfileVisit")
    }

    override fun trackProfileYearInReview() {
        dispatch("ProfileYearInReview")
    }

    /**
     * Setting-change events forward the new value under a key named after the setting:
     * groupSetting, style, or theme in trackSettingsThemeChanged. No previous value is sent.
     */
    override fun trackSettingsListAppearanceChangedGroup(groupSetting: String) {
        dispatch("SettingsListAppearanceChangedGroup",
            TrackingPlaceholderReplacements(mapOf("groupSetting" to groupSetting)))
    }

    override fun trackSettingsListAppearanceChangedStyle(style: String) {
        dispatch("SettingsListAppearanceChangedStyle",
            TrackingPlaceholderReplacements(mapOf("style" to style)))
    }

    override fun trackSettingsListSortingViewOpenListAppearance() {
        dispatch("SettingsListSortingViewOpenListAppearance")
    }

    override fun trackSettingsListSortingViewOrderChanged() {
        dispatch("SettingsListSortingViewOrderChanged")
    }

    override fun trackSettingsThemeChanged(theme: String) {
        dispatch("SettingsThemeChanged",
            TrackingPlaceholderReplacements(mapOf("theme" to theme)))
    }

    /**
     * The ShoppingListAddedItem family shares one placeholder key, itemId, so the trigger name is
     * the only thing distinguishing these entry points.
     */
    override fun trackShoppingListAddedItemBrowse(itemId: String) {
        dispatch("ShoppingListAddedItemBrowse",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemBrowseCatalog(itemId: String) {
        dispatch("ShoppingListAddedItemBrowseCatalog",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemPromotedSection(itemId: String) {
        dispatch("ShoppingListAddedItemPromotedSection",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemRecentlySection(itemId: String) {
        dispatch("ShoppingListAddedItemRecentlySection",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemRecommendedSection(itemId: String) {
        dispatch("ShoppingListAddedItemRecommendedSection",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemSearch(itemId: String) {
        dispatch("ShoppingListAddedItemSearch",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemSearchPantryPrediction(itemId: String) {
        dispatch("ShoppingListAddedItemSearchPantryPrediction",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemSearchProductRecommendation(itemId: String) {
        dispatch("ShoppingListAddedItemSearchProductRecommendation",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    override fun trackShoppingListAddedItemSearchRecommendedSection(itemId: String) {
        dispatch("ShoppingListAddedItemSearchRecommendedSection",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    /**
     * The trigger name inserts Smart, giving ShoppingListAddedSpecificationSmartOnSearch, and the
     * value goes under specification.
     */
    override fun trackShoppingListAddedSpecificationOnSearch(specification: String) {
        dispatch("ShoppingListAddedSpecificationSmartOnSearch",
            TrackingPlaceholderReplacements(mapOf("specification" to specification)))
    }

    /**
     * Looks up ShoppingListImpressionCatalogSectionOnMain rather than a name built from the
     * method, sending the section under sectionId.
     */
    override fun trackShoppingListCategoryHeaderImpression(sectionId: String) {
        dispatch("ShoppingListImpressionCatalogSectionOnMain",
            TrackingPlaceholderReplacements(mapOf("sectionId" to sectionId)))
    }

    override fun trackShoppingListCreateList(theme: String) {
        dispatch("ShoppingListCreateList",
            TrackingPlaceholderReplacements(mapOf("theme" to theme)))
    }

    override fun trackShoppingListEmptyStateActivatorClick(element: String) {
        dispatch("ShoppingListEmptyStateActivatorClick",
            TrackingPlaceholderReplacements(mapOf("element" to element)))
    }

    override fun trackShoppingListEmptyStateActivatorImpression() {
        dispatch("ShoppingListEmptyStateActivatorImpression")
    }

    override fun trackShoppingListLASButtonClick(badge: String) {
        dispatch("ShoppingListLASButtonClick",
            TrackingPlaceholderReplacements(mapOf("badge" to badge)))
    }

    /**
     * Accepted and sent each use one trigger for both link and email invitations. They are told
     * apart only by the method replacement, Link here and Email in the plain invite methods, so a
     * configuration for ShoppingListListInviteAccepted receives both kinds.
     */
    override fun trackShoppingListListInvitationLinkAccepted() {
        dispatch("ShoppingListListInviteAccepted",
            TrackingPlaceholderReplacements(mapOf("method" to "Link")))
    }

    override fun trackShoppingListListInvitationLinkSent() {
        dispatch("ShoppingListListInviteSent",
            TrackingPlaceholderReplacements(mapOf("method" to "Link")))
    }

    override fun trackShoppingListListInviteAccepted() {
        dispatch("ShoppingListListInviteAccepted",
            TrackingPlaceholderReplacements(mapOf("method" to "Email")))
    }

    override fun trackShoppingListListInviteSent() {
        dispatch("ShoppingListListInviteSent",
            TrackingPlaceholderReplacements(mapOf("method" to "Email")))
    }

    /**
     * Has its own trigger but sends the same fixed method=Email as the plain invite events.
     */
    override fun trackShoppingListListInviteSentFromOtherList() {
        dispatch("ShoppingListListInviteSentFromOtherList",
            TrackingPlaceholderReplacements(mapOf("method" to "Email")))
    }

    /**
     * The caller's action goes under the key memberAction, and trackShoppingListShareListFriend
     * puts its action under shareAction. The placeholder key therefore differs from the parameter
     * name.
     */
    override fun trackShoppingListListMembersFriend(action: String) {
        dispatch("ShoppingListListMembersFriend",
            TrackingPlaceholderReplacements(mapOf("memberAction" to action)))
    }

    override fun trackShoppingListListSettings() {
        dispatch("ShoppingListListSettings")
    }

    override fun trackShoppingListMoveItemToOtherList() {
        dispatch("ShoppingListMoveItemToOtherList")
    }

    override fun trackShoppingListMoveItemToOtherListConflictResolved(resolution: String) {
        dispatch("ShoppingListMoveItemToOtherListConflictResolved",
            TrackingPlaceholderReplacements(mapOf("resolution" to resolution)))
    }

    /**
     * Although the method carries the ShoppingList prefix, the lookup uses the trigger
     * OffersOffersOnMain.
     */
    override fun trackShoppingListOffersOnMain(state: String) {
        dispatch("OffersOffersOnMain",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListOpenItemDetailsFromCatalogBottomSheet() {
        dispatch("ShoppingListOpenItemDetailsFromCatalogBottomSheet")
    }

    override fun trackShoppingListOpenListSortingView() {
        dispatch("ShoppingListOpenListSortingView")
    }

    /**
     * reactionType is filled with a constant, so only notificationType varies from call to call.
     */
    override fun trackShoppingListOpenNotification(notificationType: String) {
        dispatch("ShoppingListOpenNotification", TrackingPlaceholderReplacements(
            mapOf(
                "notificationType" to notificationType,
                "reactionType" to ""
            )
        ))
    }

    override fun trackShoppingListPrintList() {
        dispatch("ShoppingListPrintList")
    }

    override fun trackShoppingListPromotedSectionActivatorImpression(title: String) {
        dispatch("ShoppingListImpressionPromotedSectionActivator",
            TrackingPlaceholderReplacements(mapOf("title" to title)))
    }

    /**
     * isOpen becomes openState, so true gives openState=open and false gives openState=closed,
     * with the title passed alongside.
     */
    override fun trackShoppingListPromotedSectionImpression(title: String, isOpen: Boolean) {
        val openState = if (isOpen) "open" else "closed"
        dispatch("ShoppingListImpressionPromotedSection", TrackingPlaceholderReplacements(
            mapOf(
                "title" to title,
                "openState" to openState
            )
        ))
    }

    /**
     * Each purchase condition has an OnSearch twin with its own trigger, and all six methods send
     * the caller's state under state.
     */
    override fun trackShoppingListPurchaseConditionConvenient(state: String) {
        dispatch("ShoppingListPurchaseConditionConvenient",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListPurchaseConditionConvenientOnSearch(state: String) {
        dispatch("ShoppingListPurchaseConditionConvenientOnSearch",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListPurchaseConditionDiscounted(state: String) {
        dispatch("ShoppingListPurchaseConditionDiscounted",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListPurchaseConditionDiscountedOnSearch(state: String) {
        dispatch("ShoppingListPurchaseConditionDiscountedOnSearch",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListPurchaseConditionUrgent(state: String) {
        dispatch("ShoppingListPurchaseConditionUrgent",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListPurchaseConditionUrgentOnSearch(state: String) {
        dispatch("ShoppingListPurchaseConditionUrgentOnSearch",
            TrackingPlaceholderReplacements(mapOf("state" to state)))
    }

    override fun trackShoppingListRecommendFriend() {
        dispatch("ShoppingListRecommendFriend")
    }

    override fun trackShoppingListRemovedItem(itemId: String) {
        dispatch("ShoppingListRemovedItem",
            TrackingPlaceholderReplacements(mapOf("itemId" to itemId)))
    }

    /**
     * The count is converted with toString, so 3 is sent as the text 3. There is no range check,
     * so zero or negative counts pass through unchanged.
     */
    override fun trackShoppingListSearchProductRecommendationShown(recommendedCount: Int) {
        dispatch("ShoppingListSearchProductRecommendationShown",
            TrackingPlaceholderReplacements(mapOf("recommendedCount" to recommendedCount.toString())))
    }

    /**
     * The method name says Share, but the trigger looked up is ShoppingListSendListAsText.
     */
    override fun trackShoppingListShareListAsText() {
        dispatch("ShoppingListSendListAsText")
    }

    override fun trackShoppingListShareListFriend(action: String) {
        dispatch("ShoppingListShareListFriend",
            TrackingPlaceholderReplacements(mapOf("shareAction" to action)))
    }

    override fun trackShoppingListVisit() {
        dispatch("ShoppingListVisit")
    }

    override fun trackWalletCreateLoyaltyCard() {
        dispatch("WalletCreateLoyaltyCard")
    }

    /**
     * Voucher events send voucherId, while the loyalty-card events carry no identifier.
     */
    override fun trackWalletCreateVoucherFromDeeplink(voucherId: String) {
        dispatch("WalletCreateVoucherFromDeeplink",
            TrackingPlaceholderReplacements(mapOf("voucherId" to voucherId)))
    }

    override fun trackWalletOpenLoyaltyCard() {
        dispatch("WalletOpenLoyaltyCard")
    }

    override fun trackWalletOpenLoyaltyCardOnMain() {
        dispatch("WalletOpenLoyaltyCardOnMain")
    }

    override fun trackWalletOpenVoucher(voucherId: String) {
        dispatch("WalletOpenVoucher",
            TrackingPlaceholderReplacements(mapOf("voucherId" to voucherId)))
    }

    override fun trackWalletOpenVoucherOnMain(voucherId: String) {
        dispatch("WalletOpenVoucherOnMain",
            TrackingPlaceholderReplacements(mapOf("voucherId" to voucherId)))
    }

    override fun trackWalletSaveLoyaltyCard() {
        dispatch("WalletSaveLoyaltyCard")
    }

    override fun trackWalletSaveVoucher(voucherId: String) {
        dispatch("WalletSaveVoucher",
            TrackingPlaceholderReplacements(mapOf("voucherId" to voucherId)))
    }

    override fun trackWalletVisit() {
        dispatch("WalletVisit")
    }

    /**
     * Both Year in Review events pass their single string value through unchanged, year for
     * opening and section for sharing.
     */
    override fun trackYiROpen(year: String) {
        dispatch("YiROpen",
            TrackingPlaceholderReplacements(mapOf("year" to year)))
    }

    override fun trackYiRShare(section: String) {
        dispatch("YiRShare",
            TrackingPlaceholderReplacements(mapOf("section" to section)))
    }

    /**
     * All four values go out in one map, so a single event can carry the old and new country and
     * zip. Nothing compares them, so a call with identical from and to values is still dispatched.
     */
    override fun trackZipChooserChangedCountryAndZip(fromCountry: String, toCountry: String,
                                                      fromZip: String, toZip: String) {
        dispatch("ZIPChooserChangedCountryAndZip", TrackingPlaceholderReplacements(
            mapOf(
                "fromCountry" to fromCountry,
                "toCountry" to toCountry,
                "fromZip" to fromZip,
                "toZip" to toZip
            )
        ))
    }

    /**
     * ZIP chooser triggers are spelled with uppercase ZIP while the methods use Zip, and lookups
     * match the trigger string exactly.
     */
    override fun trackZipChooserClickLocateMe() {
        dispatch("ZIPChooserClickLocateMe")
    }

    override fun trackZipChooserClickZipButtonOnOffers() {
        dispatch("ZIPChooserClickZipButtonOnOffers")
    }

    /**
     * The trigger name repeats ZipChooser in full: ZIPChooserDismissedZipChooserWithoutChange.
     */
    override fun trackZipChooserDismissedWithoutChange() {
        dispatch("ZIPChooserDismissedZipChooserWithoutChange")
    }

    override fun trackZipChooserVisit() {
        dispatch("ZIPChooserVisit")
    }
}
