/*
 * Robolectric tests of the course screens against the test back end. The all-courses list fetches,
 * caches under "COURSE_LIST" and falls back to that cache offline. The per-class list is fetched
 * but never cached, and the category list only filters the cache. Rows are read from the
 * RecyclerView's attached item views, and sharing is checked through the chooser intent the app
 * starts, after the storage permission request it makes first.
 */
package com.tornevo.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.TestBackend;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Three cached courses: two Semester ones in different sub-categories and one Competitive one.
     * Their ids 7 to 9 appear in the expected share links.
     */
    private static final String CACHE = "[{\"id\":\"7\",\"courseName\":\"Cached Algebra\",\"examCategory\":\"Semester\",\"subCategory\":\"First Year\"},"
            + "{\"id\":\"8\",\"courseName\":\"Cached Circuits\",\"examCategory\":\"Semester\",\"subCategory\":\"Second Year\"},"
            + "{\"id\":\"9\",\"courseName\":\"Cached GATE\",\"examCategory\":\"Competitive\",\"subCategory\":\"GATE\"}]";

    private Application app;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        preferences = AppUtil.getAppPreferences(app);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static List<String> rows(RecyclerView list) {
        // Only laid-out child views are read, so this lists what the screen shows rather than
        // every adapter item.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.course_name)).getText().toString());
        }
        return names;
    }

    private ExampurStyleCourseActivity courses(Integer classNumber) {
        Intent intent = new Intent(app, ExampurStyleCourseActivity.class);
        // Without the "class" extra the screen shows all courses; with it, only that class.
        if (classNumber != null) intent.putExtra("class", classNumber);
        return Robolectric.buildActivity(ExampurStyleCourseActivity.class, intent).setup().get();
    }

    private void awaitDialogClosed() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        // Asserts that a loading dialog was shown before waiting, so the wait can't pass without a
        // request having been made.
        assertNotNull(loading);
        TestBackend.await(() -> !loading.isShowing());
    }

    @Test
    public void allCoursesAreFetchedCachedAndShown() throws Exception {
        preferences.edit().putString("COURSE_LIST", CACHE).commit();
        RecyclerView list = courses(null).findViewById(R.id.course_list);

        // The back end's five courses replace the three cached ones, and waiting on the count
        // makes sure the answer has been applied.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Engineering Mathematics I", rows(list).get(0));
        // The fresh answer overwrites the cache.
        assertTrue(preferences.getString("COURSE_LIST", "").contains("SSC Quantitative Aptitude"));
    }

    @Test
    public void offlineShowsTheCachedListOrTheNoNetworkLayout() {
        preferences.edit().putString("COURSE_LIST", CACHE).commit();
        goOffline();
        RecyclerView cached = courses(null).findViewById(R.id.course_list);
        // Offline, the all-courses screen shows the cache as stored, in stored order.
        assertEquals(List.of("Cached Algebra", "Cached Circuits", "Cached GATE"), rows(cached));

        Activity byClass = courses(4);
        // The class screen has no cache to fall back on, so it shows the no-network layout and
        // does not leave its dialog showing.
        assertEquals(View.VISIBLE, byClass.findViewById(R.id.no_network_layout).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void classListShowsThatClassOnlyAndIsNotCached() throws Exception {
        ActivityController<ExampurStyleCourseActivity> controller = Robolectric.buildActivity(ExampurStyleCourseActivity.class,
                new Intent(app, ExampurStyleCourseActivity.class).putExtra("class", 4)).setup();
        awaitDialogClosed();
        // Recreating runs the fetch again, so the second wait covers a new dialog, and the rows
        // checked next come from the recreated activity.
        controller.recreate();
        awaitDialogClosed();

        assertEquals(List.of("GATE Computer Science", "SSC Quantitative Aptitude"), rows(controller.get().findViewById(R.id.course_list)));
        // Neither class fetch wrote the all-courses cache.
        assertFalse(preferences.contains("COURSE_LIST"));
    }

    @Test
    public void emptyOrFailedAnswerShowsTheNoCourseLayout() throws Exception {
        // Class 9 gets an empty answer from the back end, which is shown as the no-course layout.
        Activity empty = courses(9);
        awaitDialogClosed();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_course_layout).getVisibility());

        // With the server stopped the request fails; the same layout shows and the list is hidden.
        TestBackend.stop();
        try {
            Activity failed = courses(1);
            awaitDialogClosed();
            assertEquals(View.VISIBLE, failed.findViewById(R.id.no_course_layout).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.course_list).getVisibility());
        } finally {
            TestBackend.start();
        }
    }

    private List<String> category(String category, String subCategory) {
        Intent intent = new Intent(app, CategorizedCourseActivity.class);
        if (category != null) intent.putExtra("category", category);
        if (subCategory != null) intent.putExtra("sub_category", subCategory);
        return rows(Robolectric.buildActivity(CategorizedCourseActivity.class, intent).setup().get().findViewById(R.id.recycler));
    }

    @Test
    public void categoryListFiltersTheCachedCourses() {
        preferences.edit().putString("COURSE_LIST", CACHE).commit();

        // Category plus sub-category must match both fields. A category alone matches any
        // sub-category, and no category with "all" returns every cached course.
        assertEquals(List.of("Cached Algebra"), category("Semester", "First Year"));
        assertEquals(List.of("Cached Algebra", "Cached Circuits"), category("Semester", null));
        assertEquals(3, category(null, "all").size());
    }

    @Test
    public void rowSelectsItsCourseAndSharesALinkOnceStorageIsAllowed() {
        // Adds a fourth course, Physics, with no id or category. Being offline keeps the cache
        // from being replaced, so rows 0 and 3 are Cached Algebra and Physics.
        preferences.edit().putString("COURSE_LIST", CACHE.replace("]", ",{\"courseName\":\"Physics\"}]")).commit();
        goOffline();
        ExampurStyleCourseActivity activity = courses(null);
        AllCourseFragment fragment = (AllCourseFragment) activity.getSupportFragmentManager().findFragmentByTag(AllCourseFragment.TAG);
        RecyclerView list = activity.findViewById(R.id.course_list);
        View row = list.getChildAt(0);

        row.performClick();
        // Tapping a row stores that course as JSON under "SELECTED_COURSE".
        assertTrue(preferences.getString("SELECTED_COURSE", "").contains("Cached Algebra"));

        // Row 0's link follows the generateDynamicLink format: type "course" as both path and
        // query, with the space in the name encoded as %20.
        assertPlainShareAskedThenLinkShared(activity, fragment, list.getChildAt(3), row, "Cached Algebra\nhttps://tornevo.app/course?id=7&name=Cached%20Algebra&type=course");

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage already granted, sharing Physics starts the chooser at once. Its plain text
        // is built from the course_get strings around the quoted name.
        list.getChildAt(3).findViewById(R.id.share).performClick();
        assertTrue(sharedText().startsWith(app.getString(R.string.course_get) + " \"Physics\" " + app.getString(R.string.course_get_from)));
    }

    /** An interrupted answer (no results) to the plain share's request, then a link asked and allowed. */
    private void assertPlainShareAskedThenLinkShared(Activity activity, CustomFragment fragment, View plainRow, View linkRow, String link) {
        plainRow.findViewById(R.id.share).performClick();
        assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Empty grant results, as for an interrupted request, are treated as a refusal and show
        // the storage toast.
        fragment.onRequestPermissionsResult(9, STORAGE, new int[0]);
        assertEquals(app.getString(R.string.storage_premisison_req), ShadowToast.getTextOfLatestToast());
        linkRow.findViewById(R.id.share).performClick();
        // The grant arrives after the link row's click, and the chooser then carries that row's
        // link, so the pending share is the one requested last.
        fragment.onRequestPermissionsResult(9, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(link, sharedText());
    }

    @Test
    public void categoryRowSharesALinkOnceStorageIsAllowed() {
        // Physics now has the Competitive category, so the filtered list is Cached GATE and then
        // Physics, in cache order.
        preferences.edit().putString("COURSE_LIST", CACHE.replace("]", ",{\"courseName\":\"Physics\",\"examCategory\":\"Competitive\"}]")).commit();
        Intent intent = new Intent(app, CategorizedCourseActivity.class).putExtra("category", "Competitive");
        CategorizedCourseActivity activity = Robolectric.buildActivity(CategorizedCourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);

        assertPlainShareAskedThenLinkShared(activity, (CustomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container),
                list.getChildAt(1), list.getChildAt(0), "Cached GATE\nhttps://tornevo.app/course?id=9&name=Cached%20GATE&type=course");
    }

    private String sharedText() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share is sent wrapped in a chooser, so the text is read from the intent inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
