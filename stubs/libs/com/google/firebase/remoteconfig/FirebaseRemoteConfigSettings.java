// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is served by no registry; see README, "Stand-ins").
package com.google.firebase.remoteconfig;

/** How often the config may be fetched and how long a fetch may take. */
public class FirebaseRemoteConfigSettings {
  private final long minimumFetchIntervalInSeconds;
  private final long fetchTimeoutInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  public long getFetchTimeoutInSeconds() {
    return fetchTimeoutInSeconds;
  }

  public static class Builder {
    /** The SDK's defaults: 12 hours between fetches, 60 seconds per fetch. */
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private long fetchTimeoutInSeconds = 60;

    public Builder setMinimumFetchIntervalInSeconds(long duration) {
      if (duration < 0) {
        throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + duration + " is an invalid argument");
      }
      this.minimumFetchIntervalInSeconds = duration;
      return this;
    }

    public Builder setFetchTimeoutInSeconds(long duration) {
      if (duration < 0) {
        throw new IllegalArgumentException("Fetch connection timeout has to be a non-negative number. " + duration + " is an invalid argument");
      }
      this.fetchTimeoutInSeconds = duration;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
