// Stand-in for Play Games' com.google.android.gms.games.Games (not on Maven Central).
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();
}
