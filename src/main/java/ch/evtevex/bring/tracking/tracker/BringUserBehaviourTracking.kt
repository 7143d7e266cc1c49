/*
 * Declares the contract for recording user actions as tracking events, one abstract method per
 * action, grouped by screen or feature such as shopping list, list chooser, profile, settings,
 * offers, wallet and inspiration. No method returns a value, so calls are made only for their side
 * effect in whatever implementation is supplied. Most methods take no argument or a single String.
 * A few take a Boolean, an Int, or several Strings in a row, and the compiler cannot check the
 * order of those Strings at call sites.
 */
package ch.evtevex.bring.tracking.tracker

/**
 * Every member is abstract with no default body, so each implementation must override all of them,
 * and adding a method here breaks every implementer until it supplies one.
 */
interface BringUserBehaviourTracking {

    // region Shopping List

    fun trackShoppingListVisit()

    /**
     * context is a plain String here, not an Android Context.
     */
    fun trackShoppingListLASButtonClick(context: String)

    /**
     * impression parameters across this interface are free-form Strings, and nothing here
     * constrains their format, so callers and implementations must agree on it between themselves.
     */
    fun trackShoppingListOffersOnMain(impression: String)

    fun trackShoppingListRemovedItem(impression: String)

    fun trackShoppingListListSettings()

    fun trackShoppingListEmptyStateActivatorImpression()

    /**
     * The click variant carries a value String, while the impression variant above takes no
     * argument.
     */
    fun trackShoppingListEmptyStateActivatorClick(value: String)

    fun trackShoppingListShareListFriend(value: String)

    fun trackShoppingListListMembersFriend(value: String)

    /**
     * Invite and invitation-link events are separate methods, so a sent invite and a sent link
     * reach the tracker as different calls rather than one call with a flag.
     */
    fun trackShoppingListListInviteSent()

    fun trackShoppingListListInviteAccepted()

    fun trackShoppingListListInvitationLinkSent()

    fun trackShoppingListListInvitationLinkAccepted()

    fun trackShoppingListRecommendFriend()

    fun trackShoppingListPrintList()


    fun trackShoppingListAddedItemPromotedSection(impression: String)

    fun trackShoppingListAddedItemRecommendedSection(impression: String)

    fun trackShoppingListAddedItemRecentlySection(impression: String)

    fun trackShoppingListAddedItemBrowse(impression: String)

    fun trackShoppingListAddedItemBrowseCatalog(impression: String)

    fun trackShoppingListAddedItemSearch(impression: String)

    fun trackShoppingListAddedItemSearchPantryPrediction(impression: String)

    fun trackShoppingListAddedItemSearchRecommendedSection(impression: String)

    fun trackShoppingListAddedItemSearchProductRecommendation(impression: String)

    fun trackShoppingListAddedSpecificationOnSearch(impression: String)

    fun trackShoppingListOpenItemDetailsFromCatalogBottomSheet()

    fun trackShoppingListCategoryHeaderImpression(impression: String)

    /**
     * Each purchase condition has a plain variant and an OnSearch variant, and the caller picks
     * one by method rather than by an argument.
     */
    fun trackShoppingListPurchaseConditionConvenient(impression: String)

    fun trackShoppingListPurchaseConditionDiscounted(impression: String)

    fun trackShoppingListPurchaseConditionUrgent(impression: String)

    fun trackShoppingListPurchaseConditionConvenientOnSearch(impression: String)

    fun trackShoppingListPurchaseConditionDiscountedOnSearch(impression: String)

    fun trackShoppingListPurchaseConditionUrgentOnSearch(impression: String)

    /**
     * Takes a count as Int rather than the impression String used by the neighbouring methods.
     */
    fun trackShoppingListSearchProductRecommendationShown(impressionCount: Int)

    /**
     * section is a String but impression is a Boolean here, unlike the String impression elsewhere
     * in this interface.
     */
    fun trackShoppingListPromotedSectionImpression(section: String, impression: Boolean)

    fun trackShoppingListPromotedSectionActivatorImpression(value: String)

    fun trackShoppingListListInviteSentFromOtherList()

    fun trackShoppingListMoveItemToOtherList()

    fun trackShoppingListMoveItemToOtherListConflictResolved(impression: String)

    fun trackShoppingListCreateList(impression: String)

    fun trackShoppingListOpenNotification(actionId: String)

    fun trackShoppingListOpenListSortingView()

    fun trackShoppingListShareListAsText()

    // endregion

    // region Add2List

    fun trackAdd2ListOnboardingShown(impression: String)

    fun trackAdd2ListOnboardingDismissedByUser(impression: String)

    /**
     * consentGiven is passed as a String, not a Boolean. Both arguments are Strings, so swapping
     * them still compiles.
     */
    fun trackAdd2ListToggleChanged(listName: String, consentGiven: String)

    fun trackCreateListPrompt()

    fun trackCreateListPromptCancel()

    fun trackCreateListPromptSelect(listName: String)

    // endregion

    fun trackListChooserVisit()
    fun trackListChooserEdit()
    fun trackListChooserSwitchList()
    fun trackListChooserChangeOrder()
    fun trackListChooserSendListInvite()
    fun trackListChooserListSettings()
    fun trackListChooserCreateList()
    fun trackListChooserCreateListFromRecommendation()

