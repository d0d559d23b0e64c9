/*
 * Drives the second tab, which keeps a running product. Each valid entry in full_et is multiplied
 * in (full_mul) or divided in (full_div), and the field is then emptied. Four TextViews show the
 * chain: the question, starting at "1"; the logs being summed, starting at "= 0.0"; the antilog of
 * their total; and the answer. The dialog helpers idle the main looper so that the dialog a click
 * opens can be fetched and its buttons pressed.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The full log screen, on the second tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FullLogTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = MainActivityTest.startOnTab(1);
    }

    private void enter(String number, int button) {
        ((EditText) activity.findViewById(R.id.full_et)).setText(number);
        activity.findViewById(button).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the looper lets the dialog posted by the click appear, so the latest dialog is the
     * one just opened.
     */
    private AlertDialog press(int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds 1 × 5 × 0.2 ÷ 0.4 with approximate ticked, the same sum the help dialog works
     * through.
     */
    private void fiveTimesPointTwoByPointFour() {
        ((CheckBox) activity.findViewById(R.id.full_approx)).setChecked(true);
        enter("5", R.id.full_mul);
        enter("0.2", R.id.full_mul);
        enter("0.4", R.id.full_div);
    }

    @Test
    public void multipliesAndDividesThroughLogs() {
        fiveTimesPointTwoByPointFour();
        assertEquals("1 × 5 × 0.2 ÷ 0.4", text(R.id.full_ques));
        // log 5 = 0.699; log 0.2 = -0.699, written in bar form as 1bar.301; log 0.4 = -0.398,
        // written as 1bar.6021, is subtracted. The total is 0.699 - 0.699 + 0.398 = 0.3979, and
        // 10^0.3979 ≈ 2.5.
        assertEquals("= 0.0 + 0.699 + 1bar.301 - 1bar.6021", text(R.id.full_logques));
        assertEquals("= AL[0.3979]", text(R.id.full_antilogques));
        assertEquals("= 2.5", text(R.id.full_ans));
        assertEquals("", text(R.id.full_et));
    }

    @Test
    public void roundsOnlyWhenApproximateIsTicked() {
        enter("2", R.id.full_mul);
        // Without approximate, each log is appended unrounded via Double.toString.
        assertEquals("= 0.0 + " + Math.log10(2), text(R.id.full_logques));
        enter("4", R.id.full_div);
        // For 2 ÷ 4 the total is 0.30103 - 0.60206 = -0.30103, shown as 1bar.699. The bar form is
        // rounded even with the box unticked, while the answer keeps full precision.
        assertEquals("= AL[1bar.699]", text(R.id.full_antilogques));
        assertEquals("= " + Math.pow(10, Math.log10(2) - Math.log10(4)), text(R.id.full_ans));
        enter("0.2", R.id.full_mul);
        // Multiplying by 0.2 brings the total to log 0.1 = -1, shown as 1bar.0.
        assertEquals("= AL[1bar.0]", text(R.id.full_antilogques));
        enter("0.01001", R.id.full_div);
        // log 0.01001 ≈ -1.99957 is subtracted in its bar form, 2bar.0004.
        assertTrue(text(R.id.full_logques).endsWith(" - 2bar.0004"));
    }

    @Test
    public void anEmptyOrBadEntryChangesNothing() {
        TextInputLayout til = activity.findViewById(R.id.full_til);
        // Neither an empty entry nor a non-numeric one changes the chain, which stays at 1 and =
        // 0.0. The next valid entry clears the error.
        enter("", R.id.full_mul);
        assertEquals("Invalid Decimal Number", til.getError());
        enter("x", R.id.full_div);
        assertEquals("Invalid Decimal Number", til.getError());
        assertEquals("1", text(R.id.full_ques));
        assertEquals("= 0.0", text(R.id.full_logques));
        enter("3", R.id.full_mul);
        assertNull(til.getError());
    }

    @Test
    public void clearAsksAndYesStartsAgainAtOne() {
        fiveTimesPointTwoByPointFour();
        AlertDialog dialog = press(R.id.full_clear);
        // Cancelling the clear dialog leaves the chain as it was.
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("= 2.5", text(R.id.full_ans));

        // Confirming restores the starting texts, and the next entry starts again from 1, so 1 × 2
        // gives 2.0.
        answer(press(R.id.full_clear), DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", text(R.id.full_ques));
        assertEquals("= 0.0", text(R.id.full_logques));
        assertEquals("", text(R.id.full_ans));
        enter("2", R.id.full_mul);
        assertEquals("= 2.0", text(R.id.full_ans));
    }

    @Test
    public void helpShowsTheExampleAndContactsTheDeveloper() {
        // The help dialog's message is the worked example. Its neutral button starts a chooser
        // that wraps an ACTION_SEND email intent of type message/rfc822.
        AlertDialog dialog = press(R.id.full_help);
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Suppose you want to calculate (5 × 0.2) / 0.4"));

        answer(dialog, DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
    }
}
