/*
 * Each of the three answers starts the confirmation for a result, with diagnosis 0, 1 or 2 set on
 * the record. Building the confirmation from that same intent shows the stroke confirmation for 0
 * and 1 and the not-stroke wrapper for 2.
 */
package com.obdabex.stopwatch.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsActivityTest {

    @Test
    public void eachAnswerSetsTheDiagnosisAndOpensTheConfirmationForItsType() {
        QuestionsActivity questions = Robolectric.buildActivity(QuestionsActivity.class,
                QuestionsActivity.createIntent(RuntimeEnvironment.getApplication(), new TimingRecord())).setup().get();
        int[] answers = {R.id.button_one, R.id.button_two, R.id.button_three};
        for (int diagnosis = 0; diagnosis < answers.length; diagnosis++) {
            // One screen is reused across all three answers, and each answer sets its own index as
            // the diagnosis.
            questions.findViewById(answers[diagnosis]).performClick();
            // Takes the started intent for this answer, so each round checks its own.
            Intent intent = shadowOf(questions).getNextStartedActivityForResult().intent;
            assertEquals(diagnosis, ((TimingRecord) intent.getParcelableExtra(TimingRecord.EXTRA_RECORD)).getDiagnosisValue());

            QuestionsConfirmationActivity confirmation = Robolectric.buildActivity(QuestionsConfirmationActivity.class, intent).setup().get();
            // Diagnoses 0 and 1 count as strokes.
            boolean stroke = diagnosis < 2;
            assertEquals(stroke ? View.VISIBLE : View.GONE, confirmation.findViewById(R.id.confirmation_one).getVisibility());
            assertEquals(stroke ? View.GONE : View.VISIBLE, confirmation.findViewById(R.id.confirmation_not_stroke_wrapper).getVisibility());
        }
    }
}
