// Stand-in for DeepLinkDispatch 5's DeepLinkResult (the AAR of version 5 is not served; see README, "Stand-ins").
package com.airbnb.deeplinkdispatch;

/** The outcome of one dispatch: whether a registered link matched and started its screen. */
public final class DeepLinkResult {
  private final boolean successful;
  private final String uriString;
  private final String error;

  public DeepLinkResult(boolean successful, String uriString, String error) {
    this.successful = successful;
    this.uriString = uriString;
    this.error = error;
  }

  public boolean isSuccessful() {
    return successful;
  }

  public String uriString() {
    return uriString;
  }

  public String error() {
    return error == null ? "" : error;
  }

  @Override public String toString() {
    return "DeepLinkResult{successful=" + successful + ", uriString=" + uriString + ", error='" + error() + "'}";
  }
}
