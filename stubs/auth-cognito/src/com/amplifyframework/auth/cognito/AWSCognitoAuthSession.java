/*
 * STAND-IN for the Cognito sign-in service's session (see AWSCognitoAuthPlugin): signed in while it
 * holds the user pool tokens of the stand-in's last sign-in.
 */
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AWSAuthSessionBehavior;
import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.result.AuthSessionResult;

public final class AWSCognitoAuthSession extends AWSAuthSessionBehavior<AWSCognitoUserPoolTokens> {

    AWSCognitoAuthSession(AWSCognitoUserPoolTokens tokens) {
        // Identity id, AWS credentials and user sub always fail here; Cognito's real session fills
        // them when signed in.
        super(tokens != null,
                AuthSessionResult.failure(new SignedOutException()),
                AuthSessionResult.failure(new SignedOutException()),
                AuthSessionResult.failure(new SignedOutException()),
                tokens != null ? AuthSessionResult.success(tokens) : AuthSessionResult.failure(new SignedOutException()));
    }

    public AuthSessionResult<AWSCognitoUserPoolTokens> getUserPoolTokensResult() {
        return getTokensResult();
    }

    @Override
    public String getAccessToken() {
        AWSCognitoUserPoolTokens tokens = getTokensResult().getValue();
        return tokens != null ? tokens.getAccessToken() : null;
    }
}
