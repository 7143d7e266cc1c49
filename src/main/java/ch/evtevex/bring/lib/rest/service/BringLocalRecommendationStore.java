/*
 * Keeps the locally stored recommended sections in step with the server and exposes the section
 * for the active list. sync fetches recommendations for every stored list in that list's article
 * language on the io scheduler. It stores each result, deletes the local entry when the server
 * returns none, and logs errors per list without stopping the others.
 * recommendedSectionStreamForActiveList re-reads the stored sections when they change and when the
 * active list or article language switches, then picks the first entry matching both.
 */
package ch.evtevex.bring.lib.rest.service;

import android.support.annotation.NonNull;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringRecommendedSection;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.dao.BringRecommendationDao;

import com.google.common.base.Optional;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import static io.reactivex.Observable.fromIterable;
import static io.reactivex.Observable.merge;

@Singleton
public class BringLocalRecommendationStore {

	@NonNull final private BringListService listService;
	@NonNull final private BringLocalListStore userListDao;
	@NonNull final private BringUserSettings userSettings;
	@NonNull final private BringRecommendationDao recommendationDao;
	@NonNull private final BringCrashReporting bringCrashReporting;

	@Inject
	public BringLocalRecommendationStore(@NonNull final BringListService listService,
	  @NonNull final BringRecommendationDao recommendationDao,
	  @NonNull final BringLocalListStore userListDao,
	  @NonNull final BringUserSettings userSettings,
	  @NonNull final BringCrashReporting bringCrashReporting) {
		this.listService = listService;
		this.userListDao = userListDao;
		this.userSettings = userSettings;
		this.recommendationDao = recommendationDao;
		this.bringCrashReporting = bringCrashReporting;
	}

	/**
	 * The subscription is discarded, so a running sync cannot be cancelled from here. Because
	 * syncOneList turns its errors into completion, the error handler only sees failures elsewhere
	 * in the chain.
	 */
	public void sync() {
		fromIterable(userListDao.getAllUserLists())
				.flatMap(list -> syncOneList(list).toObservable())
				.subscribeOn(Schedulers.io())
				.doOnSubscribe(disposable -> Timber.i("SYNCING Recommendations..."))
				.doOnComplete(() -> Timber.i("...SYNCING Recommendations DONE"))
				.subscribe(section -> Timber.i("synced recommended section: %s", section),
						e -> BringLocalRecommendationStore.this.bringCrashReporting.logAndReport(e, "failed to sync recommended section"));
	}

	/**
	 * Returns a stream of recommended sections for the current active list and article language.
	 * The {@link BringRecommendedSection} is absent if none matches.
	 */
	public Observable<Optional<BringRecommendedSection>> recommendedSectionStreamForActiveList() {
		// distinctUntilChanged suppresses repeats of an equal section list, so a list or language
		// switch alone would not re-run the match. The second branch therefore re-reads the
		// current sections with blockingFirst on every switch signal.
		return merge( //merge two observable, so that switch between lists and article languages is reflected
				recommendationDao.getRecommendedSections()
						.distinctUntilChanged()
						.doOnNext(list -> Timber.d("normal %s", list)),
				merge(userSettings.getListChangedObservable(), userSettings.getListArticleLanguageChangedObservable())
						.map(s -> recommendationDao.getRecommendedSections().blockingFirst())
						.doOnNext(list -> Timber.d("list switch or article language switch %s", list)))
				.map(list -> {
					// The first match wins; e.g. entries for (L1, de) and (L2, de), with L2 active
					// and language de, yield the second entry.
					for (BringRecommendationDao.BringListRecommendedSection recommendedSection : list) {
						if (isForActiveListAndLanguage(recommendedSection)) {
							return Optional.of(recommendedSection.getRecommendedSection());
						}
					}
					return Optional.absent();
				});
	}

	public void deleteAll() {
		recommendationDao.delete();
	}

	/**
	 * StringUtils.equals is null-safe, so two null values count as a match.
	 */
	private boolean isForActiveListAndLanguage(@NonNull final BringRecommendationDao.BringListRecommendedSection recommendedList) {
		return StringUtils.equals(recommendedList.getListUuid(), userSettings.nordaDexListUUID())
				&& StringUtils.equals(recommendedList.getArticleLanguage(), userSettings.getCurrentListArticleLanguage());
	}

	@NonNull
	private Maybe<BringRecommendedSection> syncOneList(@NonNull final BringUserList list) {
		// The language is resolved per list, so each list is fetched and stored under its own
		// language rather than the active one.
		final String listArticleLanguage = userSettings.getListArticleLanguageOrDefault(list.getListUuid());
		// Errors are logged and then turned into completion, so one failing list does not end the
		// merged sync stream. The doOnComplete above does not run for that converted completion,
		// so stored data stays as it was.
		return listService.getRecommendationsForList(list.getListUuid(), listArticleLanguage)
				.doOnSuccess(recommendedSection -> {
					Timber.d("storing recommendations for list %s (%s) and language %s: %s", list.getListName(), list.getListUuid(), listArticleLanguage, recommendedSection.toString());
					recommendationDao.addOrUpdateRecommendation(list.getListUuid(), listArticleLanguage, recommendedSection);
				})
				.doOnComplete(() -> {
					Timber.d("no recommendations for list %s (%s) and language %s --> deleting locally", list.getListName(), list.getListUuid(), listArticleLanguage);
					// An empty Maybe means the server has nothing for this list, so the stale
					// local entry for this list and language is removed.
					recommendationDao.delete(list.getListUuid(), listArticleLanguage);
				})
				.doOnError(e -> Timber.e(e, "failed to get recommendations for list %s (%s) and language %s", list.getListName(), list.getListUuid(), listArticleLanguage))
				.onErrorComplete();
	}
}
