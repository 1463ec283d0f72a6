/*
 * Holds the signed-in user's e-mail and ID token in one shared instance and drives sign-in through
 * Amplify Auth callbacks, which all return asynchronously. checkSignedInStatus either posts
 * RequestSignIn or hands over to getUserAttributes. getUserAttributes chains two fetches: the
 * attributes first, then the session's tokens. Only after both does it set userDataLoaded and post
 * GetJobData, so listeners of that notification can read both values. signOutLocally clears all
 * three fields before asking Amplify to sign out.
 */
package com.BELVIVIK.netcandroidapp;

import android.app.Activity;
import android.util.Log;

import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.core.Amplify;

/**
 * The signed-in user's session through Amplify Auth: asks for sign-in when there is none, and
 * keeps the user's e-mail and ID token that every backend call sends.
 */
public class AuthService {

    /**
     * A single instance is shared through this static field.
     */
    static AuthService sharedInstance = new AuthService();

    /**
     * Volatile so that a value written inside an Amplify callback is seen by any thread that later
     * calls the getters; null until getUserAttributes has finished, and null again after
     * signOutLocally.
     */
    private volatile String email;
    private volatile String idToken;
    /**
     * True only once the token has been stored, so a caller that sees true also sees this
     * session's token through getIdToken.
     */
    private volatile boolean userDataLoaded;

    /**
     * Signed in: loads the user's data. Signed out: posts "RequestSignIn".
     */
    public void checkSignedInStatus() {
        Amplify.Auth.fetchAuthSession(
                session -> {
                    // A failed session fetch only logs: neither branch runs, so no sign-in request
                    // is posted and no data is loaded.
                    if (session.isSignedIn())
                        getUserAttributes();
                    else
                        NotificationCenter.defaultCenter().postNotification("RequestSignIn");
                },
                error -> Log.e("NETCAndroidApp", "Fetching the auth session failed.", error));
    }

    /**
     * Starts the hosted sign-in; its success arrives as the Hub event SIGNED_IN.
     */
    public void showSignIn(Activity activity) {
        Amplify.Auth.signInWithWebUI(activity,
                result -> Log.i("NETCAndroidApp", "Sign in: " + result),
                error -> Log.e("NETCAndroidApp", "Sign in failed.", error));
    }

    /**
     * Loads the e-mail attribute and the session's ID token, then posts "GetJobData".
     */
    public void getUserAttributes() {
        Amplify.Auth.fetchUserAttributes(
                attributes -> {
                    // If no attribute has the email key, email keeps its earlier value (null after
                    // a sign-out) and the chain still goes on to fetch the token.
                    for (AuthUserAttribute attribute : attributes) {
                        if (attribute.getKey().equals(AuthUserAttributeKey.email()))
                            email = attribute.getValue();
                    }
                    // The token is fetched only after the attributes arrive, so by the time
                    // GetJobData is posted both fields are already set.
                    Amplify.Auth.fetchAuthSession(
                            session -> {
                                // Cast to the Cognito session type to reach the user pool tokens;
                                // of those, only the ID token is kept.
                                idToken = ((AWSCognitoAuthSession) session)
                                        .getUserPoolTokensResult().getValue().getIdToken();
                                // The flag is set before posting, so GetJobData handlers that
                                // check getUserDataLoaded already see true.
                                userDataLoaded = true;
                                NotificationCenter.defaultCenter().postNotification("GetJobData");
                            },
                            error -> Log.e("NETCAndroidApp", "Fetching the ID token failed.", error));
                },
                error -> Log.e("NETCAndroidApp", "Fetching the user attributes failed.", error));
    }

    /**
     * Signs out on this device only; the kept user data is dropped.
     */
    public void signOutLocally() {
        // The fields are cleared before the asynchronous sign-out, so the getters return null and
        // false at once, even while the sign-out is still running.
        userDataLoaded = false;
        email = null;
        idToken = null;
        // globalSignOut(false) ends only this device's session. Only a result callback is given,
        // and it only logs.
        Amplify.Auth.signOut(AuthSignOutOptions.builder().globalSignOut(false).build(),
                result -> Log.i("NETCAndroidApp", "Signed out: " + result));
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public boolean getUserDataLoaded() {
        return userDataLoaded;
    }
}
