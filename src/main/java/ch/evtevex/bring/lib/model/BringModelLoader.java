/*
 * Builds the catalog model for one language: raw catalog sections are loaded, catalog items are
 * moved into user-chosen sections and given their icon and image flags from the current list's
 * item details, a section of the user's own items is appended, and every section is sorted. The
 * section list from the catalog provider is mutated in place and returned, and the private helpers
 * depend on running in that order.
 */
package ch.evtevex.bring.lib.model;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;
import ch.evtevex.bring.utils.BringTicToc;

import com.google.common.collect.Lists;
import com.squareup.sqlbrite2.BriteDatabase;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.xmlpull.v1.XmlPullParserException;

@Singleton
public class BringModelLoader {

	private final BringUserItemDao userItemDao;
	private final BringListItemDetailDao bringListItemDetailDao;
	private final BringCatalogProvider bringCatalogProvider;
	private final BringLocalizationSystem localizationSystem;
	private final BringUserSettings bringUserSettings;

	@Inject
	public BringModelLoader(BringCatalogProvider bringCatalogProvider, BringLocalizationSystem localizationSystem,
			BringUserItemDao userItemDao, BringUserSettings bringUserSettings, BriteDatabase briteDatabase) {
		this.bringCatalogProvider = bringCatalogProvider;
		this.localizationSystem = localizationSystem;
		this.userItemDao = userItemDao;
		// The detail DAO is built here from the database rather than injected.
		this.bringListItemDetailDao = new BringListItemDetailDao(briteDatabase);
		this.bringUserSettings = bringUserSettings;
	}

	public List<BringSection> loadBringSectionsWithItems(String languageCode) throws IOException, XmlPullParserException {
		BringTicToc timing = BringTicToc.tic("loadBringSectionsWithItems");
		// load all sections and items from catalog
		List<BringSection> bringCatalogSections = this.bringCatalogProvider.loadBringSectionsRaw(languageCode);
		timing.lap("");

		// load items for current list
		String currentListUUID = this.bringUserSettings.nordaDexListUUID();
		final List<BringListItemDetail> allActiveBringItemDetails;
		// A null or blank list UUID skips the query, so no details are applied and user items stay
		// in their own section.
		if (StringUtils.isBlank(currentListUUID)) {
			allActiveBringItemDetails = Lists.newArrayList();
		} else {
			// blockingGet holds the calling thread until the details arrive.
			allActiveBringItemDetails = bringListItemDetailDao.getAllItemDetails(currentListUUID).blockingGet();
		}
		timing.lap("");

		// update bring items about detail information (user sections and user item icons)
		updateBringItemsWithItemDetails(allActiveBringItemDetails, bringCatalogSections);
		timing.lap("");

		// load all active user items into section "Eigene Artikel"
		loadUserItems(bringCatalogSections, allActiveBringItemDetails);
		timing.lap("");

		// Sorting runs last so that items inserted with addFirst are ordered with the rest of
		// their section.
		sortBringItems(bringCatalogSections);
		timing.lap("");
		timing.toc();

		return bringCatalogSections;
	}

	/**
	 * Details whose item is found in no section are skipped; if two details name the same item,
	 * the later one wins.
	 */
	private void updateBringItemsWithItemDetails(List<BringListItemDetail> allActiveBringItemDetails, List<BringSection> bringCatalogSections) {
		for (BringListItemDetail bringListItemDetail : allActiveBringItemDetails) {
			if (StringUtils.isNotBlank(bringListItemDetail.getUserSectionId())) {
				for (BringSection bringCatalogSection : bringCatalogSections) {
					if (StringUtils.equals(bringCatalogSection.getKey(), bringListItemDetail.getUserSectionId())) {
						BringItem foundBringItem = getItemFromSection(bringListItemDetail.getItemId(), bringCatalogSections);
						if (foundBringItem != null) {
							// Removing the item before addFirst keeps it listed once, even when
							// the old and new section are the same.
							foundBringItem.getSection().remove(foundBringItem);
							foundBringItem.setSection(bringCatalogSection);
							bringCatalogSection.addFirst(foundBringItem);
						}
					}
				}
			}

			// handle user icon items and item detail images
			BringItem item = getItemFromSection(bringListItemDetail.getItemId(), bringCatalogSections);
			if (item != null) {
				item.setUserIconItemId(bringListItemDetail.getUserIconItemId());
				item.setHasItemDetailImage(bringListItemDetail.hasLocalImage());
			}
		}
	}

	/**
	 * Each user item defaults to the appended section but moves to any section, this one included,
	 * whose key equals a matching detail's user section id; it is inserted only after all details
	 * are checked, so it lands in exactly one section.
	 */
	private void loadUserItems(List<BringSection> bringCatalogSections, List<BringListItemDetail> allActiveBringItemDetails) {
		BringSection userSection = new BringSection();
		userSection.setKey("Eigene Artikel");
		userSection.setName(localizationSystem.getLocalizedString("Eigene Artikel", null));
		bringCatalogSections.add(userSection);

		for (BringUserItem bringUserItem : userItemDao.getAllUserItems()) {
			BringItem newListItem = new BringItem();
			newListItem.setKey(bringUserItem.getKey());
			newListItem.setName(localizationSystem.getLocalizedString(bringUserItem.getKey(), null));
			newListItem.setUserItem(true);
			newListItem.setSection(userSection);

			for (BringListItemDetail bringItemDetail : allActiveBringItemDetails) {
				if (StringUtils.equals(bringItemDetail.getItemId(), bringUserItem.getKey())) {
					if (StringUtils.isNotBlank(bringItemDetail.getUserSectionId())) {
						for (BringSection bringCatalogSection : bringCatalogSections) {
							if (StringUtils.equals(bringCatalogSection.getKey(), bringItemDetail.getUserSectionId())) {
								newListItem.setSection(bringCatalogSection);
							}
						}
					}

					newListItem.setUserIconItemId(bringItemDetail.getUserIconItemId());
					newListItem.setHasItemDetailImage(bringItemDetail.hasLocalImage());
				}
			}
			newListItem.getSection().addFirst(newListItem);
		}
	}

	/**
	 * Returns the first item, in section order, whose key equals itemId, or null if none does.
	 */
	private BringItem getItemFromSection(String itemId, List<BringSection> bringMainSections) {
		for (BringSection section : bringMainSections) {
			for (BringItem item : section.getBringItems()) {
				if (item.getKey().equals(itemId)) {
					return item;
				}
			}
		}
		return null;
	}

	private void sortBringItems(List<BringSection> bringMainSections) {
		for (BringSection section : bringMainSections) {
			section.sort();
		}
	}
}
