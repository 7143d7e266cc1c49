/*
 * Supplies the section order for a list: the user's saved order when one exists, otherwise the
 * default order of the list's catalog. Default orders are built once per catalog name from the
 * loaded sections, with "Eigene Artikel" appended, and kept in an in-memory map that
 * getDefaultSectionOrder fills on demand through loadBringSectionsRaw. A saved user order is
 * reconciled with the current default order before it is returned.
 */
package ch.evtevex.bring.lib.helpers;

import ch.evtevex.bring.lib.model.BringSection;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

@Singleton
public class BringCatalogProvider {

	private final BringCatalogFileLoader bringCatalogFileLoader;
	private final BringUserSettings bringUserSettings;
	/**
	 * Maps a catalog name to its default section keys; entries are only added, never replaced, and
	 * a failed load adds none, so the next request tries again.
	 */
	private final Map<String, List<String>> SECTION_ORDER_CACHE = Maps.newHashMap();

	@Inject
	public BringCatalogProvider(BringCatalogFileLoader bringCatalogFileLoader, BringUserSettings bringUserSettings) {
		this.bringCatalogFileLoader = bringCatalogFileLoader;
		this.bringUserSettings = bringUserSettings;
	}


	/**
	 * Always re-reads the catalog file, but the cached order for that catalog is written only on
	 * the first successful load.
	 */
	public List<BringSection> loadBringSectionsRaw(String catalogName) throws IOException, XmlPullParserException {
		List<BringSection> bringSections = bringCatalogFileLoader.loadBringSections(catalogName);
		cacheSectionOrdering(catalogName, bringSections);
		return bringSections;
	}

	public List<String> getCurrentSectionOrder() {
		// Uses the list whose UUID nordaDexListUUID returns.
		final String listUUID = bringUserSettings.nordaDexListUUID();
		return getSectionOrderForListUuid(listUUID);
	}

	public List<String> getSectionOrderForListUuid(String listUUID) {
		// A saved order is reconciled with the catalog; without one, the default order of the
		// list's article language, or the fallback language, is returned.
		Optional<List<String>> userSections = bringUserSettings.getUserSectionOrder(listUUID);
		if (userSections.isPresent()) {
			Timber.i("found USER section order for list: %s", userSections.get().toString());
			return enrichUserSectionOrderWithNewCatalogSections(listUUID, userSections.get());
		} else {
			List<String> defaultSectionList = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(listUUID));
			Timber.i("returning DEFAULT section order for list: %s", defaultSectionList.toString());
			return defaultSectionList;
		}
	}

	/**
	 * Returns an immutable copy so callers cannot alter the cached list; when the catalog fails to
	 * load, e.g. a name with no asset, it returns an empty list instead.
	 */
	public List<String> getDefaultSectionOrder(String catalogName) {
		if (!SECTION_ORDER_CACHE.containsKey(catalogName)) {
			try {
				loadBringSectionsRaw(catalogName);
			} catch (IOException | XmlPullParserException e) {
				Timber.e(e, "failed to load catalog: %s", catalogName);
				//just return empty list
				return Lists.newArrayList();
			}
		}
		return ImmutableList.copyOf(SECTION_ORDER_CACHE.get(catalogName));
	}

	/**
	 * Adds catalog sections missing from the user's section order and drops
	 * user sections that are no longer in the catalog.
	 *
	 * @return the enriched section order
	 */
	private ImmutableList<String> enrichUserSectionOrderWithNewCatalogSections(String listUUID, List<String> userSectionOrder) {

		// E.g. user [A, B, Eigene Artikel] against default [A, C, Eigene Artikel] gives C to add
		// and B to drop, ending as [A, C, Eigene Artikel].
		final List<String> defaultSectionOrder = getDefaultSectionOrder(bringUserSettings.getListArticleLanguageOrDefault(listUUID));
		if (defaultSectionOrder.isEmpty()) {
			// The catalog could not be loaded, so the user's order is kept as it is.
			return ImmutableList.copyOf(userSectionOrder);
		}

		final List<String> differenceDefaultMinusUser = Lists.newArrayList();
		for (String s : defaultSectionOrder) {
			if (!userSectionOrder.contains(s)) {
				differenceDefaultMinusUser.add(s);
			}
		}

		final List<String> differenceUserMinusDefault = Lists.newArrayList();
		for (String s : userSectionOrder) {
			if (!defaultSectionOrder.contains(s)) {
				differenceUserMinusDefault.add(s);
			}
		}

		// No difference either way means the saved order already covers exactly the catalog's
		// sections and is returned as it is.
		if (differenceDefaultMinusUser.isEmpty() && differenceUserMinusDefault.isEmpty()) {
			return ImmutableList.copyOf(userSectionOrder);
		} else {
			List<String> enrichedUserSectionOrder = Lists.newArrayList(userSectionOrder);
			// -1 when the user order lacks "Eigene Artikel", which sends new sections to the end
			// below.
			final int positionOwnArticle = userSectionOrder.indexOf("Eigene Artikel");

			// Each insert at the same index pushes earlier ones right, so new sections land in
			// reverse catalog order: user [A, Eigene Artikel] with new C and D gives [A, D, C,
			// Eigene Artikel].
			if (positionOwnArticle == (userSectionOrder.size() - 1)) {
				//in case "Eigene Artikel" is last section --> add to last before "Eigene Artikel"
				for (String newSectionKey : differenceDefaultMinusUser) {
					enrichedUserSectionOrder.add(positionOwnArticle, newSectionKey);
				}
			} else {
				//in case "Eigene Artikel" is at some position NOT last --> add new sections last one position
				enrichedUserSectionOrder.addAll(differenceDefaultMinusUser);
			}

			// Removal runs after insertion, so keys missing from the catalog are dropped wherever
			// they sit in the user order.
			enrichedUserSectionOrder.removeAll(differenceUserMinusDefault);

			return ImmutableList.copyOf(enrichedUserSectionOrder);
		}
	}

	/**
	 * The first load wins, so a later call for a cached name changes nothing; the built order
	 * lists section keys in file order, then "Eigene Artikel".
	 */
	private void cacheSectionOrdering(String catalogName, List<BringSection> bringCatalogSections) {
		if (SECTION_ORDER_CACHE.containsKey(catalogName)) {
			return;
		} else {
			List<String> sectionOrdering = Lists.newArrayList();
			for (BringSection bringSection : bringCatalogSections) {
				sectionOrdering.add(bringSection.getKey());
			}

			sectionOrdering.add("Eigene Artikel");
			SECTION_ORDER_CACHE.put(catalogName, sectionOrdering);
		}
	}

}
