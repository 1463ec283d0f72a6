/*
 * STAND-IN for the Cognito sign-in service (Amplify's aws-auth-cognito plugin), which can't be had
 * here. Not the real plugin: it signs in the one user that its section of
 * res/raw/amplifyconfiguration.json names ("SignInUser": {"Email": ...}), with a fresh token for each
 * sign-in, and publishes SIGNED_IN / SIGNED_OUT on the Hub AUTH channel. Members that the app does
 * not call answer with an error saying the stand-in does not offer them.
 */
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.AWSCognitoUserPoolTokens;
import com.amplifyframework.auth.AuthChannelEventName;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.exceptions.SignedOutException;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthFetchSessionOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignOutResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.auth.result.step.AuthNextSignInStep;
import com.amplifyframework.auth.result.step.AuthSignInStep;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AWSCognitoAuthPlugin extends AuthPlugin<Void> {

    private String email;
    private volatile AWSCognitoUserPoolTokens tokens;

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) throws AmplifyException {
        try {
            // Reads only this email; the real plugin has no SignInUser section and builds its
            // Cognito client from the user pool sections of this configuration.
            email = pluginConfiguration.getJSONObject("SignInUser").getString("Email");
        } catch (JSONException error) {
            throw new AmplifyException("The stand-in needs \"SignInUser\": {\"Email\": ...}.", error,
                    "Add the section to res/raw/amplifyconfiguration.json.");
        }
    }

    @Override
    public Void getEscapeHatch() {
        // Always null; the real plugin hands back the Cognito client it wraps.
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed text, where the real plugin gives its library version.
        return "stand-in";
    }

    @Override
    public void signInWithWebUI(Activity activity, Consumer<AuthSignInResult> onSuccess,
                                Consumer<AuthException> onError) {
        // No page is shown: sign-in succeeds at once with random tokens, whereas the real plugin
        // opens Cognito's hosted sign-in page and succeeds only after the user signs in there.
        String token = UUID.randomUUID().toString();
        tokens = new AWSCognitoUserPoolTokens("access-" + token, "id-" + token, "refresh-" + token);
        onSuccess.accept(new AuthSignInResult(true,
                new AuthNextSignInStep(AuthSignInStep.DONE, Collections.emptyMap(), null, null, null)));
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_IN));
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        // Hands back the held tokens as they are; the real plugin refreshes expired tokens before
        // answering.
        onSuccess.accept(new AWSCognitoAuthSession(tokens));
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess,
                                    Consumer<AuthException> onError) {
        if (tokens == null) {
            onError.accept(new SignedOutException());
        } else {
            // Only the configured email comes back; the real plugin fetches all of the user's
            // attributes from Cognito.
            onSuccess.accept(Collections.singletonList(new AuthUserAttribute(AuthUserAttributeKey.email(), email)));
        }
    }

    @Override
    public void signOut(AuthSignOutOptions options, Consumer<AuthSignOutResult> onSuccess) {
        // The options are ignored, global sign-out included; the real plugin honours them.
        tokens = null;
        onSuccess.accept(new AuthSignOutResult());
        Amplify.Hub.publish(HubChannel.AUTH, HubEvent.create(AuthChannelEventName.SIGNED_OUT));
    }

    private static AuthException notOffered(String member) {
        return new AuthException(member + " is not offered by the sign-in stand-in.",
                "Only the members that the app calls are offered.", null);
    }

    /**
     * From here on every member fails at once, through onError or by throwing where there is no
     * error callback, while the real plugin carries each one out against Cognito.
     */
    @Override
    public void signUp(String value, String value2, AuthSignUpOptions options, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signUp"));
    }

    @Override
    public void confirmSignUp(String value, String value2, AuthConfirmSignUpOptions options, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmSignUp"));
    }

    @Override
    public void confirmSignUp(String value, String value2, Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmSignUp"));
    }

    @Override
    public void resendSignUpCode(String value, AuthResendSignUpCodeOptions options, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resendSignUpCode"));
    }

    @Override
    public void resendSignUpCode(String value, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resendSignUpCode"));
    }

    @Override
    public void signIn(String value, String value2, AuthSignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signIn"));
    }

    @Override
    public void signIn(String value, String value2, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signIn"));
    }

    @Override
    public void confirmSignIn(String value, AuthConfirmSignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmSignIn"));
    }

    @Override
    public void confirmSignIn(String value, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmSignIn"));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider authProvider, Activity activity, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signInWithSocialWebUI"));
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider authProvider, Activity activity, AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signInWithSocialWebUI"));
    }

    @Override
    public void signInWithWebUI(Activity activity, AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("signInWithWebUI"));
    }

    @Override
    public void handleWebUISignInResponse(Intent intent) {
        throw new UnsupportedOperationException(notOffered("handleWebUISignInResponse"));
    }

    @Override
    public void fetchAuthSession(AuthFetchSessionOptions options, Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        // Unlike the overload without options, this one always fails; the real plugin serves both.
        onError.accept(notOffered("fetchAuthSession"));
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("rememberDevice"));
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("forgetDevice"));
    }

    @Override
    public void forgetDevice(AuthDevice authDevice, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("forgetDevice"));
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("fetchDevices"));
    }

    @Override
    public void resetPassword(String value, AuthResetPasswordOptions options, Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resetPassword"));
    }

    @Override
    public void resetPassword(String value, Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resetPassword"));
    }

    @Override
    public void confirmResetPassword(String value, String value2, String value3, AuthConfirmResetPasswordOptions options, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmResetPassword"));
    }

    @Override
    public void confirmResetPassword(String value, String value2, String value3, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmResetPassword"));
    }

    @Override
    public void updatePassword(String value, String value2, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("updatePassword"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute authUserAttribute, AuthUpdateUserAttributeOptions options, Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("updateUserAttribute"));
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute authUserAttribute, Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("updateUserAttribute"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> list, AuthUpdateUserAttributesOptions options, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("updateUserAttributes"));
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> list, Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("updateUserAttributes"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey authUserAttributeKey, AuthResendUserAttributeConfirmationCodeOptions options, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey authUserAttributeKey, Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("resendUserAttributeConfirmationCode"));
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey authUserAttributeKey, String value, Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("confirmUserAttribute"));
    }

    @Override
    public void getCurrentUser(Consumer<AuthUser> onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("getCurrentUser"));
    }

    @Override
    public void signOut(Consumer<AuthSignOutResult> onSuccess) {
        throw new UnsupportedOperationException(notOffered("signOut"));
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        onError.accept(notOffered("deleteUser"));
    }
}
