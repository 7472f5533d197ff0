/*
 * Fetches the slide list asynchronously through the shared Retrofit client and reports back to the
 * screen through a SliderListener. A usable answer is cached in app preferences before the
 * listener is told to show slides, and the loading dialog is closed whatever the outcome.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.listener.SliderListener;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardViewModel extends AndroidViewModel {

    public DashboardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Stores the slides as JSON under "SLIDER_LIST", then calls setSlider(); hideDialog() follows
     * every answer, failed ones too. refresh: its role is not known; accepted and unused.
     */
    public void fetchSliderData(SliderListener listener, boolean refresh) {
        RetrofitClient.getInstance().getApi().getSlides().enqueue(new Callback<List<SliderModel>>() {
            @Override
            public void onResponse(Call<List<SliderModel>> call, Response<List<SliderModel>> response) {
                // A successful status with an empty body is handled like an error: the earlier
                // cached list stays and setSlider() is not called.
                if (response.isSuccessful() && response.body() != null) {
                    // commit() writes synchronously, so the JSON is already stored when
                    // setSlider() runs.
                    AppUtil.getAppPreferences(getApplication()).edit()
                            .putString("SLIDER_LIST", new Gson().toJson(response.body())).commit();
                    listener.setSlider();
                }
                listener.hideDialog();
            }

            @Override
            public void onFailure(Call<List<SliderModel>> call, Throwable t) {
                listener.hideDialog();
            }
        });
    }
}
