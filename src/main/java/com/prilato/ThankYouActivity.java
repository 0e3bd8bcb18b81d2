/*
 * Shows a screen with one button, and sends the user to the home screen through
 * IntentUtil.openHome both from that button and from the system back action.
 */
package com.prilato;

import android.os.Bundle;
import android.view.View;

import com.prilato.customClasses.pushdown.PushDownAnim;
import com.prilato.databinding.ActivityThankYouBinding;
import com.prilato.util.IntentUtil;

public class ThankYouActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityThankYouBinding binding = ActivityThankYouBinding.inflate(getLayoutInflater(), getContentParent(), isAttachToRoot());
        binding.goHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        PushDownAnim.setPushDownAnimTo(binding.goHomeBtn);
    }

    /**
     * Back does not call super, so it never runs the default back behaviour and always goes home
     * instead.
     */
    @Override
    public void onBackPressed() {
        IntentUtil.openHome(baseContext);
    }
}
