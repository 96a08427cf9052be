// Stand-in for Play Services' com.google.android.gms.common.api.GoogleApiClient (not on Maven
// Central): an empty placeholder handed from the game helper to the leaderboard calls.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
