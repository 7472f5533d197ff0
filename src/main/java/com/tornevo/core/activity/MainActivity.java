/*
 * On a fresh start, shows a non-cancelable please-wait dialog and installs HomeFragment in the
 * host container. dismissPleaseWaitDialog closes the dialog later. It does nothing when the dialog
 * was never built or is already closed.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.HomeFragment;

/** The launcher: hosts HomeFragment behind a please-wait dialog until the home data has loaded. */
public class MainActivity extends CustomAppCompatActivity {

    /**
     * Set only on a fresh start; stays null after recreation.
     */
    private ProgressDialog pleaseWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // After recreation neither the dialog nor the fragment is built here, so
        // dismissPleaseWaitDialog then has nothing to close.
        if (savedInstanceState == null) {
            pleaseWaitDialog = new ProgressDialog(this);
            pleaseWaitDialog.setMessage(getString(R.string.please_wait_));
            pleaseWaitDialog.setCancelable(false);
            pleaseWaitDialog.show();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new HomeFragment(), HomeFragment.TAG)
                    .commit();
        }
    }

    public void dismissPleaseWaitDialog() {
        if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.dismiss();
        }
    }
}
