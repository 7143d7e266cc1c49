/*
 * Declares the theme set that a concrete provider must supply and derives from it a key-to-theme
 * map and a display order, which BringThemeManager uses for lookup and sorting. fallbackTheme and
 * signupThemes stay outside both derived collections.
 */
package ch.evtevex.bring.listthemes.common

abstract class BringThemeProvider {

	abstract val signupThemes: Map<String, BringTheme>

	abstract val home: BringTheme
	abstract val bbq: BringTheme
	abstract val office: BringTheme
	abstract val party: BringTheme
	abstract val holiday: BringTheme
	abstract val grocery: BringTheme
	abstract val xmas: BringTheme
	abstract val ski: BringTheme
	abstract val xmas2015: BringTheme
	abstract val fallbackTheme: BringTheme
	abstract val emCH2016: BringTheme
	abstract val em2016: BringTheme
	abstract val ubswg: BringTheme
	abstract val thanksgiving2016: BringTheme
	abstract val xmas2016: BringTheme
	abstract val bbq2017: BringTheme
	abstract val wm2018: BringTheme
	abstract val xmas2019: BringTheme

	/**
	 * Lazy, so the abstract properties are read on first use after subclass initialization, not
	 * while this base class is being constructed. If two themes share a key, mapOf keeps the later
	 * one.
	 */
	internal val themes: Map<String, BringTheme> by lazy {
		mapOf(
				home.key to home,
				bbq.key to bbq,
				office.key to office,
				party.key to party,
				holiday.key to holiday,
				grocery.key to grocery,
				xmas.key to xmas,
				ski.key to ski,
				xmas2015.key to xmas2015,
				emCH2016.key to emCH2016,
				em2016.key to em2016,
				ubswg.key to ubswg,
				thanksgiving2016.key to thanksgiving2016,
				xmas2016.key to xmas2016,
				bbq2017.key to bbq2017,
				wm2018.key to wm2018,
				xmas2019.key to xmas2019)
	}

	/**
	 * An earlier position means an earlier place within each group of the prioritized lists.
	 */
	internal val orderedThemeKeys: List<String> by lazy {
		listOf(
				xmas2019.key,
				home.key,
				wm2018.key,
				bbq2017.key,
				ubswg.key,
				thanksgiving2016.key,
				emCH2016.key,
				em2016.key,
				xmas2016.key,
				xmas2015.key,
				bbq.key,
				office.key,
				grocery.key,
				party.key,
				xmas.key,
				ski.key,
				holiday.key)
	}
}
