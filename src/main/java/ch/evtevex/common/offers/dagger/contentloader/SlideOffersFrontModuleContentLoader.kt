/*
 * Builds a Slide carousel module from a response's list of heroes. Each hero resolves in order to
 * an optional HeroContent: brochure heroes need one of their IDs in the shared
 * availableBrochureIds set and a brochure from OffersManager, brochure-list heroes need a
 * successful fetch with brochures for their navigation path, generic heroes always resolve, and
 * other kinds are dropped. The present results become one Slide, or an empty Optional if none
 * remain. This class only reads availableBrochureIds, so brochure heroes appear only once that set
 * has been filled. mapToHeroModel merges each hero's tracking with the module's.
 */
package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offersfront.model.OffersFront
import ch.evtevex.common.offersfront.response.OffersFrontResponse.Module
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class SlideOffersFrontModuleContentLoader @Inject constructor(
	private val offersManager: OffersManager
) : OffersFront.ModuleLoader {

	override fun loadContent(module: Module): Observable<Optional<OffersFront.Module>> {
		// The cast throws ClassCastException for any other module type.
		val slide: Module.Slide = module as Module.Slide
		val moduleTracking: TrackingConfigurationResponse? = slide.tracking
		// concatMapSingle subscribes to each hero's Single only after the previous one finishes,
		// so fetches run one after another and the heroes keep their response order.
		return Observable.fromIterable(slide.slides)
			.concatMapSingle { hero: Module.Slide.Hero ->
				when (hero) {
					is Module.Slide.Hero.Brochure -> {
						loadBrochureHeroFromMapper(hero, moduleTracking)
					}

					is Module.Slide.Hero.Generic -> {
						loadGenericHeroFromMapper(hero, moduleTracking)
					}

					is Module.Slide.Hero.BrochureList -> {
						loadBrochureListHeroFromMapper(hero, moduleTracking)
					}

					else -> Single.just(Optional.empty())
				}
			}
			.toList()
			.toObservable()
			.map { heroList ->
				heroList
					.filter { it.isPresent }
					.mapNotNull { it.orElse(null) }
					.takeIf { it.isNotEmpty() }
					?.let {
						// Example: heroes Brochure, Generic, Brochure where only the second
						// brochure resolves give a Slide with two slides, Generic then Brochure.
						Optional.of(
							Slide(
								slides = it,
								contentLoader = this@SlideOffersFrontModuleContentLoader,
								positionAfterBrochure = slide.positionAfterBrochure
							)
						)
					} ?: Optional.empty()
			}
	}

	private fun loadBrochureHeroFromMapper(
		hero: Module.Slide.Hero.Brochure,
		moduleTracking: TrackingConfigurationResponse?
	): Single<Optional<Slide.HeroContent>> {
		// Null IDs become an empty list and blank IDs are dropped; a hero left with no IDs is
		// skipped without a request.
		val brochureIds = hero.brochureIds.orEmpty()
			.filter { it.isNotBlank() }
		return if (brochureIds.isEmpty()) {
			Single.just(Optional.empty())
		} else {
			// This is only a gate: all filtered IDs are still passed on. For IDs a and b with the
			// set holding b, the check passes and both a and b are requested.
			val hasAtLeastOneAvailableBrochure = availableBrochureIds.any { it in brochureIds }
			if (!hasAtLeastOneAvailableBrochure) {
				// This return leaves the whole function, not just the if branch.
				return Single.just(Optional.empty())
			}
			// An absent brochure drops this hero.
			offersManager.getBrochureForHeroBanner(brochureIds)
				.map { brochureOptional ->
					if (brochureOptional.isPresent) {
						val brochure = brochureOptional.get()
						Optional.of(mapToHeroModel(moduleTracking, hero, brochure))
					} else {
						Optional.empty()
					}
				}
		}
	}

	private fun loadGenericHeroFromMapper(
		hero: Module.Slide.Hero.Generic,
		moduleTracking: TrackingConfigurationResponse?
	): Single<Optional<Slide.HeroContent>> {
		// Generic heroes need no fetch and carry no brochure.
		return Single.just(
			Optional.of(mapToHeroModel(moduleTracking, hero, null))
		)
	}

	private fun loadBrochureListHeroFromMapper(
		hero: Module.Slide.Hero.BrochureList,
		moduleTracking: TrackingConfigurationResponse?
	): Single<Optional<Slide.HeroContent>> {
		// Single.fromObservable uses the one item emitted and errors if the source emits none or
		// more than one.
		return Single.fromObservable(
			offersManager.getBrochuresForPath(hero.navigation.path)
				.map { brochureListResponse ->
					when (brochureListResponse) {
						is NetworkResult.Success -> {
							val brochures = brochureListResponse.data
							// The fetched brochures only decide whether the hero is shown; the
							// hero model gets no brochure data.
							if (brochures.isPresent) {
								Optional.of(mapToHeroModel(moduleTracking, hero, null))
							} else {
								Optional.empty()
							}
						}

						else -> Optional.empty()
					}
				}
		)
	}

	companion object {
		@JvmField
		var availableBrochureIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

		@JvmStatic
		fun mapToHeroModel(
			moduleTracking: TrackingConfigurationResponse?,
			hero: Module.Slide.Hero,
			brochure: Brochure?
		): Slide.HeroContent {
			// A hero without its own tracking gets null even when the module has tracking;
			// otherwise the hero's tracking is passed as oldResponse and the module's as
			// newResponse to merge.
			return when (hero) {
				is Module.Slide.Hero.Brochure -> Slide.HeroBrochure(
					attribution = hero.attribution,
					title = hero.title,
					image = hero.image,
					campaign = hero.campaign,
					brochureIds = hero.brochureIds.orEmpty(),
					brochure = brochure,
					tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(oldResponse = it, newResponse = moduleTracking) }
				)

				is Module.Slide.Hero.BrochureList -> Slide.HeroBrochureList(
					attribution = hero.attribution,
					title = hero.title,
					image = hero.image,
					campaign = hero.campaign,
					navigation = Slide.Navigation(
						path = hero.navigation.path,
						title = hero.navigation.title
					),
					tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(oldResponse = it, newResponse = moduleTracking) }
				)

				is Module.Slide.Hero.Generic -> Slide.HeroGeneric(
					attribution = hero.attribution,
					title = hero.title,
					image = hero.image,
					campaign = hero.campaign,
					deeplink = hero.deeplink,
					tracking = hero.tracking?.let { TrackingConfigurationResponse.merge(oldResponse = it, newResponse = moduleTracking) }
				)

				else -> throw IllegalArgumentException("Cannot convert ${hero.javaClass} to HeroModule")
			}
		}
	}
}
