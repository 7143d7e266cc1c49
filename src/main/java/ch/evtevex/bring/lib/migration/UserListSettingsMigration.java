/*
 * Copies each local list's article language and section order into user settings, and pushes both
 * values to the backend store. migrate blocks while migrate$ processes the lists one after
 * another. For each list, migrateBringList runs the language step and then the section-order step.
 * Each step writes the local setting right away, when its Single is built, and only the backend
 * save waits for subscription. Section order is worked out from an older preference map; any
 * missing entry, unknown section name or parse error falls back to the catalog's default order for
 * the list's language.
 */
package ch.evtevex.bring.lib.migration;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.helpers.PreferenceKey;
import ch.evtevex.bring.lib.model.BringSection;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

class UserListSettingsMigration {
	private final BringUserSettings bringUserSettings;
	private final BringLocalUserSettingsStore bringLocalUserSettingsStore;
	private final BringLocalListStore bringLocalListStore;
	private final BringCatalogProvider bringCatalogProvider;
	private final BringLocalizationSystem bringLocalizationSystem;

	/**
	 * A single Gson instance is shared by all calls; Gson can be used from several threads at
	 * once.
	 */
	private static final Gson GSON = new Gson();

	@Inject
	UserListSettingsMigration(BringUserSettings bringUserSettings, BringLocalUserSettingsStore bringLocalUserSettingsStore,
	                          BringLocalListStore bringLocalListStore, BringCatalogProvider bringCatalogProvider,
	                          BringLocalizationSystem bringLocalizationSystem) {
		this.bringUserSettings = bringUserSettings;
		this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
		this.bringLocalListStore = bringLocalListStore;
		this.bringCatalogProvider = bringCatalogProvider;
		this.bringLocalizationSystem = bringLocalizationSystem;
	}

	public boolean migrate() {
		// A blank user identifier counts as nothing to migrate, so the method succeeds without
		// touching any list.
		if (StringUtils.isBlank(bringUserSettings.nordaDexUserUUID())) {
			Timber.w("no bringUserUuid --> not migrating any settings");
			return true;
		}

		// blockingSubscribe holds the calling thread until every list has finished. An error here
		// is only logged, so migrate still returns true afterwards.
		migrate$().blockingSubscribe(list -> Timber.i("migrated settings for BringUserList %s", list),
				throwable -> Timber.e("FAILED to migrated settings"), () -> Timber.i("migrated all user list settings"));

		return true;
	}

	/**
	 * Every per-list Flowable is built inside this loop, so the local settings writes for all
	 * lists happen here, before anything subscribes.
	 */
	Flowable<BringUserList> migrate$() {
		List<Flowable<BringUserList>> migrateListCompletables = Lists.newArrayList();
		for (BringUserList bringUserList : bringLocalListStore.getAllUserLists()) {
			migrateListCompletables.add(migrateBringList(bringUserList));
		}

		// concat subscribes to each list's Flowable only after the previous one completes, which
		// keeps the backend saves sequential in the order the store returns the lists.
		return Flowable.concat(migrateListCompletables);
	}

	Flowable<BringUserList> migrateBringList(BringUserList bringUserList) {
		// The arguments are evaluated in order, so the language is written locally before the
		// section order is computed. Each Single's Boolean is mapped to the list itself, so every
		// list is emitted twice, once per step.
		return Single.concat(migrateListArticleLanguage(bringUserList), migrateListSectionOrder(bringUserList))
				.map(b -> bringUserList)
				.doOnComplete(() -> Timber.i("migrated bring user list %s", bringUserList.getListName()));
	}

	private Single<Boolean> migrateListSectionOrder(BringUserList bringUserList) {
		String listUuid = bringUserList.getListUuid();
		// The section order is keyed by the list's article language, falling back to the default
		// language, so it matches the language saved by the other step.
		List<String> sectionOrder = getListSectionOrder(bringUserList, bringUserSettings.getListArticleLanguageOrDefault(listUuid));

		// The local write comes first. onErrorReturn turns a backend failure into false, so the
		// concat goes on to the next step and the local value stays in place.
		bringUserSettings.setUserSectionOrderForList(listUuid, sectionOrder);
		return bringLocalUserSettingsStore.setUserSectionOrderForList(listUuid, sectionOrder)
				.doOnSuccess(b -> Timber.i("saved list section order '%s' on backend for list %s", sectionOrder, bringUserList))
				.onErrorReturn(throwable -> {
					Timber.e(throwable, "FAILED to save list section order '%s' on backend for list %s --> "
							+ "swallowing error just keeping it locally", sectionOrder, bringUserList);
					return false;
				});
	}

