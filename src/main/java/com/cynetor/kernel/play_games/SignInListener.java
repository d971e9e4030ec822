/*
 * Receives sign-in outcomes from PlayGamesConnectTask; a failure may come from a failed connection
 * or from a refused resolution.
 */
package com.cynetor.kernel.play_games;

public interface SignInListener {

    void onSignInFailed();

    void onSignInSucceeded();
}
