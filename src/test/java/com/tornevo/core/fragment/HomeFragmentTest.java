/*
 * Robolectric tests of the home screen shown by MainActivity on a fixed 411x891dp screen, each one
 * opened through launchHome. launchHome requires that a please-wait dialog has appeared, then
 * hands TestBackend.await the condition that the dialog is no longer showing. The tests check the
 * greeting, the first slide and how it changes after ten seconds of looper time, the titles and
 * clicks of the eight grid tiles, the stored language switch and restart, and the screen with the
 * back end stopped. TestBackend.start runs before every test, and the app's shared preferences are
 * read to check what the screen stored.
 */
package com.tornevo.core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PreviousYearsPaperActivity;
import com.tornevo.core.R;
import com.tornevo.core.TestBackend;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest {

    /**
     * The app's own preferences, taken once per test instance; tests read the CATEGORY_LIST,
     * SLIDER_LIST and LANGUAGE keys from it.
     */
    private final SharedPreferences preferences = AppUtil.getAppPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    private MainActivity launchHome() throws InterruptedException {
        // setup() runs create, start, post-create, resume and visible, so the fragment's views
        // exist before findViewById is called.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getLatestDialog gives null if the screen opened no dialog, so the assertion fails at
        // once instead of waiting.
        Dialog pleaseWait = ShadowDialog.getLatestDialog();
        assertNotNull(pleaseWait);
        TestBackend.await(() -> !pleaseWait.isShowing());
        return activity;
    }

    /**
     * Casts without a check, so id must name a TextView inside the child at that index, and the
     * index must be a child that is laid out.
     */
    private static String text(ViewGroup group, int child, int id) {
        return ((TextView) group.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsGreetingSlideAndEightTilesFromTheBackend() throws Exception {
        // The name is stored in mixed case; the greeting asserted below expects the first letter
        // in upper case and the rest in lower case.
        new LoginManager(RuntimeEnvironment.getApplication()).setName("aSHA");
        MainActivity activity = launchHome();

        assertEquals("Hello Asha !", ((TextView) activity.findViewById(R.id.usernamemain)).getText().toString());
        SliderView slider = activity.findViewById(R.id.slider);
        assertEquals("New semester batches open", text(slider, 0, R.id.slide_title));
        RecyclerView grid = activity.findViewById(R.id.recyclegrid);
        String[] titles = {"Semester Courses", "Demo Class", "Test Series", "Quiz", "E-Notes", "Previous Year", "Timetable", "Our Faculty"};
        // getChildCount counts only the views the RecyclerView has laid out, so this holds only
        // while the screen size set in @Config fits all eight tiles.
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], text(grid, i, R.id.title));
        // Rather than asserting it at once, the test hands TestBackend.await the condition that
        // CATEGORY_LIST has been stored.
        TestBackend.await(() -> preferences.contains("CATEGORY_LIST"));

        // idleFor moves the clock of the slider handler's looper ten seconds and runs what was
        // posted for that span, so child 0 is expected to hold a different slide.
        shadowOf(slider.getHandler().getLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("GATE mock tests every Sunday", text(slider, 0, R.id.slide_title));
    }

    @Test
    public void tileClickOpensItsScreenWithItsExtras() throws Exception {
        MainActivity activity = launchHome();
        RecyclerView grid = activity.findViewById(R.id.recyclegrid);

        // getBooleanExtra defaults to true here, so each assertFalse passes only if that extra was
        // put and set to false.
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExampurStyleCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("liveBatch", true));
        assertFalse(intent.getBooleanExtra("liveBatch2", true));

        // Tile 5 is Previous Year in the titles list; getNextStartedActivity removes each intent
        // it returns, so this is the intent from this click.
        grid.getChildAt(5).performClick();
        assertEquals(PreviousYearsPaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void greetingIsBlankWithoutNameAndFollowsNameChanges() throws Exception {
        MainActivity activity = launchHome();
        TextView greeting = activity.findViewById(R.id.usernamemain);
        // With no name stored, the greeting is expected to read Hello! with no space and no name.
        assertEquals("Hello!", greeting.getText().toString());

        new LoginManager(activity).setName("ravi");
        // The listener is a static field on HomeFragment and is called directly; the greeting
        // already on screen must change without a relaunch.
        HomeFragment.settingsInterface.onNameChanged();
        assertEquals("Hello Ravi !", greeting.getText().toString());
    }

    @Test
    public void languageSwitchStoresTheLanguageAndRestartsWithIt() throws Exception {
        MainActivity activity = launchHome();
        activity.findViewById(R.id.language_holder).performClick();

        // One click on the language holder is expected to store hi under LANGUAGE and to finish
        // the activity.
        assertEquals("hi", preferences.getString("LANGUAGE", null));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The intent the activity started is fed to a new MainActivity, whose resources must then
        // use the stored language as their first locale.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("hi", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void sliderIsLeftAloneWhenTheBackendGivesNoSlides() throws Exception {
        // Stopped before launch so the screen loads with no back end; finally starts it again even
        // when an assertion fails.
        TestBackend.stop();
        try {
            MainActivity activity = launchHome();
            // With no slides, nothing is stored under SLIDER_LIST and the slider gets no slide
            // view, while the tile grid still exists.
            assertFalse(preferences.contains("SLIDER_LIST"));
            assertEquals(0, ((SliderView) activity.findViewById(R.id.slider)).getChildCount());
            assertNotNull(activity.findViewById(R.id.recyclegrid));
        } finally {
            TestBackend.start();
        }
    }
}
