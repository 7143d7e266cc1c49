/*
 * Migrates per-list settings for every locally stored user list: the article language and the
 * section order are written to local user settings and then sent to the backend store. migrate
 * skips everything when no user UUID is set; otherwise it builds one stream per list, concatenates
 * them so lists run one after another, and blocks until all finish. For each list the language
 * step comes before the section order step, and backend failures are logged and turned into false
 * so the local values stay. The section order is read from a stored JSON map keyed by list UUID
 * and then language, converted from localized names to catalog section ids, and replaced by the
 * catalog default whenever a step yields nothing.
 */
package ch.evtevex.bring.core.migration;

import ch.evtevex.bring.catalog.BringCatalogSection;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringCatalogManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.model.BringUserList;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

class UserListSettingsMigration implements BringMigration {

    private final BringUserSettings bringUserSettings;
    private final BringLocalUserSettingsStore bringLocalUserSettingsStore;
    private final BringLocalListStore bringLocalListStore;
    private final BringCatalogManager catalogManager;
    private final BringLocalizationSystem bringLocalizationSystem;

    /**
     * Shared Gson instance used only to parse the stored section order JSON.
     */
    private static final Gson GSON = new Gson();

    @Inject
    UserListSettingsMigration(BringUserSettings bringUserSettings,
                              BringLocalUserSettingsStore bringLocalUserSettingsStore,
                              BringLocalListStore bringLocalListStore,
                              BringCatalogManager bringCatalogManager,
                              BringLocalizationSystem bringLocalizationSystem) {
        this.bringUserSettings = bringUserSettings;
        this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
        this.bringLocalListStore = bringLocalListStore;
        this.catalogManager = bringCatalogManager;
        this.bringLocalizationSystem = bringLocalizationSystem;
    }

    @Override
    public boolean migrate() {

        // Blank covers null, empty and whitespace-only; the method then returns true just as on
        // success, without touching any list.
        if (StringUtils.isBlank(bringUserSettings.nordaDexUserUuid())) {
            Timber.w("no bringUserUuid --> not migrating any settings");
            return true;
        }

        // blockingSubscribe holds the calling thread until the stream completes or fails; an error
        // ends the remaining lists and is only logged, so migrate still returns true.
        migrate$().blockingSubscribe(
                list -> Timber.i("migrated settings for BringUserList %s", list),
                throwable -> Timber.e("FAILED to migrated settings"),
                () -> Timber.i("migrated all user list settings")
        );

        return true;
    }

    Flowable<BringUserList> migrate$() {

        // The lists are read once, before any stream is subscribed.
        List<BringUserList> allUserLists = bringLocalListStore.getAllUserLists();

        List<Flowable<BringUserList>> results = new ArrayList<>();

        for (BringUserList userList : allUserLists) {
            // Calling migrateBringList already writes language and section order to local
            // settings, because both helpers do so synchronously while building their Singles; the
            // returned stream carries the backend saves.
            results.add(migrateBringList(userList));
        }

        // concat subscribes each list's stream only after the previous one completes; with no
        // lists the stream completes at once.
        return Flowable.concat(results);
    }

    Flowable<BringUserList> migrateBringList(BringUserList bringUserList) {

        // Java evaluates the two arguments left to right, so the language is stored locally before
        // the section order helper reads it back. Each Boolean is mapped to the list itself, so
        // the stream emits the same list twice, once per step.
        return Single.concat(
                migrateListArticleLanguage(bringUserList),
                migrateListSectionOrder(bringUserList)
        ).map(aBoolean -> bringUserList)
                .doOnComplete(() -> Timber.i("migrated bring user list %s", bringUserList.getListName()));
    }

    private Single<Boolean> migrateListSectionOrder(BringUserList bringUserList) {

        String bringListUuid = bringUserList.getListUuid();
        // The list's stored article language, or the default when none is stored; it chooses both
        // the catalog and the saved order used below.
        String currentLanguageCode = bringUserSettings.getListArticleLanguageOrDefault(bringListUuid);
        List<String> sectionOrder = getListSectionOrder(bringUserList, currentLanguageCode);

        // Written locally before the backend call, so the local value remains if the backend save
        // fails.
        bringUserSettings.setUserSectionOrderForList(bringListUuid, sectionOrder);

        return bringLocalUserSettingsStore.setUserSectionOrderForList(bringListUuid, sectionOrder)
                .doOnSuccess(aBoolean ->
                        Timber.i("saved list section order '%s' on backend for list %s", sectionOrder, bringUserList)
                )
                .onErrorReturn(throwable -> {
                    // Returning false instead of failing lets the concat in migrateBringList
                    // complete and the next lists run.
                    Timber.e(throwable, "FAILED to save list section order '%s' on backend for list %s --> swallowing " +
                            "error just keeping it locally", sectionOrder, bringUserList);
                    return false;
                });
    }

