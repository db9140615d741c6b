/*
 * Each parameter row gives a device qualifier string, a layout name used only in the display name,
 * a layout id, the exact binding class expected and a space-separated list of field paths. The
 * single test sets the qualifiers, inflates the layout under the app theme and compares the
 * binding's class. It then follows every path through public fields by reflection and asserts that
 * the end value is not null. Bindings that extend BottomSheetBinding also get their sheet checked
 * for a BottomSheetBehavior.
 */
package com.obdabex.stopwatch.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.BottomSheetBehavior;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.obdabex.stopwatch.R;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each screen layout, inflated on a device that picks one of its folders, gets the binding class
 * DataBinderMapperImpl names for that folder, with the views the screens use in place.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenLayoutsTest {
    /**
     * Robolectric qualifier strings give width and height in dp, an optional smallest width (sw)
     * and the orientation; PHONE is the baseline that picks the default layout folders.
     */
    private static final String PHONE = "w360dp-h640dp-port";
    private static final String LAND = "w640dp-h360dp-land";
    private static final String TABLET_PORT = "sw650dp-w650dp-h1000dp-port";
    private static final String TABLET_LAND = "sw650dp-w1000dp-h650dp-land";
    private static final String LARGE_LAND = "sw800dp-w1280dp-h800dp-land";
    private static final String LARGE_PORT = "sw800dp-w800dp-h1280dp-port";

    /**
     * Ends in a space so concatenations keep paths apart: BAR + "switchView" splits into
     * actionBar.actionBarTitle and switchView rather than forming one path
     * actionBar.actionBarTitleswitchView.
     */
    private static final String BAR = "actionBar.leftIcon actionBar.rightIcon actionBar.actionBarTitle ";
    /**
     * Field names as they sit directly on a bottom sheet binding; WATCH reaches the same views one
     * level down through bottomSheet.
     */
    private static final String SHEET = "sheet toggleIcon ctScanButton bloodResultButton needleButton groinButton recanalizationButton";
    private static final String WATCH = "topBar bottomSheet.sheet bottomSheet.toggleIcon bottomSheet.ctScanButton"
            + " bottomSheet.bloodResultButton bottomSheet.needleButton bottomSheet.groinButton"
            + " bottomSheet.recanalizationButton formButton graphButton playButton playIcon settingsButtonIcon"
            + " targetTimeText watchView watchWrapper";
    /**
     * Shared by every row of one layout across its folders, so each variant must expose the same
     * fields.
     */
    private static final String DOOR = BAR + "actionButton buttonPlus buttonMinus minusIcon subtitleText valueText statusText";
    private static final String RESUME = BAR + "counterView discardButton endTimerButton playButton";
    private static final String LOGIN = BAR + "subtitleText loginForm.inputCode loginForm.loginButton"
            + " loginForm.resultMessage loginForm.progressBar";
    private static final String CONFIRMATION = "iconView firstText secondText thirdText fourthText fifthText";
    private static final String AWARD = "awardDoneButton awardImage awardHeadline awardSubtext awardDescription";

    /**
     * Names each run layout first, then qualifiers, for example activity_watch w360dp-h640dp-port.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1} {0}")
    public static Collection<Object[]> cases() {
        // A row whose field list is empty checks only the binding class: splitting "" on a space
        // yields one empty string, which the loop skips.
        return Arrays.asList(new Object[][]{
                {PHONE, "view_onboarding_one", R.layout.view_onboarding_one, WelcomeBinding.class, "text"},
                {TABLET_LAND, "view_onboarding_one", R.layout.view_onboarding_one, WelcomeCopyBinding.class, "text"},
                {PHONE, "view_onboarding_two", R.layout.view_onboarding_two, ConstraintItemBinding.class, "image text"},
                {TABLET_LAND, "view_onboarding_two", R.layout.view_onboarding_two, LinearItemBinding.class, ""},
                {PHONE, "view_onboarding_two_b", R.layout.view_onboarding_two_b, ImageTextThirdBinding.class, "image text"},
                {TABLET_LAND, "view_onboarding_two_b", R.layout.view_onboarding_two_b, LinearThirdContainerBinding.class, ""},
                {PHONE, "view_onboarding_three", R.layout.view_onboarding_three, ImageTextSecondBinding.class, "image text"},
                {TABLET_LAND, "view_onboarding_three", R.layout.view_onboarding_three, LinearSecondContainerBinding.class, ""},
                {PHONE, "view_onboarding_four", R.layout.view_onboarding_four, ImageTextBaseBindingImpl.class, "image text"},
                {TABLET_LAND, "view_onboarding_four", R.layout.view_onboarding_four, LinearContainerBinding.class, ""},
                {PHONE, "view_onboarding_five", R.layout.view_onboarding_five, ImageTextItemBinding.class, "imageView textView"},
                {TABLET_LAND, "view_onboarding_five", R.layout.view_onboarding_five, PlaceholderBinding.class, ""},
                {PHONE, "view_onboarding_six", R.layout.view_onboarding_six, OkDialogBinding.class, "buttonOk textOne textTwo"},
                {TABLET_LAND, "view_onboarding_six", R.layout.view_onboarding_six, MyButtonLayoutBinding.class, "myButton textOne textTwo"},
                {LARGE_PORT, "view_onboarding_six", R.layout.view_onboarding_six, ButtonOkLayoutBinding.class, "buttonOk textOne textTwo"},
                {LARGE_LAND, "view_onboarding_six", R.layout.view_onboarding_six, TextTwoBinding.class, "textTwo"},
                {PHONE, "activity_on_boarding", R.layout.activity_on_boarding, OnboardingBinding.class, "onboardingStepOneBg tabLayout viewPager"},
                {PHONE, "view_action_bar", R.layout.view_action_bar, ActionBarBinding.class, "leftIcon rightIcon actionBarTitle"},
                {PHONE, "view_settings_button", R.layout.view_settings_button, ArrowItemBinding.class, "text image"},
                {PHONE, "activity_settings", R.layout.activity_settings, WingsBinding.class, BAR + "dataSharingButton.text targetTimeButton.text"},
                {PHONE, "activity_data_sharing", R.layout.activity_data_sharing, DataShareBinding.class, BAR + "switchView"},
                {LAND, "activity_data_sharing", R.layout.activity_data_sharing, StopwatchBinding.class, BAR + "switchView"},
                {PHONE, "activity_target_time", R.layout.activity_target_time, DurationPickerBinding.class, BAR + "description hours hoursText minutes minutesText"},
                {PHONE, "activity_login_resq", R.layout.activity_login_resq, GuidedLayoutBindingImpl.class, LOGIN},
                {LAND, "activity_login_resq", R.layout.activity_login_resq, LoginWideBinding.class, LOGIN},
                {PHONE, "view_login_resq", R.layout.view_login_resq, LoginBinding.class, "inputCode loginButton progressBar resultMessage"},
                {PHONE, "activity_watch", R.layout.activity_watch, StopwatchPortraitBindingImpl.class, WATCH},
                {TABLET_LAND, "activity_watch", R.layout.activity_watch, StopwatchLandscapeBindingImpl.class, WATCH},
                {PHONE, "bottom_sheet", R.layout.bottom_sheet, EventsSheetBinding.class, SHEET},
                {"sw650dp-w650dp-h650dp-square", "bottom_sheet", R.layout.bottom_sheet, BottomSheetLeftRightBinding.class, SHEET},
                {TABLET_LAND, "bottom_sheet", R.layout.bottom_sheet, BottomSheetLeftRightDetailBinding.class, SHEET},
                {TABLET_PORT, "bottom_sheet", R.layout.bottom_sheet, BottomSheetLeftRightCompactBinding.class, SHEET},
                {PHONE, "activity_watch_resume", R.layout.activity_watch_resume, TimerControlsBindingImpl.class, RESUME},
                {TABLET_LAND, "activity_watch_resume", R.layout.activity_watch_resume, TimerControlsTabletBindingImpl.class, RESUME},
                {PHONE, "activity_watch_discard_confirmation", R.layout.activity_watch_discard_confirmation, ConfirmDialogBindingImpl.class, BAR + "cancelButton okButton"},
                {PHONE, "activity_door_time", R.layout.activity_door_time, RecordTimeLargeBinding.class, DOOR},
                {TABLET_LAND, "activity_door_time", R.layout.activity_door_time, RecordTimeBinding.class, DOOR},
                {LARGE_LAND, "activity_door_time", R.layout.activity_door_time, RecordTimeAltBinding.class, DOOR},
                {PHONE, "activity_questions", R.layout.activity_questions, ButtonsBinding.class, BAR + "buttonOne buttonTwo buttonThree durationText"},
                {PHONE, "activity_questions_confirmation", R.layout.activity_questions_confirmation, ConfirmationBinding.class,
                        BAR + "backgroundImage notStrokeWrapper okButton messageText confirmationOne.fourthText confirmationOne.fifthText"},
                {PHONE, "view_confirmation_one", R.layout.view_confirmation_one, ConfirmationDialogBinding.class, CONFIRMATION},
                {TABLET_LAND, "view_confirmation_one", R.layout.view_confirmation_one, ConfirmationAltBinding.class, CONFIRMATION},
                {LARGE_LAND, "view_confirmation_one", R.layout.view_confirmation_one, ConfirmationSecondBinding.class, CONFIRMATION},
                {PHONE, "dialog_award_earned_popup", R.layout.dialog_award_earned_popup, AwardDoneBinding.class, AWARD},
                {LAND, "dialog_award_earned_popup", R.layout.dialog_award_earned_popup, AwardDoneAltBinding.class, AWARD},
        });
    }

    private final String qualifiers;
    private final int layout;
    private final Class<?> bindingClass;
    /**
     * Space-separated dotted paths from the binding, such as bottomSheet.sheet; may be empty.
     */
    private final String fields;

    /**
     * The name argument is not stored; it exists only for the {1} in the display name.
     */
    public ScreenLayoutsTest(String qualifiers, String name, int layout, Class<?> bindingClass, String fields) {
        this.qualifiers = qualifiers;
        this.layout = layout;
        this.bindingClass = bindingClass;
        this.fields = fields;
    }

    @Test
    public void inflatesIntoTheBindingOfItsFolder() throws Exception {
        // Must come before inflating, because the layout folder is chosen from the configuration
        // in force when the layout id is resolved.
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Wrapping the application in AppTheme lets theme attributes referenced by the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // With no parent and no attach, the binding's root stands alone.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);

        // Exact class equality means a subclass of the expected binding fails here, unlike the
        // instanceof checks in HistoryBindingTest.
        assertEquals(bindingClass, binding.getClass());
        for (String path : fields.split(" ")) {
            if (path.isEmpty()) continue;
            Object value = binding;
            // split takes a regular expression, so the dot is escaped; bottomSheet.sheet becomes
            // bottomSheet then sheet, each read from the value the previous step returned.
            for (String field : path.split("\\.")) {
                // getField finds public fields only; a missing name throws NoSuchFieldException
                // and a null part way along throws NullPointerException, either of which fails the
                // test.
                value = value.getClass().getField(field).get(value);
            }
            // The path is the assertion message, so a failure names the view that was missing.
            assertNotNull(path, value);
        }
        // BottomSheetBehavior.from throws IllegalArgumentException when the sheet's layout params
        // are not CoordinatorLayout params or carry no BottomSheetBehavior, so a wrong layout
        // fails by exception rather than by a null.
        if (binding instanceof BottomSheetBinding) {
            // The sheet slides under a CoordinatorLayout, as WatchActivity's behaviour needs.
            assertNotNull(BottomSheetBehavior.from(((BottomSheetBinding) binding).sheet));
        }
    }
}
