/*
 * Applies a list's theme to the screen chrome. The main-view variant takes a theme the caller has
 * already resolved and colours the toolbar, app bar, drawer and status bar. The other variant
 * looks up the stored list itself and sets its theme's header image on the support action bar.
 */
package ch.evtevex.bring.helpers

import android.annotation.SuppressLint

import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.ui.BringEmojiCompat

import com.google.android.material.appbar.AppBarLayout

class BringActionBarDecorator(
  private val bringLocalListStore: BringLocalListStore,
  private val bringThemeManager: BringThemeManager
) {

  /**
   * With a null theme only the title is set, using the raw name, and every colour is left as it
   * was.
   */
  fun updateMainViewActionBarWithTheme(
    activity: BringBaseActivity,
    toolbar: Toolbar,
    appBarLayout: AppBarLayout,
    drawerLayout: DrawerLayout,
    theme: BringTheme?,
    listName: String?
  ) {
    if (theme != null) {
      toolbar.title = BringEmojiCompat.emojify(listName)
      appBarLayout.setBackgroundColor(theme.headerColor)
      drawerLayout.setStatusBarBackgroundColor(theme.statusBarColor)
      activity.setStatusbarColor(theme.statusBarColor)
    } else {
      toolbar.title = listName
    }
  }

  /**
   * Does nothing when no stored list matches listUuid. Otherwise the list's theme key selects the
   * theme, and that theme's header drawable and status bar colour are applied.
   */
  @SuppressLint("NewApi")
  fun updateActionBarWithTheme(activity: BringBaseActivity, listUuid: String?) {
    val userList = bringLocalListStore.getUserList(listUuid)
    if (userList != null) {
      val theme = bringThemeManager.getThemeByKey(userList.listTheme)
      val supportActionBar = activity.supportActionBar
      supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(activity, theme.headerImage))
      activity.setStatusbarColor(theme.statusBarColor)
    }
  }
}
