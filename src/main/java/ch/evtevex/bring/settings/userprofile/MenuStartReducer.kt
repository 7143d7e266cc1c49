/*
 * Builds the whole profile menu as a flat list of recycler cells and installs it as the new view
 * state, ignoring any earlier state. The list is made of sections: each is a header cell followed
 * by tiles or menu rows, and the last row of a section is typed GROUP_MENU_ENTRY_BOTTOM. The three
 * constructor values choose which optional rows appear. The premium status decides the ads row,
 * statisticsMenuEnabled adds a statistics row, and developmentModeMenuEnabled appends a developer
 * section.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.premium.BringPremiumStatus

/**
 * Because this is a data class, two reducers with the same constructor values compare equal.
 */
data class MenuStartReducer(val premiumStatus: BringPremiumStatus,
                            val developmentModeMenuEnabled: Boolean,
                            val statisticsMenuEnabled: Boolean) :
  BringMviReducer<BringProfilePictureViewState> {
  /**
   * previousState is not read, so the result depends only on the constructor values.
   * getMenuItemsCells runs twice, which makes cells and menuItemCells two separate lists with
   * equal contents.
   */
  override fun reduce(previousState: BringProfilePictureViewState): BringProfilePictureViewState {
    return BringProfilePictureViewState(
      cells = getMenuItemsCells(),
      menuItemCells = getMenuItemsCells())
  }

  /**
   * Cell counts, traced through the code: with no premium access and both flags off, the list has
   * 15 cells (settings 4, help 2, recommend 3, more 4, misc 2). With all three options on, it has
   * 21, adding the ads row, the statistics row and the four developer cells.
   */
  fun getMenuItemsCells(): ArrayList<BringRecyclerViewCell> {
    val cells = ArrayList<BringRecyclerViewCell>()
    // These two tiles are packed into one UserProfileMenuTilesCell directly below the settings
    // header.
    val listAppearanceEntryTile = MenuTile(menuItem = BringUserProfileMenuItem.LIST_APPEARANCE,
      name = AndroidResourcePreferredText(R.string.USER_PROFILE_LIST_VIEW_OPTIONS),
      icon = R.drawable.ic_user_profile_entry_list_appearance)
    val themesEntryTile = MenuTile(menuItem = BringUserProfileMenuItem.THEMES,
      name = AndroidResourcePreferredText(R.string.THEME_SETTINGS_TITLE),
      icon = R.drawable.ic_user_profile_entry_themes)

    // Null means there is no ads row, and filterNotNull below removes it. The row shows when
    // premium is active or when the user is eligible, so an eligible user without premium still
    // sees it.
    val adsFreeSettingsCell: UserProfileMenuCell?
    if (premiumStatus.isPremiumActive() ||
        premiumStatus.isEligibleForPremium) {
      adsFreeSettingsCell = UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.PREMIUM_AD_CONFIG,
        name = AndroidResourcePreferredText(R.string.SETTING_PREMIUM_ADS),
        icon = R.drawable.ic_premium_star,
        type = UserProfileViewType.GROUP_MENU_ENTRY)
    } else {
      adsFreeSettingsCell = null
    }

    val listSettings = UserProfileMenuCell(
      menuItem = BringUserProfileMenuItem.LIST_SETTINGS,
      name = AndroidResourcePreferredText(R.string.LIST_SETTINGS),
      icon = R.drawable.ic_user_profile_entry_list_settings,
      type = UserProfileViewType.GROUP_MENU_ENTRY)
    // This row ends the settings section, hence the bottom type; it passes no icon.
    val moreOptions = UserProfileMenuCell(
      menuItem = BringUserProfileMenuItem.SETTINGS,
      name = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_MORE_OPTIONS),
      type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)

    // filterNotNull drops the ads row when it is absent, and it also turns the list into non-null
    // cells so addAll accepts it.
    cells.addAll(listOf(
      UserProfileHeaderCell(
        icon = R.drawable.ic_user_profile_header_settings,
        text = AndroidResourcePreferredText(R.string.SETTINGS)),
      UserProfileMenuTilesCell(listAppearanceEntryTile, themesEntryTile),
      adsFreeSettingsCell,
      listSettings,
      moreOptions
    ).filterNotNull())

    // The help, recommend and more sections have fixed content and add 2, 3 and 4 cells
    // respectively.
    cells.addAll(listOf(
      UserProfileHeaderCell(
        icon = R.drawable.ic_user_profile_header_help,
        text = AndroidResourcePreferredText(R.string.HELP)),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.FAQ,
        name = AndroidResourcePreferredText(R.string.HELP_FAQ),
        type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)
    ))

    cells.addAll(listOf(
      UserProfileHeaderCell(
        icon = R.drawable.ic_user_profile_header_recommend,
        text = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_RECOMMEND_TITLE)),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.RECOMMEND,
        name = AndroidResourcePreferredText(R.string.FAN_RECOMMEND),
        type = UserProfileViewType.GROUP_MENU_ENTRY),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.RATE_IN_STORE,
        name = AndroidResourcePreferredText(R.string.FAN_REVIEW),
        type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)
    ))

    cells.addAll(listOf(
      UserProfileHeaderCell(
        icon = R.drawable.ic_user_profile_header_more,
        text = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_MORE_TITLE)),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.WEAR,
        name = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_ANDROID_WEAR_TITLE),
        description = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_ANDROID_WEAR_DESCRIPTION),
        type = UserProfileViewType.GROUP_MENU_ENTRY),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.ALEXA,
        name = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_ALEXA_TITLE),
        description = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_ALEXA_DESCRIPTION),
        type = UserProfileViewType.GROUP_MENU_ENTRY),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.WEB,
        name = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_WEB_TITLE),
        description = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_WEB_DESCRIPTION),
        type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)
    ))

    // ABOUT is the bottom row only when no statistics row follows it. With statisticsMenuEnabled,
    // ABOUT becomes a middle row and STATISTICS takes the bottom type.
    cells.addAll(listOf(
      UserProfileHeaderCell(
        icon = R.drawable.ic_user_profile_header_other,
        text = AndroidResourcePreferredText(R.string.USER_PROFILE_MENU_MISC_TITLE)),
      UserProfileMenuCell(
        menuItem = BringUserProfileMenuItem.ABOUT,
        name = AndroidResourcePreferredText(R.string.FAN_CORNER),
        type = if (statisticsMenuEnabled) UserProfileViewType.GROUP_MENU_ENTRY else UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM),
      if (statisticsMenuEnabled) {
        UserProfileMenuCell(
          menuItem = BringUserProfileMenuItem.STATISTICS,
          name = AndroidResourcePreferredText(R.string.YEAR_REVIEW_TITLE),
          type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)
      }
      else null
    ).filterNotNull())

    // The developer section is appended last and only when developmentModeMenuEnabled is set;
    // otherwise the empty list adds nothing. Its labels are StringPreferredText literals rather
    // than string resources.
    cells.addAll(
      if (developmentModeMenuEnabled) {
        listOf(
          UserProfileHeaderCell(
            icon = R.drawable.ic_user_profile_header_developer,
            text = StringPreferredText("Developer Corner")),
          UserProfileMenuTilesCell(
            tile1 = MenuTile(
              menuItem = BringUserProfileMenuItem.DEV_LANGUAGE,
              name = StringPreferredText("Simulate Locale"),
              icon = R.drawable.ic_user_profile_entry_dev_language
            ),
            tile2 = MenuTile(
              menuItem = BringUserProfileMenuItem.DEV_REMOTE_CONFIG,
              name = StringPreferredText("Remote Config"),
              icon = R.drawable.ic_user_profile_entry_dev_remote_config
            )
          ),
          UserProfileMenuTilesCell(
            tile1 = MenuTile(
              menuItem = BringUserProfileMenuItem.DEV_CONNECTIVITY,
              name = StringPreferredText("Connectivity"),
              icon = R.drawable.ic_user_profile_entry_connectivity
            ),
            tile2 = MenuTile(
              menuItem = BringUserProfileMenuItem.DEV_FEATURE_TOGGLES,
              name = StringPreferredText("Feature Toggle Config"),
              icon = R.drawable.ic_user_profile_entry_feature_toggle)),
          UserProfileMenuCell(
            menuItem = BringUserProfileMenuItem.DEV_CORNER,
            name = StringPreferredText("Developer Corner"),
            type = UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM)
        )
      } else { emptyList() })
    // Each call returns a fresh ArrayList, so one caller's changes do not reach the list from
    // another call.
    return cells
  }

}
