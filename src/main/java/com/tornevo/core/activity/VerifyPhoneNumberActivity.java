/*
 * Checks a one-time code the user types against the server and, when it is accepted, saves the
 * returned user session before closing. The code goes from the input field through verifyOTPFunc
 * into an asynchronous Retrofit call. Its callback either stores the account data through
 * LoginManager and calls moveToNextActivity, or shows a toast and stays open. Both a successful
 * check and the skip link end in moveToNextActivity, which returns a result to the launching
 * screen.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tornevo.core.R;
import com.tornevo.core.communication.SignUpResponse;
import com.tornevo.core.db.sqlite.TinyDb;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPhoneNumberActivity extends CustomAppCompatActivity {

    EditText otp;
    Button verifyOTP;
    TextView skip;

    private String userEmail;
    private LoginManager loginManager;

    @Override protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while the code
    // is on screen.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    setContentView(R.layout.activity_verify_phone_number);

        // The "Email" extra is read only here and is reused for every verification attempt, so the
        // launching intent has to supply it.
        userEmail = getIntent().getStringExtra("Email");
        loginManager = new LoginManager(VerifyPhoneNumberActivity.this);
        verifyOTP = findViewById(R.id.verify_otp);
        skip      = findViewById(R.id.skip);
        otp       = findViewById(R.id.otp);

        findViewById(R.id.verify_pass_back_Layout).setOnClickListener(v -> finish());

        verifyOTP.setOnClickListener(v -> {

             String mOTP = otp.getText().toString();

             // Only an empty field is rejected here; any other text, including spaces, is sent
             // exactly as typed.
             if (mOTP.isEmpty()) {

                 Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.please_enter_otp_you_received), Toast.LENGTH_SHORT).show();

             } else {

                 verifyOTPFunc(mOTP);

             }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                moveToNextActivity();

            }
        });


    }


    /**
     * Counts as online whenever any active network exists, even one with no route to the server;
     * such requests then end in onFailure.
     */
    private Boolean isInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null);
    }


    private void verifyOTPFunc(String otp) {

        if (isInternet()) {

            // The dialog cannot be cancelled, which stops a second verification from starting
            // while one is running; each branch of the callback dismisses it.
            final ProgressDialog progressDialog = new ProgressDialog(VerifyPhoneNumberActivity.this);

            progressDialog.setTitle(getResources().getString(R.string.please_wait_));
            progressDialog.setMessage(getResources().getString(R.string.verifying_otp));
            progressDialog.setCancelable(false);
            progressDialog.show();


            Call<SignUpResponse> loginCall    = RetrofitClient.getInstance().getApi().verifySignUp(userEmail,otp);


            loginCall.enqueue(new Callback<SignUpResponse>() {
                @Override
                public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {

                    // isSuccessful only means an HTTP 2xx status. The server's verdict is the
                    // getError value in the body: 200 means verified, and any other value is shown
                    // as an incorrect code.
                    if (response.isSuccessful()) {

                        if (response.body().getError() == 200) {

                            progressDialog.dismiss();

                            SignUpResponse signUpResponse = response.body();

                            AppUtil.CreateNotification(VerifyPhoneNumberActivity.this,"Welcome to Sample Academy","Sample Academy parivaar mein aapka swagat hai");

                            // The session fields are stored before the activity finishes, so
                            // screens opened afterwards can read them from LoginManager.
                            loginManager.setLoginStatus(true);
                            loginManager.setToken(signUpResponse.getData().getToken());
                            loginManager.setUserId(signUpResponse.getData().getUserid());
                            loginManager.setEmailId(signUpResponse.getData().getEmail());
                            loginManager.setName(signUpResponse.getData().getName());
                            loginManager.setNumber(signUpResponse.getData().getPhone());
                            loginManager.setUserName(signUpResponse.getData().getUsername());
                            loginManager.setState(signUpResponse.getData().getState());

                            // Deletes every entry held in TinyDb once the new session is saved.
                            new TinyDb(VerifyPhoneNumberActivity.this).deleteAll();


                            moveToNextActivity();

                        } else {

                            progressDialog.dismiss();
                            Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.incorrect_otp), Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        progressDialog.dismiss();
                        // This branch covers a non-2xx HTTP status, as distinct from a wrong code
                        // inside a 200 reply.
                        Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.no_response_from_server_try_again_later), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<SignUpResponse> call, Throwable t) {

                    progressDialog.dismiss();
                    // Runs when the request could not complete or its reply could not be read; it
                    // uses a longer toast than the other errors.
                    Toast.makeText(VerifyPhoneNumberActivity.this, getResources().getString(R.string.server_response_failed), Toast.LENGTH_LONG).show();

                }
            });


        } else {

            // With no network, no request is sent and no dialog is shown.
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Sends OpeningActivity.LoginResultCode with "Login" set to true, then closes. Because both
     * verification and skip call this, the caller receives the same result from either path.
     */
    public void moveToNextActivity() {

        Intent intent = new Intent();
        intent.putExtra("Login", true);
        setResult(OpeningActivity.LoginResultCode, intent);
        finish();

    }


}
