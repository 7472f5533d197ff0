/*
 * Declares the Retrofit endpoints, relative to the client's base URL: a form-encoded sign-up check
 * with email and OTP, courses (whole or filtered by class), two category lists, and slides.
 */
package com.tornevo.core.retrofit;

import com.tornevo.core.communication.SignUpResponse;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.SliderModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    @FormUrlEncoded
    @POST("verifySignUp")
    Call<SignUpResponse> verifySignUp(@Field("email") String email, @Field("otp") String otp);

    @GET("courses")
    Call<List<CourseModel>> getAllCourses();

    /**
     * Same path as getAllCourses; the class number is added as a query parameter, e.g. 5 requests
     * courses?class=5.
     */
    @GET("courses")
    Call<List<CourseModel>> getCoursesByClass(@Query("class") int classNumber);

    @GET("categories")
    Call<List<CourseCategoryItem>> getCategories();

    @GET("driveCategories")
    Call<List<CourseCategoryItem>> getGoogleDriveCategories();

    @GET("slides")
    Call<List<SliderModel>> getSlides();
}
