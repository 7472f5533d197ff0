/*
 * Builds the home screen: a greeting from the stored login name, an auto-cycling banner slider
 * read from cached JSON in shared preferences, and a two-column grid of eight feature tiles whose
 * numeric ids pick the screen each tap opens. onCreate creates three fragment-scoped view models
 * and starts their fetches, passing this fragment as the listener so they can call back setSlider,
 * setCategories and hideDialog. onCreateView must run after onAttach, because it reads the context
 * field, and it sets up the views and the slider Type that setSlider and the greeting code depend
 * on. The greeting is rebuilt in onCreateView, in onResume and through the static
 * settingsInterface callback.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.AudioActivity;
import com.tornevo.core.activity.BlogActivity;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CurrentAffairsActivity;
import com.tornevo.core.activity.CurrentAffairsByteActivity;
import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.DoubtActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.ExternalBookActivity;
import com.tornevo.core.activity.FeedActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.HomeStoreActivity;
import com.tornevo.core.activity.JobAlertActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MockTestPDFActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.NoteActivity;
import com.tornevo.core.activity.OfflineCenterActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.PreviousYearsPaperActivity;
import com.tornevo.core.activity.QRScannerActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.QuizTestSeriesActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SyllabusActivity;
import com.tornevo.core.activity.TableActivity;
import com.tornevo.core.activity.TeachersActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.activity.TimeTableVideoActivity;
import com.tornevo.core.activity.YoutubeClassActivity2;
import com.tornevo.core.activity.ZoomRecordActivity;
import com.tornevo.core.adapter.HomeGridAdapter;
import com.tornevo.core.adapter.SliderAdapterExample;
import com.tornevo.core.listener.HomeListener;
import com.tornevo.core.listener.SliderListener;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.YoutubeApiResponseItem;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.SpacingItemDecoration;
import com.tornevo.core.utils.Tools;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DashboardViewModel;
import com.tornevo.core.viewmodel.SettingViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeFragment extends CustomFragment implements HomeListener, SliderListener {

    View root;

    public static final String TAG = "HomeFragment";

    private SharedPreferences sharedpreferences;
    /**
     * Tiles the grid adapter shows. It starts as a full copy of totalTiles and onCreateView cuts
     * it down to eight entries.
     */
    private ArrayList<GridModel> items;
    /**
     * Catalogue of every tile the grid can offer, in a fixed order. It is only read as the source
     * that addAllTiles copies into items.
     */
    private ArrayList<GridModel> totalTiles;
    /**
     * Stays null unless something assigns it, so onDestroy removes it from handler only when it
     * has been set.
     */
    private Runnable runnable = null;
    private Handler handler;
    private RecyclerView gridrecycle;
    private RecyclerView featured_recycle;
    TextView tv;
    private FrameLayout featuredVideoContainer;
    private RelativeLayout languageHolder;
    private Resources resources;
    SliderView sliderView;
    /**
     * Gson Type for List<SliderModel>, built in onCreateView. setSlider needs it to parse the
     * cached slider JSON, so setSlider can only run after onCreateView.
     */
    Type type;
    private List<SliderModel> sliderlist;

    private CourseViewModel courseViewModel;
    private DashboardViewModel dashboardViewModel;
    private SettingViewModel settingViewModel;

    /**
     * YouTube API entries parsed from preferences in onViewCreated. After that method this list is
     * never null; it falls back to an empty list.
     */
    private List<YoutubeApiResponseItem> youtubeApis;

    LoginManager loginManager;
    /**
     * Set in onAttach and cleared in onDetach, so any method that reads it must run while the
     * fragment is attached.
     */
    private Context context;

    public HomeFragment() {
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment.
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity throws if the fragment is not attached. onCreate runs after onAttach, so
        // the call succeeds here.
        sharedpreferences = AppUtil.getAppPreferences(requireActivity());
        youtubeApis = new ArrayList<>();

        // ViewModelProvider(this) scopes each model to this fragment, so the same instances
        // survive configuration changes for as long as the fragment lives.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);

        // Starts the data loads. The Google Drive and slider fetches receive this fragment so they
        // can call back into the listener methods below.
        courseViewModel.fetchCategories();
        courseViewModel.fetchGoogleDriveCategories(this);
        dashboardViewModel.fetchSliderData(this, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        // The context is cleared before super.onDetach so no code keeps using a context that is
        // being detached.
        this.context = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_home, container, false);
        // The context field is non-null here because view creation happens between onAttach and
        // onDetach.
        resources = context.getResources();
        // The empty anonymous subclass lets TypeToken capture the generic List<SliderModel> type
        // that Gson needs at runtime.
        type = new TypeToken<List<SliderModel>>() {
        }.getType();

        loginManager = new LoginManager(context);

        tv = root.findViewById(R.id.usernamemain);
        sliderView = root.findViewById(R.id.slider);
        featuredVideoContainer = root.findViewById(R.id.featured_video_container);
        languageHolder = root.findViewById(R.id.language_holder);

        // The non-empty check guarantees that substring(0, 1) below cannot fail. A one-letter name
        // works too, because substring(1) then gives an empty string.
        if (loginManager.getName() != null && !loginManager.getName().isEmpty()
                && loginManager.getName().length() > 0) {
            String name = loginManager.getName();
            // Capitalises the first letter and lowercases the rest. For example "rIYA" becomes
            // "Riya".
            String nameMain = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
            String message = resources.getString(R.string.hello_);
            // Html.fromHtml turns any markup in the name into styled text, and format then uses
            // its plain string. With hello_ as "Hello" this gives "Hello, Riya!". onResume later
            // rewrites this text in its own format.
            tv.setText(String.format("%s, %s!", message, Html.fromHtml(nameMain)));
        } else {
            String message = resources.getString(R.string.hello_blank);
            tv.setText(message);
        }

        // Because the holder is hidden, users cannot reach the language toggle attached below
        // while it stays GONE.
        languageHolder.setVisibility(View.GONE);

        // Both lists must exist before addAllTiles, which appends the whole catalogue to items.
        // This leaves items long enough for the set calls at indices 0 to 7; on a shorter list,
        // set would throw IndexOutOfBoundsException.
        items = new ArrayList<>();
        totalTiles = new ArrayList<>();
        addAllTiles();

        featuredVideoContainer.setVisibility(View.GONE);

        // Overwrites slots 0 to 7 with the chosen tiles. The last argument of each tile matches a
        // case in the click switch in initComponent; for example, 28 opens TableActivity. Slot 7
        // is written before slot 6, which has no effect, since set replaces by index.
        items.set(0, new GridModel("Semester Courses", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 1));
        items.set(1, new GridModel("Demo Class", R.drawable.ic_free_class, R.drawable.youtube_class, 0, 2));
        items.set(2, new GridModel("Test Series", R.drawable.ic_test_series, R.drawable.test_series, 0, 4));
        items.set(3, new GridModel("Quiz", R.drawable.ic_daily_quiz, R.drawable.daily_quiz, 0, 7));
        items.set(4, new GridModel("E-Notes", R.drawable.ic_e_books, R.drawable.study_material, 0, 5));
        items.set(5, new GridModel("Previous Year", R.drawable.ic_previous_year, R.drawable.previous_year, 0, 11));
        items.set(7, new GridModel("Our Faculty", R.drawable.ic_teachers, R.drawable.teachers, 0, 26));
        items.set(6, new GridModel("Timetable", R.drawable.ic_timetable, R.drawable.ic_pdf_timetable, 0, 28));
        // Drops every catalogue entry after the eight chosen slots, so the grid shows exactly
        // these eight tiles.
        removeRemainingItems();

        // Must run after items is final, because the adapter created there receives this same
        // list.
        initComponent(root);
        // Relies on sliderView and type having been assigned above.
        setSlider();
        // Runs after tv, resources and loginManager are set, because the callback lambda reads all
        // three.
        InitSettingsInterface();
        languageHolder.setOnClickListener(view -> {
            // Swaps between "en" and "hi". Any other stored language is left unchanged, but the
            // activity still restarts.
            if ("en".equals(settingViewModel.getLanguage())) {
                settingViewModel.setLanguage("hi");
            } else if ("hi".equals(settingViewModel.getLanguage())) {
                settingViewModel.setLanguage("en");
            }
            // The intent is read before finish so the same launch intent can start a fresh
            // instance of the host activity. The cast assumes the attached context is an Activity.
            Intent intent = ((Activity) context).getIntent();
            requireActivity().finish();
            getActivity().startActivity(intent);
        });
        return root;
    }

    private void removeRemainingItems() {
        // Removes from index 8 until only eight entries remain. A 40-entry list loses 32 items; a
        // list of eight or fewer is left untouched.
        while (items.size() > 8) {
            items.remove(8);
        }
    }

    /**
     * Appends 40 catalogue entries in display order. Some ids appear twice, such as 16 and 33, and
     * the entries with ids 36 and 41 have blank labels.
     */
    private void addAllTiles() {
        totalTiles.add(new GridModel("Semester Courses", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 1));
        totalTiles.add(new GridModel("Paid Courses", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 16));
        totalTiles.add(new GridModel("Featured Classes", R.drawable.ic_featured_classes, R.drawable.youtube_class, 0, 3));
        totalTiles.add(new GridModel("Demo Class", R.drawable.ic_free_class, R.drawable.youtube_class, 0, 2));
        totalTiles.add(new GridModel("Test Series", R.drawable.ic_test_series, R.drawable.test_series, 0, 4));
        totalTiles.add(new GridModel("Quiz", R.drawable.ic_daily_quiz, R.drawable.daily_quiz, 0, 7));
        totalTiles.add(new GridModel("E-Notes", R.drawable.ic_e_books, R.drawable.study_material, 0, 5));
        totalTiles.add(new GridModel("Current Affairs", R.drawable.ic_current_affairs, R.drawable.current_affair, 0, 6));
        totalTiles.add(new GridModel("Job Alerts", R.drawable.ic_job_alerts, R.drawable.job_alert, 0, 13));
        totalTiles.add(new GridModel("Previous Year", R.drawable.ic_previous_year, R.drawable.previous_year, 0, 11));
        totalTiles.add(new GridModel("Notes", R.drawable.ic_notes, R.drawable.notes_gradient, 0, 15));
        totalTiles.add(new GridModel("Books", R.drawable.ic_books, R.drawable.test_series, 0, 12));
        totalTiles.add(new GridModel("Discussion", R.drawable.ic_discussion, R.drawable.youtube_class, 0, 14));
        totalTiles.add(new GridModel("Blog", R.drawable.ic_blog, R.drawable.current_affair, 0, 10));
        totalTiles.add(new GridModel("E-Books", R.drawable.ic_e_books, R.drawable.ebooks_bg, 0, 17));
        totalTiles.add(new GridModel("QR Code", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 18));
        totalTiles.add(new GridModel("Books", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 19));
        totalTiles.add(new GridModel("Previous Year", R.drawable.ic_previous_year, R.drawable.previous_year, 0, 20));
        totalTiles.add(new GridModel("My TimeTable", R.drawable.ic_timetable, R.drawable.previous_year, 0, 9));
        totalTiles.add(new GridModel("Mock Test PDF", R.drawable.ic_mock_test_pdf, R.drawable.previous_year, 0, 22));
        totalTiles.add(new GridModel("Syllabus", R.drawable.ic_syllabus, R.drawable.previous_year, 0, 21));
        totalTiles.add(new GridModel("Telegram Group", R.drawable.ic_telegram_group, R.drawable.previous_year, 0, 23));
        totalTiles.add(new GridModel("Pen Drive Courses", R.drawable.ic_pen_drive_courses, R.drawable.pen_drive, 0, 24));
        totalTiles.add(new GridModel("Google Drive Courses", R.drawable.ic_google_drive_courses, R.drawable.google_drive, 0, 25));
        totalTiles.add(new GridModel("Our Faculty", R.drawable.ic_teachers, R.drawable.teachers, 0, 26));
        totalTiles.add(new GridModel("Our Faculty", R.drawable.ic_teachers, R.drawable.teachers, 0, 27));
        totalTiles.add(new GridModel("Timetable", R.drawable.ic_timetable, R.drawable.previous_year, 0, 28));
        totalTiles.add(new GridModel("Zoom Classes", R.drawable.ic_zoom_classes, R.drawable.ic_zoom_classes, 0, 30));
        totalTiles.add(new GridModel("Free Weekly Tests", R.drawable.ic_daily_quiz, R.drawable.daily_quiz, 0, 8));
        totalTiles.add(new GridModel("Audio", R.drawable.ic_audio_home, R.drawable.ic_audio_home, 0, 33));
        totalTiles.add(new GridModel("Telegram", R.drawable.ic_previous_year, R.drawable.ic_previous_year, 0, 33));
        totalTiles.add(new GridModel("PDF Notes", R.drawable.ic_pdf_dynamic, R.drawable.notes_gradient, 0, 35));
        totalTiles.add(new GridModel("", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 36));
        totalTiles.add(new GridModel("Books", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 16));
        totalTiles.add(new GridModel("External Books", R.drawable.ic_e_books, R.drawable.study_material, 0, 39));
        totalTiles.add(new GridModel("Quick Links", R.drawable.ic_e_books, R.drawable.study_material, 0, 40));
        totalTiles.add(new GridModel("", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 41));
        totalTiles.add(new GridModel("Bytes", R.drawable.ic_current_affairs, R.drawable.bytes_bg, 0, 42));
        totalTiles.add(new GridModel("Feed", R.drawable.ic_feed, R.drawable.previous_year, 0, 43));
        totalTiles.add(new GridModel("Offline Centres", R.drawable.ic_offline_center, R.drawable.zoom_classes, 0, 44));
        // Copies the catalogue into items. Later changes to items do not alter totalTiles, because
        // set and remove act on the items list itself.
        items.addAll(totalTiles);
    }

    private void initComponent(View v) {
        gridrecycle = v.findViewById(R.id.recyclegrid);
        // Two columns, so the eight tiles fill four rows.
        gridrecycle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Span count 2 matches the layout manager, and the spacing is 0 dp.
        gridrecycle.addItemDecoration(new SpacingItemDecoration(2, Tools.dpToPx(context, 0), true));
        // Declares that item changes do not resize the RecyclerView itself, so it can skip some
        // layout passes.
        gridrecycle.setHasFixedSize(true);
        HomeGridAdapter adapter = new HomeGridAdapter(getContext(), items);
        gridrecycle.setAdapter(adapter);
        // Dispatches on the tile id; pos is the adapter position. An id with no case, such as 38,
        // does nothing.
        adapter.setOnItemClickListener((view, viewModel, pos, id) -> {
            Intent intent;
            switch (id) {
                // Ids 1, 36 and 41 all open the same course screen and differ only in the two
                // batch flags: both false for 1, liveBatch true for 36, and liveBatch2 true for
                // 41.
                case 1:
                    intent = new Intent(getContext(), ExampurStyleCourseActivity.class);
                    intent.putExtra("liveBatch", false);
                    intent.putExtra("liveBatch2", false);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(getContext(), FreeClassActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(getContext(), NavigationLiveClassActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(getContext(), TestSeriesActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                // Ids 5 and 12 share one branch and open the study material screen with no extras.
                case 12:
                    intent = new Intent(getContext(), StudyMaterialActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(getContext(), CurrentAffairsActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(getContext(), DailyQuizActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(getContext(), QuizTestSeriesActivity.class);
                    startActivity(intent);
                    break;
                case 9:
                // Ids 9 and 31 both open the timetable video screen.
                case 31:
                    intent = new Intent(getContext(), TimeTableVideoActivity.class);
                    startActivity(intent);
                    break;
                case 10:
                    intent = new Intent(getContext(), BlogActivity.class);
                    startActivity(intent);
                    break;
                case 11:
                    intent = new Intent(getContext(), PreviousYearsPaperActivity.class);
                    startActivity(intent);
                    break;
                case 13:
                    intent = new Intent(getContext(), JobAlertActivity.class);
                    startActivity(intent);
                    break;
                case 14:
                    intent = new Intent(getContext(), DoubtActivity.class);
                    startActivity(intent);
                    break;
                case 15:
                    intent = new Intent(getContext(), NoteActivity.class);
                    startActivity(intent);
                    break;
                case 16:
                    intent = new Intent(getContext(), CategorizedCourseActivity.class);
                    startActivity(intent);
                    break;
                case 17:
                    intent = new Intent(getContext(), StudyMaterialActivity.class);
                    // The study material screen is reused with different extras: isEBook here for
                    // 17, isBook with onlyBook for 19, and isBook with categorizedBook for 37.
                    intent.putExtra("isEBook", true);
                    startActivity(intent);
                    break;
                case 18:
                    intent = new Intent(getContext(), QRScannerActivity.class);
                    startActivity(intent);
                    break;
                case 19:
                    intent = new Intent(getContext(), StudyMaterialActivity.class);
                    intent.putExtra("isBook", true);
                    intent.putExtra("categorizedBook", false);
                    intent.putExtra("onlyBook", true);
                    startActivity(intent);
                    break;
                case 20:
                    intent = new Intent(getContext(), YoutubeClassActivity2.class);
                    startActivity(intent);
                    break;
                case 21:
                    intent = new Intent(getContext(), SyllabusActivity.class);
                    startActivity(intent);
                    break;
                case 22:
                    intent = new Intent(getContext(), MockTestPDFActivity.class);
                    startActivity(intent);
                    break;
                case 23:
                    // Opens the app named by the telegram_package resource only when that package
                    // is installed; otherwise it shows a short toast.
                    if (AppUtil.isPackageInstalled(resources.getString(R.string.telegram_package), getActivity().getPackageManager())) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                        intent.setPackage(resources.getString(R.string.telegram_package));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), resources.getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 24:
                    intent = new Intent(getContext(), HomeStoreActivity.class);
                    startActivity(intent);
                    break;
                case 25:
                    intent = new Intent(getContext(), GoogleDriveCourseActivity.class);
                    startActivity(intent);
                    break;
                case 26:
                    intent = new Intent(getContext(), TeachersActivity.class);
                    startActivity(intent);
                    break;
                case 27:
                    // Id 27 reuses the test series screen that id 4 opens, adding the CTET extra.
                    intent = new Intent(getContext(), TestSeriesActivity.class);
                    intent.putExtra("CTET", true);
                    startActivity(intent);
                    break;
                case 28:
                    intent = new Intent(getContext(), TableActivity.class);
                    startActivity(intent);
                    break;
                case 29:
                    // Maps the tapped position to a class number by adding six. For example,
                    // position 3 sends class 9.
                    switch (pos) {
                        case 0:
                            intent = new Intent(getContext(), CourseActivity.class);
                            intent.putExtra("class", 6);
                            break;
                        case 1:
                            intent = new Intent(getContext(), CourseActivity.class);
                            intent.putExtra("class", 7);
                            break;
                        case 2:
                            intent = new Intent(getContext(), CourseActivity.class);
                            intent.putExtra("class", 8);
                            break;
                        case 3:
                            intent = new Intent(getContext(), CourseActivity.class);
                            intent.putExtra("class", 9);
                            break;
                        case 4:
                            intent = new Intent(getContext(), CourseActivity.class);
                            intent.putExtra("class", 10);
                            break;
                        default:
                            intent = null;
                    }
                    startActivity(intent);
                    break;
                case 30:
                    intent = new Intent(getContext(), ZoomRecordActivity.class);
                    startActivity(intent);
                    break;
                case 32:
                    intent = new Intent(getContext(), CourseActivity.class);
                    // Opens the course screen with is_paid_free_course set, in contrast to the
                    // class-number extras sent for id 29.
                    intent.putExtra("is_paid_free_course", true);
                    startActivity(intent);
                    break;
                case 33:
                    intent = new Intent(getContext(), AudioActivity.class);
                    startActivity(intent);
                    break;
                case 34:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                    startActivity(intent);
                    break;
                case 35:
                    startActivity(new Intent(getContext(), PDFNotesDynamicActivity.class));
                    break;
                case 36:
                    intent = new Intent(getContext(), ExampurStyleCourseActivity.class);
                    intent.putExtra("liveBatch", true);
                    intent.putExtra("liveBatch2", false);
                    startActivity(intent);
                    break;
                case 37:
                    intent = new Intent(getContext(), StudyMaterialActivity.class);
                    intent.putExtra("isBook", true);
                    intent.putExtra("categorizedBook", true);
                    intent.putExtra("onlyBook", false);
                    startActivity(intent);
                    break;
                case 39:
                    startActivity(new Intent(getContext(), ExternalBookActivity.class));
                    break;
                case 40:
                    startActivity(new Intent(getContext(), QuickLinksActivity.class));
                    break;
                case 41:
                    intent = new Intent(getContext(), ExampurStyleCourseActivity.class);
                    intent.putExtra("liveBatch", false);
                    intent.putExtra("liveBatch2", true);
                    startActivity(intent);
                    break;
                case 42:
                    startActivity(new Intent(getContext(), CurrentAffairsByteActivity.class));
                    break;
                case 43:
                    intent = new Intent(getContext(), FeedActivity.class);
                    startActivity(intent);
                    break;
                case 44:
                    startActivity(new Intent(getContext(), OfflineCenterActivity.class));
                    break;
            }
        });

        featured_recycle = v.findViewById(R.id.featuredvideorecyle);
    }

    @Override
    public void setSlider() {
        // With the key absent, getString returns null, Gson then returns null, and the slider is
        // left without an adapter.
        sliderlist = new Gson().fromJson(sharedpreferences.getString("SLIDER_LIST", null), type);
        if (sliderlist != null) {
            // The slider adapter gets the parsed list of SliderModel entries and the current
            // activity.
            SliderAdapterExample adapter = new SliderAdapterExample(getActivity(), sliderlist);
            sliderView.setSliderAdapter(adapter);
            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            sliderView.setIndicatorSelectedColor(Color.WHITE);
            sliderView.setIndicatorUnselectedColor(Color.GRAY);
            // Each slide stays for 10 seconds, and cycling starts only once all the settings above
            // are applied.
            sliderView.setScrollTimeInSec(10);
            sliderView.startAutoCycle();
        }
    }

    @Override
    public void setCategories(List<CourseCategoryItem> courseCategoryItems) {
    }

    /**
     * The cast requires the fragment to be hosted by MainActivity. This callback is reached
     * through the listener reference handed to the view models in onCreate.
     */
    @Override
    public void hideDialog() {
        ((MainActivity) getActivity()).dismissPleaseWaitDialog();
    }

    /**
     * A one-method callback that other code can invoke to make the home greeting refresh after the
     * name changes.
     */
    interface SettingsInterface {
        void onNameChanged();
    }

    /**
     * Static, and reassigned on every InitSettingsInterface call, so it holds the lambda of the
     * most recently created home view.
     */
    public static SettingsInterface settingsInterface;

    void InitSettingsInterface() {
        // Rebuilds the greeting in the onResume format, for example "Hello Riya !", rather than
        // the comma form used in onCreateView.
        settingsInterface = () -> {
            if (loginManager.getName() != null && !loginManager.getName().isEmpty()
                    && loginManager.getName().length() > 0) {
                String message = resources.getString(R.string.hello_) + " "
                        + loginManager.getName().substring(0, 1).toUpperCase()
                        + loginManager.getName().substring(1).toLowerCase() + " !";
                tv.setText(message);
            } else {
                String message = resources.getString(R.string.hello_blank);
                tv.setText(message);

            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A separate TypeToken captures List<YoutubeApiResponseItem> for Gson.
        Type apiListType = new TypeToken<List<YoutubeApiResponseItem>>() {
        }.getType();
        youtubeApis = new ArrayList<>();
        // Replaces the empty list from the line above. Gson returns null when the stored value is
        // missing, which the check below turns back into an empty list.
        youtubeApis = new Gson().fromJson(sharedpreferences.getString("YOUTUBE_API_LIST", null), apiListType);
        if (youtubeApis == null) {
            youtubeApis = new ArrayList<>();
        }
        // Timber.e logs at error level. When the key is absent, the second line reports "API keys:
        // 0".
        Timber.e("API List");
        Timber.e("API keys: %d", youtubeApis.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment becomes visible, so a name changed on another screen shows
        // on return. It overwrites the greeting set in onCreateView, for example with "Hello Riya
        // !".
        if (loginManager.getName() != null && !loginManager.getName().isEmpty() && loginManager.getName().length() > 0) {
            String nameAdi = resources.getString(R.string.hello_) + " "
                    + loginManager.getName().substring(0, 1).toUpperCase()
                    + loginManager.getName().substring(1).toLowerCase() + " !";
            tv.setText(nameAdi);
        } else {
            String nameAdi = resources.getString(R.string.hello_blank);
            tv.setText(nameAdi);
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending posts of runnable from handler before destruction, so they cannot run on
        // a destroyed fragment; when runnable is null there is nothing to remove.
        if (runnable != null)
            handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
