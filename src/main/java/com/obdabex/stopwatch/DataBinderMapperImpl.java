/*
 * Picks the data binding class for an inflated layout from two inputs: the layout resource id and
 * the tag on the root view, which names the resource folder variant the view came from. A static
 * table turns each of the 38 layout ids into a case number from 1 to 38. getDataBinder switches on
 * that number and compares the tag against that layout's known variant strings, constructing the
 * matching binding. A layout outside the table yields null. A mapped layout whose view has no tag
 * throws RuntimeException, and a tag matching none of the variants throws IllegalArgumentException
 * naming the layout.
 */
package com.obdabex.stopwatch;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.binding.AverageBindingImpl;
import com.obdabex.stopwatch.binding.StopwatchLandscapeBindingImpl;
import com.obdabex.stopwatch.binding.StopwatchPortraitBindingImpl;
import com.obdabex.stopwatch.binding.ConfirmDialogBindingImpl;
import com.obdabex.stopwatch.binding.TimerControlsBindingImpl;
import com.obdabex.stopwatch.binding.TimerControlsTabletBindingImpl;
import com.obdabex.stopwatch.binding.AverageDeviationBinding;
import com.obdabex.stopwatch.binding.AverageDeviationSummaryBinding;
import com.obdabex.stopwatch.binding.AverageDeviationTextBinding;
import com.obdabex.stopwatch.binding.EventsSheetBinding;
import com.obdabex.stopwatch.binding.BottomSheetLeftRightBinding;
import com.obdabex.stopwatch.binding.BottomSheetLeftRightDetailBinding;
import com.obdabex.stopwatch.binding.BottomSheetLeftRightCompactBinding;
import com.obdabex.stopwatch.binding.AwardDoneBinding;
import com.obdabex.stopwatch.binding.AwardDoneAltBinding;
import com.obdabex.stopwatch.binding.ProcedureHeaderBinding;
import com.obdabex.stopwatch.binding.ProcedureHeaderCopyBinding;
import com.obdabex.stopwatch.binding.EventBindingImpl;
import com.obdabex.stopwatch.binding.DataShareBinding;
import com.obdabex.stopwatch.binding.StopwatchBinding;
import com.obdabex.stopwatch.binding.ActionBarBinding;
import com.obdabex.stopwatch.binding.GraphBinding;
import com.obdabex.stopwatch.binding.GraphSummaryBinding;
import com.obdabex.stopwatch.binding.DeviationSummaryBinding;
import com.obdabex.stopwatch.binding.AwardsOverviewBinding;
import com.obdabex.stopwatch.binding.AwardsSummaryBinding;
import com.obdabex.stopwatch.binding.ConfirmationDialogBinding;
import com.obdabex.stopwatch.binding.ConfirmationAltBinding;
import com.obdabex.stopwatch.binding.ConfirmationSecondBinding;
import com.obdabex.stopwatch.binding.LastSessionsBinding;
import com.obdabex.stopwatch.binding.SummaryGraphBinding;
import com.obdabex.stopwatch.binding.ProceduresListBinding;
import com.obdabex.stopwatch.binding.EmptyMessageBinding;
import com.obdabex.stopwatch.binding.LoginBinding;
import com.obdabex.stopwatch.binding.ImageTextItemBinding;
import com.obdabex.stopwatch.binding.PlaceholderBinding;
import com.obdabex.stopwatch.binding.ImageTextBaseBindingImpl;
import com.obdabex.stopwatch.binding.LinearContainerBinding;
import com.obdabex.stopwatch.binding.WelcomeBinding;
import com.obdabex.stopwatch.binding.WelcomeCopyBinding;
import com.obdabex.stopwatch.binding.OkDialogBinding;
import com.obdabex.stopwatch.binding.MyButtonLayoutBinding;
import com.obdabex.stopwatch.binding.ButtonOkLayoutBinding;
import com.obdabex.stopwatch.binding.TextTwoBinding;
import com.obdabex.stopwatch.binding.ImageTextSecondBinding;
import com.obdabex.stopwatch.binding.LinearSecondContainerBinding;
import com.obdabex.stopwatch.binding.ImageTextThirdBinding;
import com.obdabex.stopwatch.binding.LinearThirdContainerBinding;
import com.obdabex.stopwatch.binding.ConstraintItemBinding;
import com.obdabex.stopwatch.binding.LinearItemBinding;
import com.obdabex.stopwatch.binding.ProcedureDetailBinding;
import com.obdabex.stopwatch.binding.ArrowItemBinding;
import com.obdabex.stopwatch.binding.SummaryDetailBinding;
import com.obdabex.stopwatch.binding.SummaryDetailItemBinding;
import com.obdabex.stopwatch.binding.ProcedureListBinding;
import com.obdabex.stopwatch.binding.RecordTimeBinding;
import com.obdabex.stopwatch.binding.RecordTimeAltBinding;
import com.obdabex.stopwatch.binding.RecordTimeLargeBinding;
import com.obdabex.stopwatch.binding.ScrollGraphBinding;
import com.obdabex.stopwatch.binding.GuidelineScreenBinding;
import com.obdabex.stopwatch.binding.DashboardBinding;
import com.obdabex.stopwatch.binding.GuidedLayoutBindingImpl;
import com.obdabex.stopwatch.binding.LoginWideBinding;
import com.obdabex.stopwatch.binding.OnboardingBinding;
import com.obdabex.stopwatch.binding.ButtonsBinding;
import com.obdabex.stopwatch.binding.ConfirmationBinding;
import com.obdabex.stopwatch.binding.RetrospectiveBinding;
import com.obdabex.stopwatch.binding.WingsBinding;
import com.obdabex.stopwatch.binding.DurationPickerBinding;

