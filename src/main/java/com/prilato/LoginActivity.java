/*
 * Runs the sign-in screen: with Google or Facebook it gets the user's email, name and picture and
 * posts them to the server's provider-registration script. On success it stores the returned user
 * in preferences and hands off to the user-start check. onCreate needs launch extras, and
 * declareProvidersAll then builds the Google client, clears any earlier session, and either
 * launches Google sign-in at once or shows the buttons. Both providers answer through
 * onActivityResult, which handles the Google request code itself and forwards other codes to the
 * Facebook callback manager. Each failure path calls logOutUser and returns to the normal layout.
 */
package com.prilato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.prilato.databinding.ActivityLoginBinding;
import com.prilato.helpers.PrivacyPolicyHelper;
import com.prilato.interfaces.OnTaskPostExecuteListener;
import com.prilato.model.User;
import com.prilato.remote.ServerResponse;
import com.prilato.remote.ServerTask;
import com.prilato.remote.ServerUtil;
import com.prilato.tasks.CheckUserStartTask;
import com.prilato.util.PrefUtil;
import com.prilato.util.ViewUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Progress shows only the spinner, Normal and Logo show one layout without it, and the two
     * combined values show the spinner over that layout.
     */
    private enum VisibleView {
        Progress, ProgressAndNormal, ProgressAndLogo, Normal, Logo
    }

    /**
     * Maps each enum value to the two layouts and the spinner, so at most one layout is ever
     * visible. For example, ProgressAndNormal shows normalLayout and the spinner and hides
     * loadingLogoLayout.
     */
    private void setVisibleView(VisibleView visibleView) {

        bindingHolder.normalLayout.setVisibility(visibleView == VisibleView.Normal || visibleView == VisibleView.ProgressAndNormal ? View.VISIBLE : View.GONE);
        bindingHolder.loadingLogoLayout.setVisibility(visibleView == VisibleView.Logo || visibleView == VisibleView.ProgressAndLogo ? View.VISIBLE : View.GONE);
        setSpinVisible(visibleView == VisibleView.Progress || visibleView == VisibleView.ProgressAndNormal || visibleView == VisibleView.ProgressAndLogo);
    }

    ActivityLoginBinding bindingHolder;

    GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code that onActivityResult compares against to tell the Google sign-in result apart
     * from Facebook's.
     */
    final int RC_SIGN_IN  = 0;
    /**
     * Created in declareProvidersAll and null until then, which is why onActivityResult checks it
     * before forwarding.
     */
    CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated into the base class's content parent rather than set with
        // setContentView.
        bindingHolder = ActivityLoginBinding.inflate(getLayoutInflater(), getContentParent(), isAttachToRoot());

        Bundle extras = getIntent().getExtras();

        // The flag defaults to true when the key is absent, so an extras bundle without it starts
        // Google sign-in immediately. With no extras at all, finishAffinity closes this activity
        // and the ones below it in the task.
        if (extras != null) {
            boolean displayGoogleLogIn = extras.getBoolean("displayGoogleLogIn", true);
            UnitClass.logMessage("displayGoogleLogIn: " + displayGoogleLogIn);
            declareProvidersAll(displayGoogleLogIn);
        } else {
            finishAffinity();
        }

        bindingHolder.privacyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPolicyHelper.show(baseActivity, false, null);
            }
        });

        bindingHolder.termsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitClass.openWebPage(LoginActivity.this, "https://quizapp.example/pravila");
            }
        });

    }

    /**
     * Builds the Google client with an ID token request for the web client id, then wires both
     * provider buttons and the Facebook result callback. It must run before any result arrives,
     * because onActivityResult relies on the client and the callback manager created here.
     */
    private void declareProvidersAll(boolean displayGoogleLogIn) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(baseActivity, gso);
        // Clears the stored user object and any Google or Facebook session first, so every visit
        // to this screen starts signed out.
        logOutUser();
        // When the flag is true, only the logo shows while the Google account picker opens without
        // a tap. Otherwise the buttons and the logo badge are shown.
        if (displayGoogleLogIn) {
            setVisibleView(VisibleView.Logo);
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        } else {
            setVisibleView(VisibleView.Normal);
            ViewUtil.setGlideImg(baseContext, bindingHolder.logoBadgeImg, R.drawable.logobig_v2);
        }

        bindingHolder.googleSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibleView(VisibleView.ProgressAndNormal);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });


        // The manager must exist before registerCallback below, and onActivityResult passes it
        // every result that is not RC_SIGN_IN.
        callbackManager = CallbackManager.Factory.create();

        bindingHolder.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisibleView(VisibleView.ProgressAndNormal);
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
            }
        });

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The global current token is checked rather than the one in loginResult;
                        // the login is accepted only if a token exists and has not expired.
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

                        if (isLoggedIn) {
                            UnitClass.logMessage("FacebookCallback onSuccess");
                            // The Graph request is started from the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setFacebookData();
                                }
                            });
                        } else {
                            UnitClass.logMessage("Error not logged in");
                            logOutUser();
                            setVisibleView(VisibleView.Normal);
                            showToast("Greška, pokušajte sa Google prijavom");
                        }

                    }

                    @Override
                    public void onCancel() {
                        UnitClass.logMessage("Canceled");
                        logOutUser();
                        setVisibleView(VisibleView.Normal);
                    }


                    @Override
                    public void onError(FacebookException error) {
                        logOutUser();
                        setVisibleView(VisibleView.Normal);
                        error.printStackTrace();
                        UnitClass.logMessage("Error: " + error.getMessage());
                        showToast("Greška, pokušajte sa Google prijavom");
                    }

                });
    }


    /**
     * Asks the Graph API asynchronously for the id, name and email of the current token's user.
     * The lambda forwards a profile that has an email to signInFB; any other outcome logs out and
     * returns to the buttons.
     */
    private void setFacebookData() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                (object, response) -> {
                    try {

                        UnitClass.logMessage("FacebookResponse: " + response.toString());

                        JSONObject jsonObject = response.getJSONObject();
                        // A failed request has no object; it takes the error path below.
                        if (jsonObject == null) throw new JSONException(response.toString());
                        // A profile with no email cannot be registered, because the server record
                        // is keyed by the mail field, so the user is sent back to choose another
                        // provider.
                        if (jsonObject.has("email")) {
                            signInFB(jsonObject);
                        } else {
                            logOutUser();
                            setVisibleView(VisibleView.Normal);
                            showToast("Ovaj FB profil nema email adresu.  Pokušajte sa Google prijavom");

                        }
                    } catch (JSONException e) {
                        // Catches parse failures and failed requests, including missing keys read
                        // in signInFB.
                        logOutUser();
                        setVisibleView(VisibleView.Normal);
                        e.printStackTrace();
                        UnitClass.logMessage("Error: " + e.getMessage());
                        showToast("Greška, pokušajte sa Google prijavom");
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are unpacked here; every other request code goes to Facebook's callback
        // manager, which then calls the registered FacebookCallback.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or the user backs out of the
                // picker; both cases take the cancel toast below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    signInUserGoogle(account);
                } else {
                    UnitClass.logMessage("account.null");
                    logOutUser();
                    setVisibleView(VisibleView.Normal);
                    showToast("Error");
                }
            } catch (ApiException e) {
                e.printStackTrace();
                UnitClass.logMessage("ApiException");
                logOutUser();
                setVisibleView(VisibleView.Normal);
                showToast("Canceled");
            }
        } else {
            if (callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Turns a Google account into the same map shape signInFB builds. The profile image is the
     * string "none" when the account has no photo.
     */
    public void signInUserGoogle(GoogleSignInAccount account) {
        Map<String, Object> data = new HashMap<>();
        data.put("loginMethod", UnitClass.LMETHOD_GOOGLE);
        data.put("mail", account.getEmail());
        data.put("fullName", account.getDisplayName());
        data.put("profileImg", (account.getPhotoUrl() == null) ? "none" : String.valueOf(account.getPhotoUrl()));
        // The creation time is the device clock at sign-in, in milliseconds.
        data.put("millisCreated", System.currentTimeMillis());
        logInProvider(data);
    }


    /**
     * Each getString throws JSONException if its key is missing, and the caller's catch handles
     * that. The picture link is the Graph picture endpoint for the user's id with a 300 by 300
     * size query appended, so id 123 yields a path ending in 123/picture?height=300&width=300.
     */
    private void signInFB(JSONObject jsonObject) throws JSONException {

        String fbUserID = jsonObject.getString("id");
        String fbUserMail = jsonObject.getString("email");
        String fbDisplayName = jsonObject.getString("name");
        String profilePicUrl = "https://graph.facebook.com/" + fbUserID + "/picture";
        String thisIsFinalLinkToProfileImg = profilePicUrl + "?height=300&width=300";

        Map<String, Object> data = new HashMap<>();
        data.put("loginMethod", UnitClass.LMETHOD_FACEBOOK);
        data.put("mail", fbUserMail);
        data.put("fullName", fbDisplayName);
        data.put("profileImg", thisIsFinalLinkToProfileImg);
        data.put("millisCreated", System.currentTimeMillis());
        logInProvider(data);
    }

    /**
     * Posts the map to registerUserProvider.php with the cancelable task tag. On success it saves
     * the user from the response's "user" object and starts the server check. On failure it logs
     * out and picks a toast by status: no network, account not allowed, or any other error.
     */
    private void logInProvider(Map<String, Object> data) {

        new ServerTask(this, ServerUtil.Php.id, "registerUserProvider.php", data, UnitClass.cancelableTaskTag)
                .setOnTaskPostExecuteListener(new OnTaskPostExecuteListener() {
                    @Override
                    public void onPostExecute(ServerResponse serverResponse) throws JSONException {
                        super.onPostExecute(serverResponse);
                        if (serverResponse.isSuccess()) {
                            // getJSONObject throws JSONException if the response has no "user"
                            // key, which is why onPostExecute declares it.
                            User userLogIn = new User(serverResponse.getJsonResponse().getJSONObject("user"));
                            userLogIn.saveToPref(baseContext);
                            checkUserOnServer();
                        } else {
                            logOutUser();
                            setVisibleView(VisibleView.Normal);
                            switch (serverResponse.getStatus()) {
                                case ServerResponse.TASK_STATUS_ERROR_NO_NETWORK: showToast(getString(R.string.check_net_txt)); break;
                                case ServerResponse.TASK_STATUS_ERROR_NOT_ALLOWED: showToast("Nalog je onemogućen, kontaktirajte nas ili napravite novi nalog"); break;
                                default: showToast("Error. Pokušaj ponovo kasnije");

                            }

                        }
                    }
                });
    }

    private void checkUserOnServer() {
        new CheckUserStartTask(baseActivity, true, true).doTask();
    }

    /**
     * Removes the stored user object, signs out of Google once the client exists, and logs out of
     * Facebook. Being safe to call before declareProvidersAll lets every error path use it.
     */
    private void logOutUser() {
        PrefUtil.removeSecurePref(baseContext, UnitClass.userObjectPref);

        if (mGoogleSignInClient != null) mGoogleSignInClient.signOut();
        if (LoginManager.getInstance() != null) LoginManager.getInstance().logOut();
    }




    /**
     * Back closes the whole task, so the user cannot return to screens behind the login.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

}
