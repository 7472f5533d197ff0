/*
 * Shows the courses of one category and sub-category, taken from the course list that the
 * activity-scoped CourseViewModel already holds; it makes no fetch of its own. The "category" and
 * "sub_category" arguments are handed to CourseAdapter2, with a sub-category of "All" turned into
 * an empty string. The fragment is both listeners for the adapter: course selection goes to the
 * shared view model, and share requests go through the same permission flow as in
 * AllCourseFragment. Storage permission is requested with code 9, and the missing share inputs
 * wait in fields until onRequestPermissionsResult runs.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter2;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;

import java.util.ArrayList;
import java.util.List;

public class CourseSubCategoryFragment extends CustomFragment implements CourseListListener, DynamicLinkListener {

    private LinearLayout noNetworkLayout;

    private CourseViewModel courseViewModel;

    /**
     * Holds the context only between onAttach and onDetach; it is null outside that span.
     */
    private Context context;
    private List<String> categories = new ArrayList<>();
    private List<CourseCategoryItem> namesList = new ArrayList<>();

    /**
     * Takes the "category" argument in observe and is passed to the adapter.
     */
    private String cat = "";

    private DynamicLinksViewModel dynamicLinksViewModel;
    private String id;
    private String name;
    private String linkType;
    private String title;
    private RecyclerView categoriesRV;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_sub_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Link view model scoped to this fragment; the course view model below is scoped to the
        // activity, so it shares the list the activity and its other fragments have loaded.
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);
        categoriesRV = view.findViewById(R.id.recycler);
        courseViewModel = ViewModelProviders.of(requireActivity()).get(CourseViewModel.class);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        observe();


    }

    private void observe() {
        // Both arguments are read every time the view is created.
        String subCategory = getArguments().getString("sub_category");
        cat = getArguments().getString("category");
        List<CourseModel> all_courses = courseViewModel.getAllCourse();
        // With no cached courses nothing changes: the views keep their inflated visibility and no
        // fetch is started.
        if (all_courses != null && !all_courses.isEmpty()){
            onSuccessGettingSubCategories(all_courses, subCategory);
        }

    }

    private void onSuccessGettingSubCategories(List<CourseModel> all_courses, String subCategory) {
        categoriesRV.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);

        // "All" in any letter case becomes "", and any other sub-category is passed as is. For
        // example, "all" gives "" and "Physics" gives "Physics". The host activity must be of the
        // cast type.
        CourseAdapter2 courseAdapter2 = new CourseAdapter2((CategorizedCourseActivity) getActivity(), this, this, all_courses, false, cat,false, subCategory.equalsIgnoreCase("All") ? "" : subCategory);
        categoriesRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        categoriesRV.setAdapter(courseAdapter2);

    }

    @Override
    public void setLayoutForNoConnection() {
        categoriesRV.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {

    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
    }

    @Override
    public void hideDialog() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so that no reference to the old context outlives the
        // attachment.
        this.context = null;
        super.onDetach();
    }

    @Override
    public void generateDynamicLink(String id, String name, String type) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            dynamicLinksViewModel.generateDynamicLink(id, name, type);
        } else {
            this.id = id;
            this.name = name;
            this.linkType = type;
            this.title = null;
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 9 serves both share paths; a non-null title, reset by generateDynamicLink, sends the
        // plain-text share.
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.title == null) {
                    if (this.id == null || this.name == null || this.linkType == null) {
                        String just_download = getActivity().getResources().getString(R.string.course_get);
                        String typeIt = " \"" + title + "\" ";
                        String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";

                        AppUtil.share(getActivity(), just_download + typeIt+goToPlayStore);
                    } else {
                        dynamicLinksViewModel.generateDynamicLink(this.id, this.name, this.linkType);
                    }
                } else {
                    String just_download = getActivity().getResources().getString(R.string.course_get);
                    String typeIt = " \"" + title + "\" ";
                    String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";
                    AppUtil.share(getActivity(), just_download + typeIt+goToPlayStore);
                }

            } else {
                // On a denial or a cancelled prompt only a toast is shown, and no share happens.
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        // Every request code, not only 9, still reaches the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String s) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            String just_download = getActivity().getResources().getString(R.string.course_get);
            String typeIt = " \"" + s + "\" ";
            String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";

            AppUtil.share(getActivity(), just_download+typeIt+goToPlayStore);
        } else {
            this.title = s;
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }
}
