/*
 * Fetches course and category lists through the shared Retrofit client and reports course results
 * to a CourseListListener, with answers arriving on the main thread. Only the full course list and
 * the category list are cached in the app preferences, as Gson JSON under fixed keys; getAllCourse
 * reads the full list back. The selected course is stored there as JSON too.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.HomeListener;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Course lists from the back end; the full list is cached in the app's preferences. */
public class CourseViewModel extends AndroidViewModel {

    private final SharedPreferences sharedPreferences;

    public CourseViewModel(@NonNull Application application) {
        super(application);
        sharedPreferences = AppUtil.getAppPreferences(application);
    }

    /** The cached list, or null when none was fetched yet. */
    public List<CourseModel> getAllCourse() {
        // Parsed afresh on every call, so each caller gets its own list and changing it does not
        // touch the cached JSON.
        return new Gson().fromJson(sharedPreferences.getString("COURSE_LIST", null), new TypeToken<List<CourseModel>>() {
        }.getType());
    }

    public void fetchAllCourses(CourseListListener listener) {
        fetchCourses(RetrofitClient.getInstance().getApi().getAllCourses(), true, listener);
    }

    public void fetchAllCoursesByClass(int classNumber, CourseListListener listener) {
        // Class-filtered results are not cached, so they never replace the full list that
        // getAllCourse returns.
        fetchCourses(RetrofitClient.getInstance().getApi().getCoursesByClass(classNumber), false, listener);
    }

    private void fetchCourses(Call<List<CourseModel>> call, boolean cache, CourseListListener listener) {
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the listener gets only the no-connection callback. setCourses is
        // not called and no request is sent.
        if (cm.getActiveNetworkInfo() == null) {
            listener.setLayoutForNoConnection();
            return;
        }
        call.enqueue(new Callback<List<CourseModel>>() {
            @Override
            public void onResponse(Call<List<CourseModel>> call, Response<List<CourseModel>> response) {
                // A non-2xx answer becomes null, the same value onFailure reports for a transport
                // failure, so a listener cannot tell the two apart.
                List<CourseModel> courses = response.isSuccessful() ? response.body() : null;
                // A null list is never written, so a failed fetch leaves the last good copy in the
                // cache.
                if (cache && courses != null) {
                    sharedPreferences.edit().putString("COURSE_LIST", new Gson().toJson(courses)).apply();
                }
                listener.setCourses(courses);
            }

            @Override
            public void onFailure(Call<List<CourseModel>> call, Throwable t) {
                listener.setCourses(null);
            }
        });
    }

    public void setSelectedCourse(CourseModel courseModel) {
        // Overwrites any earlier selection under SELECTED_COURSE; nothing in this class reads it
        // back.
        sharedPreferences.edit().putString("SELECTED_COURSE", new Gson().toJson(courseModel)).apply();
    }

    public void fetchCategories() {
        // No listener is told the outcome. Success only refreshes the CATEGORY_LIST cache, and
        // errors and failures leave the previous value in place.
        RetrofitClient.getInstance().getApi().getCategories().enqueue(new Callback<List<CourseCategoryItem>>() {
            @Override
            public void onResponse(Call<List<CourseCategoryItem>> call, Response<List<CourseCategoryItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    sharedPreferences.edit().putString("CATEGORY_LIST", new Gson().toJson(response.body())).apply();
                }
            }

            @Override
            public void onFailure(Call<List<CourseCategoryItem>> call, Throwable t) {
            }
        });
    }

    public void fetchGoogleDriveCategories(HomeListener listener) {
        RetrofitClient.getInstance().getApi().getGoogleDriveCategories().enqueue(new Callback<List<CourseCategoryItem>>() {
            @Override
            public void onResponse(Call<List<CourseCategoryItem>> call, Response<List<CourseCategoryItem>> response) {
                // Only a successful answer reaches the listener, and its body may be null. Error
                // statuses and failures produce no callback at all.
                if (response.isSuccessful()) {
                    listener.setCategories(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<CourseCategoryItem>> call, Throwable t) {
            }
        });
    }
}