    fun trackListActivityStreamView(reason: String)
    fun trackListActivityStreamEmojiSent(emojiName: String)
    fun trackListActivityStreamReactionsToggle(toggleState: String)
    fun trackListActivityStreamNotificationSent(recipientId: String)
    /**
     * Both parameters are Strings, so listId and reason must be passed in this order.
     */
    fun trackListActivityStreamSessionDuration(listId: String, reason: String)

    fun trackListSelectorCreateList()

    /**
     * Three String arguments in deeplink, source, target order, and a positional call that swaps
     * them still compiles.
     */
    fun trackOpenDeeplink(deeplink: String, source: String, target: String)
    fun trackPredictionsVisit()
    fun trackPredictionsAddedItemPrediction()

    fun trackProfileVisit()
    fun trackProfileYearInReview()
    fun trackProfileRecommendFriend()
    fun trackProfileRateInStore()
    fun trackProfileBringWeb()
    fun trackProfileAlexa()
    fun trackProfileAndroidWear()
    fun trackProfileThemes()
    fun trackProfileListSettings()
    fun trackProfileListAppearance()
    fun trackProfileFAQ()
    fun trackProfileAboutBring()
    fun trackProfileSettings()
    fun trackProfilePremiumAdConfig()
    fun trackProfileDeleteAccount(type: String)

    fun trackSettingsListSortingViewOpenListAppearance()
    fun trackSettingsListSortingViewOrderChanged()
    fun trackSettingsThemeChanged(selectedTheme: String)
    fun trackSettingsListAppearanceChangedStyle(newStyle: String)
    fun trackSettingsListAppearanceChangedGroup(newGroup: String)
    /**
     * Unlike the other settings methods, carries a Boolean enabled flag.
     */
    fun trackProfileSettingsItemDoubleTap(enabled: Boolean)

    fun trackLocationPermissionGranted(source: String)
    fun trackLocationPermissionDenied(source: String)
    fun trackLocationAccuracyReducedAccuracy()
    fun trackLocationAccuracyFullAccuracy()
    fun trackLocationPermissionDeniedNeverAskAgain()
    fun trackLocationPermissionMaybeLater()

    fun trackZipChooserVisit()
    fun trackZipChooserDismissedWithoutChange()
    fun trackZipChooserClickLocateMe()
    /**
     * Four Strings in source, destination, sourceCountry, destinationCountry order, and a
     * positional call that swaps any of them still compiles.
     */
    fun trackZipChooserChangedCountryAndZip(source: String, destination: String, sourceCountry: String, destinationCountry: String)
    fun trackZipChooserClickZipButtonOnOffers()

    fun trackOffersVisit(source: String)
    fun trackOffersOfferClick(offerSlug: String)
    fun trackOffersOfferClickAutoOpen(offerSlug: String)
    fun trackOffersOfferOnMainClick(impression: String)
    fun trackOffersOfferOnMainAutoOpenClick(impression: String)
    /**
     * shareWithMembers and shareWithFriends are Strings, not Booleans, passed after the offer
     * slug.
     */
    fun trackOffersShareOffer(offerSlug: String, shareWithMembers: String, shareWithFriends: String)
    fun trackOffersFavouriteOffer(offerSlug: String)
    fun trackOffersFavouriteCompany(companySlug: String)
    fun trackOffersFavouritePushSingleOpen(offerSlug: String)
    fun trackOffersFavouritePushMultipleOpen(impression: String)
    fun trackOffersShareOfferReceived(reason: String)

    fun trackWalletVisit()
    fun trackWalletOpenLoyaltyCard()
    fun trackWalletOpenLoyaltyCardOnMain()
    fun trackWalletCreateLoyaltyCard()
    fun trackWalletSaveLoyaltyCard()
    fun trackWalletOpenVoucher(impression: String)
    fun trackWalletOpenVoucherOnMain(impression: String)
    fun trackWalletSaveVoucher(impression: String)
    fun trackWalletCreateVoucherFromDeeplink(impression: String)

    fun trackInspirationVisit()
    fun trackInspirationLinkoutTemplate(impression: String)
    fun trackInspirationOpenTemplate(impression: String)
    fun trackInspirationCreateTemplate()
    fun trackInspirationSaveTemplate()
    fun trackInspirationApplyTemplate(impression: String)
    fun trackInspirationShareTemplate(impression: String)
    fun trackInspirationShareTemplateReceived(reason: String)
    fun trackInspirationChangeQuantity(impression: String)
    fun trackInspirationApplyFilter(impression: String)
    fun trackInspirationPrimaryActionPost(impression: String)
    fun trackInspirationSecondaryActionPost(impression: String)
    fun trackInspirationSharePost(impression: String)
    fun trackInspirationSharePostReceived(reason: String)
    fun trackInspirationApplyPromotedFilter(impression: String)

    fun trackItemDetailsVisit()
    fun trackItemDetailsAddedSpecificationSmart(impression: String)
    fun trackItemDetailsAddedSpecificationManual()
    fun trackItemDetailsAddedImage()

    /**
     * The suppression covers only trackYiROpen, while trackYiRShare below takes the same
     * impression parameter without it.
     */
    @Suppress("FunctionParameterNaming")
    fun trackYiROpen(impression: String)

    fun trackYiRShare(impression: String)
    fun trackHeartbeatActive()
    fun trackHeartbeatAppSession()

    /**
     * The before and after variants share one impression String, so the method chosen, not an
     * argument, tells the two moments apart.
     */
    fun trackPostNotificationPermissionBeforeRationale(impression: String)
    fun trackPostNotificationPermissionAfterRationale(impression: String)
}
