/*
 * Stand-in for the AdMob SDK (not served from Maven Central): only the members this app calls.
 * No ad is ever served.
 */
package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter: the key of the network extras of a request. */
public final class AdMobAdapter {
}