/**
 * Holds no per-instance state, so one mapper can serve any number of calls. Both overloads share
 * the lookup table, so a layout missing from it gives null from either.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource to its case in getDataBinder
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(38);

  static {
    // Codes run from 1 to 38 with no gaps and never use 0, because SparseIntArray.get returns 0
    // for a missing key and getDataBinder treats 0 as unknown. Adding a layout means giving it a
    // new code here and a case with the same number in the switch below.
    layoutIdToCode.put(R.layout.view_onboarding_one, 1);
    layoutIdToCode.put(R.layout.average_time_wrapper_view, 2);
    layoutIdToCode.put(R.layout.activity_settings, 3);
    layoutIdToCode.put(R.layout.activity_data_sharing, 4);
    layoutIdToCode.put(R.layout.view_confirmation_one, 5);
    layoutIdToCode.put(R.layout.view_onboarding_three, 6);
    layoutIdToCode.put(R.layout.row_header, 7);
    layoutIdToCode.put(R.layout.view_action_bar, 8);
    layoutIdToCode.put(R.layout.view_onboarding_four, 9);
    layoutIdToCode.put(R.layout.view_average_time, 10);
    layoutIdToCode.put(R.layout.activity_target_time, 11);
    layoutIdToCode.put(R.layout.view_awards_overview, 12);
    layoutIdToCode.put(R.layout.activity_history, 13);
    layoutIdToCode.put(R.layout.dialog_award_earned_popup, 14);
    layoutIdToCode.put(R.layout.activity_watch_resume, 15);
    layoutIdToCode.put(R.layout.activity_door_time, 16);
    layoutIdToCode.put(R.layout.view_all_timer_entries, 17);
    layoutIdToCode.put(R.layout.view_onboarding_six, 18);
    layoutIdToCode.put(R.layout.view_onboarding_two, 19);
    layoutIdToCode.put(R.layout.activity_watch, 20);
    layoutIdToCode.put(R.layout.activity_login_resq, 21);
    layoutIdToCode.put(R.layout.bottom_sheet, 22);
    layoutIdToCode.put(R.layout.view_onboarding_two_b, 23);
    layoutIdToCode.put(R.layout.activity_on_boarding, 24);
    layoutIdToCode.put(R.layout.activity_watch_discard_confirmation, 25);
    layoutIdToCode.put(R.layout.view_graph_list, 26);
    layoutIdToCode.put(R.layout.view_procedure_detail, 27);
    layoutIdToCode.put(R.layout.view_summary_detail, 28);
    layoutIdToCode.put(R.layout.view_graph_content, 29);
    layoutIdToCode.put(R.layout.view_login_resq, 30);
    layoutIdToCode.put(R.layout.view_onboarding_five, 31);
    layoutIdToCode.put(R.layout.activity_questions, 32);
    layoutIdToCode.put(R.layout.activity_questions_confirmation, 33);
    layoutIdToCode.put(R.layout.view_history_empty_message, 34);
    layoutIdToCode.put(R.layout.row_procedure, 35);
    layoutIdToCode.put(R.layout.activity_retrospective, 36);
    layoutIdToCode.put(R.layout.view_summary_events, 37);
    // The table holds 38 entries, equal to the capacity passed to the constructor; adding more
    // still works because SparseIntArray grows as needed.
    layoutIdToCode.put(R.layout.view_settings_button, 38);
  }

  /**
   * Gets its result in three steps: layout id to case number, case number to that layout's list of
   * tag strings, and matching tag to binding constructor. Each returned binding is built from the
   * given component and view, and a new object is made on every call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.row_header gives 7 and R.layout.activity_watch gives 20, while an id
    // that was never put in the table gives 0.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // A zero code skips the tag check entirely, so an unmapped layout returns null even when its
    // view has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, because only mapped layouts
      // rely on it to tell their folder variants apart.
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag there is no way to choose between variants such as default and landscape,
        // so this fails instead of guessing one.
        throw new RuntimeException("view must have a tag");
      }
      // The codes handled here are exactly 1 to 38, so every value the table can produce has a
      // case. Inside each case, the literal comes first in equals, so a tag that is not a String
      // simply fails to match and reaches the exception.
      switch(localizedLayoutId) {
        // Two variants: the default folder and the sw600dp landscape folder (a screen whose
        // smallest width is at least 600dp, held in landscape). A tag such as
        // "layout-sw600dp-port/view_onboarding_one_0" matches neither check and throws.
        case  1: {
          if("layout/view_onboarding_one_0".equals(tag)) {
            return new WelcomeBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_onboarding_one_0".equals(tag)) {
            return new WelcomeCopyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_one is invalid. Received: " + tag);
        }
        // Four variants, each giving a different binding class. Every tag string is distinct, so
        // the order of the checks does not change which binding is returned.
        case  2: {
          if("layout/average_time_wrapper_view_0".equals(tag)) {
            return new AverageBindingImpl(bindingComponent, view);
          }
          if("layout-sw600dp-land/average_time_wrapper_view_0".equals(tag)) {
            return new AverageDeviationBinding(bindingComponent, view);
          }
          if("layout-sw720dp/average_time_wrapper_view_0".equals(tag)) {
            return new AverageDeviationTextBinding(bindingComponent, view);
          }
          if("layout-sw600dp-port/average_time_wrapper_view_0".equals(tag)) {
            return new AverageDeviationSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for average_time_wrapper_view is invalid. Received: " + tag);
        }
        // Only the default folder is handled, so a tag from any qualified folder throws.
        case  3: {
          if("layout/activity_settings_0".equals(tag)) {
            return new WingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        // The plain "layout-land" tag covers landscape on any screen size; no sw600dp variant is
        // listed for this layout.
        case  4: {
          if("layout/activity_data_sharing_0".equals(tag)) {
            return new DataShareBinding(bindingComponent, view);
          }
          if("layout-land/activity_data_sharing_0".equals(tag)) {
            return new StopwatchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_sharing is invalid. Received: " + tag);
        }
        // The sw720dp check applies to either orientation, since its tag has no "-land" or "-port"
        // part; the tag names the folder, so no size comparison is done here.
        case  5: {
          if("layout-sw720dp/view_confirmation_one_0".equals(tag)) {
            return new ConfirmationSecondBinding(bindingComponent, view);
          }
          if("layout/view_confirmation_one_0".equals(tag)) {
            return new ConfirmationDialogBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_confirmation_one_0".equals(tag)) {
            return new ConfirmationAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_confirmation_one is invalid. Received: " + tag);
        }
        // The landscape tablet tag is checked before the default tag, but each check is an exact
        // string match, so neither can shadow the other.
        case  6: {
          if("layout-sw600dp-land/view_onboarding_three_0".equals(tag)) {
            return new LinearSecondContainerBinding(bindingComponent, view);
          }
          if("layout/view_onboarding_three_0".equals(tag)) {
            return new ImageTextSecondBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_three is invalid. Received: " + tag);
        }
        // Two variants, default and sw600dp landscape; a portrait tablet tag throws.
        case  7: {
          if("layout/row_header_0".equals(tag)) {
            return new ProcedureHeaderBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/row_header_0".equals(tag)) {
            return new ProcedureHeaderCopyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_header is invalid. Received: " + tag);
        }
        // Single default variant.
        case  8: {
          if("layout/view_action_bar_0".equals(tag)) {
            return new ActionBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_action_bar is invalid. Received: " + tag);
        }
        // Same pair of folders as cases 1, 6, 7 and 19, but with different binding classes.
        case  9: {
          if("layout-sw600dp-land/view_onboarding_four_0".equals(tag)) {
            return new LinearContainerBinding(bindingComponent, view);
          }
          if("layout/view_onboarding_four_0".equals(tag)) {
            return new ImageTextBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_four is invalid. Received: " + tag);
        }
        // Single default variant, unlike case 2, whose layout has four.
        case  10: {
          if("layout/view_average_time_0".equals(tag)) {
            return new DeviationSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_average_time is invalid. Received: " + tag);
        }
        // Single default variant.
        case  11: {
          if("layout/activity_target_time_0".equals(tag)) {
            return new DurationPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_target_time is invalid. Received: " + tag);
        }
        // Default and plain landscape variants; no size-qualified tag is accepted.
        case  12: {
          if("layout/view_awards_overview_0".equals(tag)) {
            return new AwardsOverviewBinding(bindingComponent, view);
          }
          if("layout-land/view_awards_overview_0".equals(tag)) {
            return new AwardsSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_awards_overview is invalid. Received: " + tag);
        }
        // Three variants: default, sw720dp landscape and sw600dp landscape. For example,
        // "layout-sw720dp-land/activity_history_0" returns DashboardBinding.
        case  13: {
          if("layout/activity_history_0".equals(tag)) {
            return new ScrollGraphBinding(bindingComponent, view);
          }
          if("layout-sw720dp-land/activity_history_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/activity_history_0".equals(tag)) {
            return new GuidelineScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        // Default and plain landscape variants.
        case  14: {
          if("layout/dialog_award_earned_popup_0".equals(tag)) {
            return new AwardDoneBinding(bindingComponent, view);
          }
          if("layout-land/dialog_award_earned_popup_0".equals(tag)) {
            return new AwardDoneAltBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_award_earned_popup is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  15: {
          if("layout/activity_watch_resume_0".equals(tag)) {
            return new TimerControlsBindingImpl(bindingComponent, view);
          }
          if("layout-sw600dp-land/activity_watch_resume_0".equals(tag)) {
            return new TimerControlsTabletBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_resume is invalid. Received: " + tag);
        }
        // Three variants, with the sw720dp tag covering both orientations. For example,
        // "layout/activity_door_time_0" returns RecordTimeLargeBinding.
        case  16: {
          if("layout-sw720dp/activity_door_time_0".equals(tag)) {
            return new RecordTimeAltBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/activity_door_time_0".equals(tag)) {
            return new RecordTimeBinding(bindingComponent, view);
          }
          if("layout/activity_door_time_0".equals(tag)) {
            return new RecordTimeLargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_door_time is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  17: {
          if("layout/view_all_timer_entries_0".equals(tag)) {
            return new GraphBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_all_timer_entries_0".equals(tag)) {
            return new GraphSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_all_timer_entries is invalid. Received: " + tag);
        }
        // The widest set of variants here, four folders: sw720dp landscape, default, sw600dp
        // landscape and sw600dp portrait.
        case  18: {
          if("layout-sw720dp-land/view_onboarding_six_0".equals(tag)) {
            return new TextTwoBinding(bindingComponent, view);
          }
          if("layout/view_onboarding_six_0".equals(tag)) {
            return new OkDialogBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_onboarding_six_0".equals(tag)) {
            return new MyButtonLayoutBinding(bindingComponent, view);
          }
          if("layout-sw600dp-port/view_onboarding_six_0".equals(tag)) {
            return new ButtonOkLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_six is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  19: {
          if("layout/view_onboarding_two_0".equals(tag)) {
            return new ConstraintItemBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_onboarding_two_0".equals(tag)) {
            return new LinearItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_two is invalid. Received: " + tag);
        }
        // For example, the tag "layout-sw600dp-land/activity_watch_0" returns
        // StopwatchLandscapeBindingImpl, and "layout/activity_watch_0" returns
        // StopwatchPortraitBindingImpl.
        case  20: {
          if("layout-sw600dp-land/activity_watch_0".equals(tag)) {
            return new StopwatchLandscapeBindingImpl(bindingComponent, view);
          }
          if("layout/activity_watch_0".equals(tag)) {
            return new StopwatchPortraitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch is invalid. Received: " + tag);
        }
        // Default and plain landscape variants.
        case  21: {
          if("layout/activity_login_resq_0".equals(tag)) {
            return new GuidedLayoutBindingImpl(bindingComponent, view);
          }
          if("layout-land/activity_login_resq_0".equals(tag)) {
            return new LoginWideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_resq is invalid. Received: " + tag);
        }
        // Four variants. "layout-sw600dp/bottom_sheet_0", with no orientation, is a separate exact
        // string from the "-land" and "-port" tags, so each of the three sw600dp folders gets its
        // own binding.
        case  22: {
          if("layout-sw600dp-land/bottom_sheet_0".equals(tag)) {
            return new BottomSheetLeftRightDetailBinding(bindingComponent, view);
          }
          if("layout-sw600dp-port/bottom_sheet_0".equals(tag)) {
            return new BottomSheetLeftRightCompactBinding(bindingComponent, view);
          }
          if("layout/bottom_sheet_0".equals(tag)) {
            return new EventsSheetBinding(bindingComponent, view);
          }
          if("layout-sw600dp/bottom_sheet_0".equals(tag)) {
            return new BottomSheetLeftRightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  23: {
          if("layout/view_onboarding_two_b_0".equals(tag)) {
            return new ImageTextThirdBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_onboarding_two_b_0".equals(tag)) {
            return new LinearThirdContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_two_b is invalid. Received: " + tag);
        }
        // Single default variant.
        case  24: {
          if("layout/activity_on_boarding_0".equals(tag)) {
            return new OnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        // Single default variant.
        case  25: {
          if("layout/activity_watch_discard_confirmation_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_discard_confirmation is invalid. Received: " + tag);
        }
        // Single default variant.
        case  26: {
          if("layout/view_graph_list_0".equals(tag)) {
            return new ProceduresListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_graph_list is invalid. Received: " + tag);
        }
        // Single default variant.
        case  27: {
          if("layout/view_procedure_detail_0".equals(tag)) {
            return new ProcedureDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_procedure_detail is invalid. Received: " + tag);
        }
        // Only sw600dp portrait and default are handled; an sw600dp landscape tag throws.
        case  28: {
          if("layout-sw600dp-port/view_summary_detail_0".equals(tag)) {
            return new SummaryDetailItemBinding(bindingComponent, view);
          }
          if("layout/view_summary_detail_0".equals(tag)) {
            return new SummaryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_summary_detail is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  29: {
          if("layout/view_graph_content_0".equals(tag)) {
            return new LastSessionsBinding(bindingComponent, view);
          }
          if("layout-sw600dp-land/view_graph_content_0".equals(tag)) {
            return new SummaryGraphBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_graph_content is invalid. Received: " + tag);
        }
        // Single default variant.
        case  30: {
          if("layout/view_login_resq_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_login_resq is invalid. Received: " + tag);
        }
        // Default and sw600dp landscape variants.
        case  31: {
          if("layout-sw600dp-land/view_onboarding_five_0".equals(tag)) {
            return new PlaceholderBinding(bindingComponent, view);
          }
          if("layout/view_onboarding_five_0".equals(tag)) {
            return new ImageTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_onboarding_five is invalid. Received: " + tag);
        }
        // Single default variant.
        case  32: {
          if("layout/activity_questions_0".equals(tag)) {
            return new ButtonsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
        }
        // Single default variant.
        case  33: {
          if("layout/activity_questions_confirmation_0".equals(tag)) {
            return new ConfirmationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions_confirmation is invalid. Received: " + tag);
        }
        // Single default variant.
        case  34: {
          if("layout/view_history_empty_message_0".equals(tag)) {
            return new EmptyMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_history_empty_message is invalid. Received: " + tag);
        }
        // Single default variant.
        case  35: {
          if("layout/row_procedure_0".equals(tag)) {
            return new EventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_procedure is invalid. Received: " + tag);
        }
        // Single default variant.
        case  36: {
          if("layout/activity_retrospective_0".equals(tag)) {
            return new RetrospectiveBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_retrospective is invalid. Received: " + tag);
        }
        // Single default variant.
        case  37: {
          if("layout/view_summary_events_0".equals(tag)) {
            return new ProcedureListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_summary_events is invalid. Received: " + tag);
        }
        // The last code in the table; a new layout would start at 39.
        case  38: {
          if("layout/view_settings_button_0".equals(tag)) {
            return new ArrowItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, because every case either returns or
    // throws.
    return null;
  }

  /**
   * Handles a layout that inflates into several root views, reading the tag of only the first one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    // As in the single-view overload, a mapped layout requires its first view to carry a tag, and
    // this check throws when it does not.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
