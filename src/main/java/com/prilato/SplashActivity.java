/*
 * Gates startup on privacy policy acceptance: if the flag for the current policy key is stored, it
 * loads preferences and logs in; otherwise it shows the policy and either records acceptance and
 * continues, or closes the task on refusal.
 */
package com.prilato;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.prilato.helpers.ConfPrefAndLogin;
import com.prilato.helpers.PrivacyPolicyHelper;
import com.prilato.interfaces.OnBoolListener;

public class SplashActivity extends BaseActivity {

    /**
     * The stored flag is looked up by this key, so a different key makes every install see the
     * policy again.
     */
    private static final String privacyKey = "privacyPolicy-v2.0-t2";
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pref = getSharedPreferences(UnitClass.APP_PREFS, MODE_PRIVATE);

        if(pref.getBoolean(privacyKey, false)) {
            ConfPrefAndLogin.loadPrefAndLoginUser(getBaseApp(), baseActivity, baseContext);
        } else confWhenUpdatedPolicy();
    }

    private void confWhenUpdatedPolicy() {
        PrivacyPolicyHelper.show(baseActivity, true, new OnBoolListener() {
            @Override
            public void OnReturnedBool(boolean isAccepted) {
                if(isAccepted) {
                    pref.edit().putBoolean(privacyKey, true).apply();
                    ConfPrefAndLogin.loadPrefAndLoginUser(getBaseApp(), baseActivity, baseContext);
                } else {
                    finishAffinity();
                }
            }
        });
    }

}
