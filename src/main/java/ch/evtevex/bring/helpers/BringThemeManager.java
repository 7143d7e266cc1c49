/*
 * Chooses which of the provider's themes the app may offer, and resolves theme keys. A theme is
 * offered only if it falls inside its active period and its country restriction admits the current
 * country. `getAllThemesPrioritized` moves themes that a local list already uses to the end and
 * otherwise keeps the provider's key order. Key lookups fall back to the provider's fallback
 * theme, so callers get a theme for unknown keys.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class BringThemeManager {

	/**
	 * A theme passes only when now is strictly after `activeFrom` and strictly before
	 * `expiryDate`; a null bound leaves that side open. Its country restriction must also be empty
	 * or contain the current country, so an expiry equal to now already fails.
	 */
	private final Predicate<BringTheme> validThemes = new Predicate<BringTheme>() {

		@Override
		public boolean apply(BringTheme theme) {
			return isValid(theme) && isNotRestricted(theme);
		}

		private boolean isNotRestricted(BringTheme theme) {
			if (theme.getCountryRestriction().isEmpty()) {
				return true;
			} else {
				// The country is read on every `apply` call, so each filtering pass uses the
				// location manager's current value.
				return theme.getCountryRestriction().contains(bringLocationManager.getCountry());
			}
		}

		private boolean isValid(BringTheme theme) {
			return (theme.getExpiryDate() == null || DateTime.now().isBefore(theme.getExpiryDate()))
					&& (theme.getActiveFrom() == null || DateTime.now().isAfter(theme.getActiveFrom()));
		}

	};

	private final BringThemeProvider bringThemeProvider;

	private final BringLocationManager bringLocationManager;

	private final BringLocalListStore bringLocalListStore;

	@Inject
	public BringThemeManager(BringThemeProvider bringThemeProvider, BringLocationManager bringLocationManager,
			BringLocalListStore bringLocalListStore) {
		this.bringThemeProvider = bringThemeProvider;
		this.bringLocationManager = bringLocationManager;
		this.bringLocalListStore = bringLocalListStore;
	}

	/**
	 * `Collections2.filter` returns a live filtered view; `Lists.newArrayList` turns it into a
	 * separate list that the caller owns.
	 */
	public List<BringTheme> getAllThemes() {
		return Lists.newArrayList(Collections2.filter(this.bringThemeProvider.getThemes().values(), this.validThemes));
	}

	public List<BringTheme> getAllThemesPrioritized() {

		// Holds the theme key of every local list, duplicates included; `contains` on it is a
		// linear scan for each comparison.
		final List<String> lists = new ArrayList<>();

		for (BringUserList list : bringLocalListStore.getAllUserLists()) {
			lists.add(list.getListTheme());
		}

		final ArrayList<BringTheme> arrayList = new ArrayList<>(Collections2.filter(
				this.bringThemeProvider.getThemes().values(), this.validThemes));

		// Themes already used by a list go last; otherwise the provider's order applies.
		Collections.sort(arrayList, (lhs, rhs) -> {
            if (lists.contains(lhs.getKey()) && !lists.contains(rhs.getKey())) {
                return 1;
            }

            if (!lists.contains(lhs.getKey()) && lists.contains(rhs.getKey())) {
                return -1;
            }

            // A key missing from the ordered keys gets index -1, so it sorts ahead of every listed
            // key in its group. With used keys [a], and a at 0, b at 2, c absent, the result is c,
            // b, a.
            int indexOflhs = BringThemeManager.this.bringThemeProvider.getOrderedThemeKeys().indexOf(lhs.getKey());
            int indexOfRhs = BringThemeManager.this.bringThemeProvider.getOrderedThemeKeys().indexOf(rhs.getKey());

            if (indexOflhs > indexOfRhs) {
                return 1;
            }

            if (indexOflhs < indexOfRhs) {
                return -1;
            }

            return 0;
        });

		return arrayList;
	}

	/**
	 * An unknown key, including null, returns the fallback theme rather than null.
	 */
	public BringTheme getThemeByKey(String key) {
		if (!this.bringThemeProvider.getThemes().containsKey(key)) {
			return this.bringThemeProvider.getFallbackTheme();
		}

		return this.bringThemeProvider.getThemes().get(key);
	}

	public BringTheme getDefaultTheme() {
		return getThemeByKey("ch.evtevex.bring.theme.home");
	}

	/**
	 * Signup themes are returned as the provider supplies them, without the validity and country
	 * filter.
	 */
	List<BringTheme> getAllSignupThemes() {
		return Lists.newArrayList(this.bringThemeProvider.getSignupThemes().values());
	}

	/**
	 * Lists share themes, so a theme appears once per list that uses it. A list whose key is
	 * unknown contributes the fallback theme.
	 */
	List<BringTheme> getAllUsedThemes() {

		final ArrayList<BringTheme> arrayList = new ArrayList<>();

		for (BringUserList list : bringLocalListStore.getAllUserLists()) {
			final BringTheme theme = getThemeByKey(list.getListTheme());

			if (theme != null) {
				arrayList.add(theme);
			}
		}

		return arrayList;
	}

}