    private Single<Boolean> migrateListArticleLanguage(BringUserList bringUserList) {

        String bringListUuid = bringUserList.getListUuid();
        String currentLanguageCode = bringUserSettings.getListArticleLanguageOrDefault(bringListUuid);

        // Writes the resolved code, including a default, under the list's UUID.
        bringUserSettings.setListArticleLanguage(bringListUuid, currentLanguageCode);

        return bringLocalUserSettingsStore.setListArticleLanguage(bringListUuid, currentLanguageCode)
                .doOnSuccess(aBoolean ->
                        Timber.i("saved list article language '%s' on backend for list %s", currentLanguageCode, bringUserList)
                )
                .onErrorReturn(throwable -> {
                    // Swallowed as false so the section order step and the following lists still
                    // run.
                    Timber.e(throwable, "FAILED to save list article language '%s' on backend for list %s --> swallowing " +
                            "error since it is locally stored already", currentLanguageCode, bringUserList);
                    return false;
                });
    }

    private List<String> getListSectionOrder(BringUserList bringUserList, String currentLanguageCode) {

        String bringListUuid = bringUserList.getListUuid();
        // Fetched first so every fallback below can return it.
        List<String> defaultSectionOrderInDefaultLanguage = catalogManager.getDefaultSectionOrder(currentLanguageCode);

        try {

            // Map from list UUID to a JSON object whose values, per language code, are strings
            // holding a JSON array of section names, e.g. "L1" to {"en":"[\"A\",\"B\"]"}.
            Map<String, String> listSectionMap = bringUserSettings.getListSectionOrder();

            // No list has a saved order at all.
            if (listSectionMap.isEmpty()) {
                return defaultSectionOrderInDefaultLanguage;
            }

            String listSectionOrderString = listSectionMap.get(bringListUuid);

            if (StringUtils.isBlank(listSectionOrderString)) {
                return defaultSectionOrderInDefaultLanguage;
            }

            // Raw Map parse; a non-string value for the language makes the String assignment on
            // the next line throw, which the catch turns into the default.
            Map<String, String> mapOfLocalizationToSectionOrders = GSON.fromJson(listSectionOrderString, Map.class);
            String orderOfTheListInDeviceLanguage = mapOfLocalizationToSectionOrders.get(currentLanguageCode);

            if (StringUtils.isBlank(orderOfTheListInDeviceLanguage)) {
                return defaultSectionOrderInDefaultLanguage;
            }

            // Raw List parse; non-string elements fail the String cast in the loop of
            // transformListSectionOrderToKeys and also end in the catch.
            List<String> list = GSON.fromJson(orderOfTheListInDeviceLanguage, List.class);
            List<String> listSectionOrderTrimmedAndKeys = transformListSectionOrderToKeys(currentLanguageCode, list);
            // Empty means either an empty saved array or an entry that matched no catalog section;
            // both fall back to the default.
            if (listSectionOrderTrimmedAndKeys.isEmpty()) {
                return defaultSectionOrderInDefaultLanguage;
            } else {
                return listSectionOrderTrimmedAndKeys;
            }
        } catch (Throwable e) {
            Timber.e(e, "failed to get current section order for list %s and language %s ", bringUserList, currentLanguageCode);
            return defaultSectionOrderInDefaultLanguage;
        }
    }

    private List<String> transformListSectionOrderToKeys(String currentLanguageCode,
                                                         List<String> listSectionOrder) throws IOException, XmlPullParserException {
        // May throw IOException or XmlPullParserException; getListSectionOrder catches them and
        // uses the default.
        List<BringCatalogSection> bringCatalog = catalogManager.loadBringCatalog(currentLanguageCode);
        // Adds a section for the user's own items, built from the key Eigene Artikel and its name
        // localized for this language, so saved orders that include it still match.
        bringCatalog.add(new BringCatalogSection("Eigene Artikel", bringLocalizationSystem.getLocalizedString("Eigene Artikel", currentLanguageCode), new ArrayList<>()));

        List<String> listOfSectionUuids = new ArrayList<>();
        for (String localizedNameOfSection : listSectionOrder) {
            String foundSectionUuid = null;
            // An entry matches a section by localized name or by section id; if several match, the
            // last in catalog order wins because the loop does not stop early.
            for (BringCatalogSection catalogSection : bringCatalog) {
                if (catalogSection.getName().equals(localizedNameOfSection) || catalogSection.getSectionId().equals(localizedNameOfSection)) {
                    foundSectionUuid = catalogSection.getSectionId();
                }
            }

            // One unmatched entry discards all matches so far and stops; e.g. saved [A, X] where
            // only A exists returns an empty list, so the caller uses the default.
            if (StringUtils.isNotBlank(foundSectionUuid)) {
                listOfSectionUuids.add(foundSectionUuid);
            } else {
                listOfSectionUuids = new ArrayList<>();
                break;
            }
        }

        return listOfSectionUuids;
    }
}
