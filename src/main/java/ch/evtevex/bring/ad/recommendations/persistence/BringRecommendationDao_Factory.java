package ch.evtevex.bring.ad.recommendations.persistence;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringRecommendationDao_Factory implements Factory<BringRecommendationDao> {
  public final Provider<BriteDatabase> briteDatabaseProvider;

  public BringRecommendationDao_Factory(Provider<BriteDatabase> briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public BringRecommendationDao get() {
    return new BringRecommendationDao(briteDatabaseProvider.get());
  }
}
