package ch.evtevex.bring.base.personalisation

import android.content.Context
import android.content.SharedPreferences

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.model.BringPurchaseStyle

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

class BringPersonalisationPreferences(context: Context) {

  /**
   * The static applyTheme reads this same file and its "current-theme" key directly, so renaming
   * the file breaks theme selection at startup.
   */
  val sharedPreferences: SharedPreferences = context.getSharedPreferences("personalisation-data", Context.MODE_PRIVATE)
  val rxPreferences: RxSharedPreferences = RxSharedPreferences.create(sharedPreferences)

  // Using {link RxPreferences.getEnum} first time requires the possible enumeration as a parameter.
  // If we don't call this method first, {link RxPreferences#getObject)} method calls results in
  // a multiple calls of {link TypeToken#getType} across threads. The library contains no resolver for that.
  val listViewModePreference: Preference<BringListStyle> =
    rxPreferences.getEnum("list-view", BringListStyle.DEFAULT,
                          BringListStyle::class.java)

  /**
   * This key and "list-view" must match the getEnum calls in applyTheme, which read the same
   * preferences.
   */
  val bringPurchaseStylePreference: Preference<BringPurchaseStyle> =
    rxPreferences.getEnum("groupedCategories", BringPurchaseStyle.DEFAULT,
                          BringPurchaseStyle::class.java)

}
