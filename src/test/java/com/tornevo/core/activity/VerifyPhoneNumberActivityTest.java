/*
 * Robolectric tests of the phone-number verification screen. Each test opens the activity with an
 * Email extra against the test back end, types a code, taps Verify and runs the main looper until
 * the please-wait dialog closes. The assertions then check the activity result, the session in
 * LoginManager, the stored preferences, the notification and the toast for each failure path.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.tornevo.core.R;
import com.tornevo.core.TestBackend;
import com.tornevo.core.utils.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneNumberActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // start() also resets the shared view-model factory, so each test's activity gets view
        // models bound to this test's Application.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    private VerifyPhoneNumberActivity open(String email) {
        Intent intent = new Intent(app, VerifyPhoneNumberActivity.class).putExtra("Email", email);
        return Robolectric.buildActivity(VerifyPhoneNumberActivity.class, intent).setup().get();
    }

    /** Enters the code, taps Verify and waits for the dialog it shows to close. */
    private void verify(VerifyPhoneNumberActivity activity, String code) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.otp)).setText(code);
        activity.findViewById(R.id.verify_otp).performClick();
        // The click must have shown a dialog; asserting that it is showing keeps the wait below
        // from passing at once.
        Dialog pleaseWait = ShadowDialog.getLatestDialog();
        assertTrue(pleaseWait.isShowing());
        TestBackend.await(() -> !pleaseWait.isShowing());
    }

    /**
     * A completed login finishes the screen with OpeningActivity.LoginResultCode and a true
     * "Login" extra; the skip test expects this same result.
     */
    private static void assertLoginResult(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(OpeningActivity.LoginResultCode, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("Login", false));
    }

    @Test
    public void rightCodeSignsTheUserInAndReturnsTheLoginResult() throws Exception {
        // The "draft" entry is seeded so the last assertion can show that a successful login
        // empties the whole "tiny_db" file.
        SharedPreferences tinyDb = app.getSharedPreferences("tiny_db", Context.MODE_PRIVATE);
        tinyDb.edit().putString("draft", "old").commit();
        VerifyPhoneNumberActivity activity = open("asha@example.com");

        verify(activity, "482913");

        assertLoginResult(activity);
        Notification welcome = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Welcome to Sample Academy", shadowOf(welcome).getContentTitle().toString());
        LoginManager session = LoginManager.getInstance();
        // These values come from the back end's data for this email and the code 482913.
        assertEquals("asha verma", session.getName());
        assertEquals("u-1001", session.getUserId());
        assertEquals("asha@example.com", session.getEmailId());
        assertEquals("9000000001", session.getNumber());
        assertEquals("asha_v", session.getUserName());
        // The token and state are checked in the "login_manager" file directly, because the
        // session getters above don't cover them.
        SharedPreferences stored = app.getSharedPreferences("login_manager", Context.MODE_PRIVATE);
        assertEquals("tok-asha-1", stored.getString("token", null));
        assertEquals("Karnataka", stored.getString("state", null));
        assertTrue(stored.getBoolean("loginStatus", false));
        assertTrue(tinyDb.getAll().isEmpty());
    }

    @Test
    public void wrongCodeToastsAndStays() throws Exception {
        VerifyPhoneNumberActivity activity = open("asha@example.com");
        verify(activity, "111111");

        assertEquals(app.getString(R.string.incorrect_otp), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A rejected code stores no user.
        assertNull(LoginManager.getInstance().getUserId());
    }

    @Test
    public void emptyCodeOrNoNetworkToastsWithoutAsking() {
        VerifyPhoneNumberActivity activity = open("asha@example.com");
        // An empty code is refused locally with a toast.
        activity.findViewById(R.id.verify_otp).performClick();
        assertEquals(app.getString(R.string.please_enter_otp_you_received), ShadowToast.getTextOfLatestToast());

        // With no active network, a filled-in code is refused too, before any request is made, so
        // neither click opens a dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) activity.findViewById(R.id.otp)).setText("482913");
        activity.findViewById(R.id.verify_otp).performClick();
        assertEquals(app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverErrorsToastAndCloseTheDialog() throws Exception {
        // For an unknown address the back end answers but the screen shows the no-response toast.
        // With the server stopped, the call fails outright and a different toast appears.
        verify(open("nobody@example.com"), "482913");
        assertEquals(app.getString(R.string.no_response_from_server_try_again_later), ShadowToast.getTextOfLatestToast());

        TestBackend.stop();
        try {
            verify(open("asha@example.com"), "482913");
            assertEquals(app.getString(R.string.server_response_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarting in finally keeps later tests supplied with a back end on the same port,
            // even if an assertion here fails.
            TestBackend.start();
        }
    }

    @Test
    public void skipReturnsTheLoginResultAndBackCancels() {
        VerifyPhoneNumberActivity skipped = open("asha@example.com");
        skipped.findViewById(R.id.skip).performClick();
        assertLoginResult(skipped);

        VerifyPhoneNumberActivity back = open("asha@example.com");
        // The back control finishes with RESULT_CANCELED and no login result.
        back.findViewById(R.id.verify_pass_back_Layout).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }
}
