package com.tornevo.core.activity;

/**
 * Apart from the stored-language setup, it only holds the login result code.
 */
public class OpeningActivity extends CustomAppCompatActivity {

    /** The result VerifyPhoneNumberActivity returns once the user is signed in (or skips). */
    public static final int LoginResultCode = 2;
}
