/*
 * Shows a list of courses in a pull-to-refresh RecyclerView and lets the user share a course as a
 * generated link or as plain text. A classNumber of -1 means all courses: the cached list in
 * CourseViewModel is shown at once and then refetched. Any other classNumber fetches only that
 * class behind a blocking progress dialog. Each fetch passes this fragment as the listener, and
 * setCourses or setLayoutForNoConnection decide which of the list, no-course and no-network views
 * is visible. Both share methods need write-storage permission; without it they store their inputs
 * in fields and request code 9, and onRequestPermissionsResult finishes the share from those
 * fields.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter;
import com.tornevo.core.adapter.ExampurStyleCourseAdapter;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DemoRequestResponseDataModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AllCourseFragment extends CustomFragment implements CourseListListener, DynamicLinkListener {


    public static final String TAG = "AllCourseFragment";

    private LinearLayout noNetworkLayout, noCourseLayout;
    private SwipeRefreshLayout courseSwipeRefresh;
    private RecyclerView courseList;
    /**
     * Handed to every adapter built in setCourses.
     */
    private List<String> demoCourseIds = new ArrayList<>();
    private Type type;
    private List<DemoRequestResponseDataModel> demoCourses;
    /**
     * -1 selects all-courses mode; any other value is sent to fetchAllCoursesByClass.
     */
    private int classNumber = -1;
    /**
     * Read from the "liveBatchKey" argument, with "" when the key is absent, and matched by
     * filterCourseList.
     */
    private String liveBatchKey;
    private boolean isLiveBatch=false;
    /**
     * Stays null until showDialog first runs, which dismissDialog allows for.
     */
    private ProgressDialog progressDialog;
    /**
     * id, name, linkType and title hold a share request while the permission prompt is open.
     */
    private String id;
    private String name;
    private String linkType;
    private String title;

    private CourseAdapter courseAdapter;
    private CourseViewModel courseViewModel;
    private DynamicLinksViewModel dynamicLinksViewModel;
    private ExampurStyleCourseAdapter exampurStyleCourseAdapter;
    private SharedPreferences sharedPreferences;

    /**
     * The system re-creates fragments through this no-argument constructor, so classNumber then
     * has to come from the arguments.
     */
    public AllCourseFragment() {
    }

    public AllCourseFragment(int classNumber) {
        this.classNumber = classNumber;
        // Kept in the arguments too, so a fragment that the system recreates keeps its class.
        Bundle arguments = new Bundle();
        arguments.putInt("classNumber", classNumber);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_course, container, false);

        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        noCourseLayout = view.findViewById(R.id.no_course_layout);
        courseList = view.findViewById(R.id.course_list);
        courseSwipeRefresh = view.findViewById(R.id.course_swipe_refresh);
        // Scoped to this fragment, so this CourseViewModel is not the instance the host activity
        // holds.
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);
        sharedPreferences = AppUtil.getAppPreferences(getContext());

        // With no arguments getArguments() returns null; the catch then leaves classNumber as is,
        // isLiveBatch false and liveBatchKey null.
        try {
            classNumber=getArguments().getInt("classNumber",classNumber);
            isLiveBatch=getArguments().getBoolean("filter",false);
            liveBatchKey=getArguments().getString("liveBatchKey","");
        }catch (Exception e){
            e.printStackTrace();
        }

        demoCourses=new ArrayList<>();
        // The per-class path has nothing cached, so a non-cancelable dialog covers the wait;
        // setCourses or setLayoutForNoConnection dismisses it.
        if (classNumber != -1) {
            Timber.e("AllCourseFragment: Class Number. %s", classNumber);
            showDialog();
            courseViewModel.fetchAllCoursesByClass(classNumber, this);
            courseSwipeRefresh.setOnRefreshListener(() -> courseViewModel.fetchAllCoursesByClass(classNumber, this));
        } else {
            // The cached list goes on screen before the fetch answers; a null or empty cache shows
            // the no-course layout until then.
            setCourses(courseViewModel.getAllCourse());
            courseViewModel.fetchAllCourses(this);
            courseSwipeRefresh.setOnRefreshListener(() -> courseViewModel.fetchAllCourses(this));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only all-courses mode re-reads the cache on return; per-class mode waits for its fetch
        // callback.
        if(classNumber==-1){
            setCourses(courseViewModel.getAllCourse());
        }
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {
        // Stops the spinner for both the first load and a pull-to-refresh.
        courseSwipeRefresh.setRefreshing(false);
        // A null list and an empty one are handled the same way.
        if (courseModelList == null || courseModelList.isEmpty()) {
            courseList.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            noCourseLayout.setVisibility(View.VISIBLE);

            dismissDialog();
        } else {
            courseList.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);
            noCourseLayout.setVisibility(View.GONE);

            // Each call builds a new layout manager and a new adapter, so every refresh replaces
            // the whole list. The host activity must be of the cast type.
            courseList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            exampurStyleCourseAdapter = new ExampurStyleCourseAdapter((ExampurStyleCourseActivity) getActivity(),this, this, courseModelList,false,true,demoCourseIds);
            courseList.setAdapter(exampurStyleCourseAdapter);
            exampurStyleCourseAdapter.notifyDataSetChanged();

            dismissDialog();

        }
    }

    /**
     * With isLiveBatch true, keeps the courses whose exam category contains liveBatchKey, ignoring
     * case. With it false, drops those courses instead, unless the key is empty, in which case it
     * keeps them all. For example, with key "live" and categories "LIVE BATCH" and "Mock", true
     * keeps "LIVE BATCH" and false keeps "Mock". With an empty key, true also keeps every course,
     * since any string contains "".
     */
    private List<CourseModel> filterCourseList(List<CourseModel> list, boolean isLiveBatch) {
        List<CourseModel> filterList = new ArrayList<>();
        // A null key is turned into "" so that the contains calls below get a non-null argument.
        if (AppUtil.isNullOrEmpty(liveBatchKey)) {
            liveBatchKey="";
        }
        if (isLiveBatch){ //isLiveBatch
            for (CourseModel m : list) {
                    if(m.getExamCategory().toUpperCase().contains(this.liveBatchKey.toUpperCase())){
                        filterList.add(m);
                    }
                }
        }else{ //isNotLiveBatch
            for (CourseModel m : list) {
                if(m.getExamCategory().toUpperCase().contains(this.liveBatchKey.toUpperCase()) && (!liveBatchKey.isEmpty())){

                }else{
                    filterList.add(m);
                }
            }
        }
        // Logs the size of the input list, not of the filtered one.
        Timber.e("filterCourseList : "+list.size());

        return filterList;
    }

    @Override
    public void setLayoutForNoConnection() {
        courseSwipeRefresh.setRefreshing(false);
        courseList.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        dismissDialog();
    }

    @Override
    public void setSelectedCourse(CourseModel courseModel) {
        courseViewModel.setSelectedCourse(courseModel);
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
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // title is set by shareWithoutLink and cleared by generateDynamicLink, so a grant
                // finishes the share that asked last.
                if (this.title == null) {
                    // When no link request was stored, falls back to a plain-text share.
                    if (this.id == null || this.name == null || this.linkType == null) {
                        String just_download = getActivity().getResources().getString(R.string.course_get);
                        String typeIt = " \"" + title+"\" ";
                        String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";

                        AppUtil.share(getActivity(), just_download + typeIt + goToPlayStore);
                    } else {
                        dynamicLinksViewModel.generateDynamicLink(this.id, this.name, this.linkType);
                    }
                } else {
                    String just_download = getActivity().getResources().getString(R.string.course_get);
                    String typeIt = " \"" + title + "\" ";
                    String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";
                    AppUtil.share(getActivity(), just_download + typeIt + goToPlayStore);
                }

            } else {
                // A denial, or an empty result from a cancelled prompt, only shows a toast; the
                // stored request stays in the fields.
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every request code, so codes other than 9 still go to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String s) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            String just_download = getActivity().getResources().getString(R.string.course_get);
            String typeIt = " \"" + s + "\" ";
            String goToPlayStore = getActivity().getResources().getString(R.string.course_get_from) + "\n  Download the Example Academy app now: https://play.google.com/store/apps/details?id=com.example.academy";

            AppUtil.share(getActivity(), just_download + typeIt + goToPlayStore);
        } else {
            // Only title is stored; id, name and linkType keep their earlier values, and the
            // non-null title routes the result to the plain-text branch.
            this.title = s;
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void hideDialog() {
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    /**
     * Each call makes a new dialog and overwrites the reference, so dismissDialog closes only the
     * latest one.
     */
    public void showDialog() {
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage(getResources().getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if no dialog was ever made or the dialog is already closed.
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

}
