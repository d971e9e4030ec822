/*
 * Listener that App.setSignIn attaches to the sign-in task; it passes a fixed message to App.log
 * for each outcome.
 */
package com.cynetor.kernel.application;

import com.cynetor.kernel.play_games.SignInListener;

final class SignInCallback implements SignInListener {

    @Override
    public void onSignInFailed() {
        App.log("SignIn failed");
    }

    @Override
    public void onSignInSucceeded() {
        App.log("SignIn succeeded");
    }

}
