/*
 * Signs in through JobScreenTest.launch, signs out from the menu, and waits for the next sign-in
 * to show in the recorded requests.
 */
package com.BELVIVIK.netcandroidapp;

import static com.BELVIVIK.netcandroidapp.BackendStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher asks for sign-in at once; Sign out signs out and sign-in is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signOutAsksForSignInAgainAndTheJobsLoadWithTheNewToken() throws Exception {
        try (BackendStandIn backend = BackendStandIn.withJobs()) {
            MainActivity activity = JobScreenTest.launch();
            await(() -> AuthService.sharedInstance.getUserDataLoaded());
            assertEquals(BackendStandIn.EMAIL, AuthService.sharedInstance.getEmail());
            String firstToken = AuthService.sharedInstance.getIdToken();

            shadowOf(activity).clickMenuItem(R.id.action_signout);
            // Passes only once the id token is set, differs from the first one and ends a GET
            // /items request, which shows the jobs were reloaded with the new sign-in's token.
            await(() -> {
                String token = AuthService.sharedInstance.getIdToken();
                return token != null && !token.equals(firstToken) && backend.requests.stream()
                        .anyMatch(request -> request.startsWith("GET /items?") && request.endsWith(token));
            });
            // The new sign-in is for the same user.
            assertEquals(BackendStandIn.EMAIL, AuthService.sharedInstance.getEmail());
        }
    }
}