	private Single<Boolean> migrateListArticleLanguage(BringUserList bringUserList) {
		String listUuid = bringUserList.getListUuid();
		String articleLanguageOrDefault = bringUserSettings.getListArticleLanguageOrDefault(listUuid);

		// This stores the value that getListArticleLanguageOrDefault resolved, so a list with no
		// language of its own ends up with the default written out explicitly.
		bringUserSettings.setListArticleLanguage(listUuid, articleLanguageOrDefault);
		return bringLocalUserSettingsStore.setListArticleLanguage(listUuid, articleLanguageOrDefault)
				.doOnSuccess(b -> Timber.i("saved list article language '%s' on backend for list %s", articleLanguageOrDefault, bringUserList))
				.onErrorReturn(throwable -> {
					Timber.e(throwable, "FAILED to save list article language '%s' on backend for list %s "
							+ "--> swallowing error since it is locally stored already", articleLanguageOrDefault, bringUserList);
					return false;
				});
	}

	@SuppressWarnings("unchecked")
	private List<String> getListSectionOrder(BringUserList bringUserList, String articleLanguage) {
		String listUuid = bringUserList.getListUuid();
		// This default order is the fallback for every early return and for any exception below.
		final List<String> defaultSectionOrder = bringCatalogProvider.getDefaultSectionOrder(articleLanguage);
		try {
			// The expected layout maps a list UUID to a JSON object, which maps a language to a
			// JSON string that itself holds an array of section names. For example, list L with
			// language "en" has the value {"en":"[\"A\",\"B\"]"}, which yields the names
			// ["A","B"].
			Map<String, String> defaultListSectionsLanguageMap = bringUserSettings.getMap(PreferenceKey.LIST_SECTION_ORDER);
			if (defaultListSectionsLanguageMap == null || defaultListSectionsLanguageMap.isEmpty()) {
				return defaultSectionOrder;
			}
			String languageMapJson = defaultListSectionsLanguageMap.get(listUuid);
			if (StringUtils.isBlank(languageMapJson)) {
				return defaultSectionOrder;
			}

			Map listLanguageMap = GSON.fromJson(languageMapJson, Map.class);
			// The cast requires a string value; if the value is a raw JSON array, this throws
			// ClassCastException, which the catch below turns into the default order.
			String sectionOrderJson = (String) listLanguageMap.get(articleLanguage);
			if (StringUtils.isBlank(sectionOrderJson)) {
				return defaultSectionOrder;
			}
			List<String> sectionNames = GSON.fromJson(sectionOrderJson, List.class);
			List<String> sectionKeys = transformListSectionOrderToKeys(articleLanguage, sectionNames);
			// An empty result means at least one stored name did not match any section, so the
			// whole stored order is dropped rather than used in part.
			if (sectionKeys.isEmpty()) {
				return defaultSectionOrder;
			}

			return sectionKeys;
		} catch (Throwable e) {
			Timber.e(e, "failed to get current section order for list %s and language %s ", bringUserList, articleLanguage);
			return defaultSectionOrder;
		}
	}

	private List<String> transformListSectionOrderToKeys(String articleLanguage, List<String> sectionNames)
			throws IOException, XmlPullParserException {

		List<BringSection> sections = bringCatalogProvider.loadBringSectionsRaw(articleLanguage);
		// An extra section keyed "Eigene Artikel" is added, with its name localized for the
		// language, so stored orders that include it can still be matched.
		BringSection defaultSection = new BringSection();
		defaultSection.setKey("Eigene Artikel");
		defaultSection.setName(bringLocalizationSystem.getLocalizedString("Eigene Artikel", articleLanguage));
		sections.add(defaultSection);

		List<String> sectionKeys = Lists.newArrayList();
		for (String s : sectionNames) {
			String sectionKey = null;
			for (BringSection section : sections) {
				// A stored entry can match either a section's display name or its key. The loop
				// does not stop at a match, so if several sections match, the last one wins.
				if (section.getName().equals(s) || section.getKey().equals(s)) {
					sectionKey = section.getKey();
				}
			}
			if (StringUtils.isNotBlank(sectionKey)) {
				sectionKeys.add(sectionKey);
			} else {
				// A single unmatched name discards all the keys collected so far. For example, the
				// names ["A","X"], where X is unknown, return an empty list.
				return Lists.newArrayList();
			}
		}
		return sectionKeys;
	}
}
