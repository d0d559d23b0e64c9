/*
 * Drives the first tab through Robolectric. Each test types into the one input field, clicks an
 * operation button, and reads the answer back from that same field, along with the question label
 * and the TextInputLayout error. Two check boxes change the form of the output: barvalue appends
 * the bar notation after "or" for negative logs, and appr rounds to four decimals. The last test
 * counts presses across different buttons to check that the ad comes on the fifth.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The log / antilog screen, on the first tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class Base10Test {

    private MainActivity activity;
    private EditText field;

    @Before
    public void start() {
        activity = MainActivityTest.startOnTab(0);
        field = activity.findViewById(R.id.editText);
    }

    /**
     * Returns the field's text after the click, because the screen writes its answer into the same
     * field and leaves the input there on an error.
     */
    private String press(String input, int button) {
        field.setText(input);
        activity.findViewById(button).performClick();
        return field.getText().toString();
    }

    private void tick(int checkBox) {
        ((CheckBox) activity.findViewById(checkBox)).setChecked(true);
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.question)).getText().toString();
    }

    private CharSequence error() {
        return ((TextInputLayout) activity.findViewById(R.id.textLay)).getError();
    }

    @Test
    public void log10ShowsTheBarFormOfANegativeLog() {
        assertEquals("0.6989700043360189", press("5", R.id.log10));
        tick(R.id.barvalue);
        // log10(0.05) = -1.30103. The bar form writes the characteristic -2 as 2bar and the
        // mantissa 1 - 0.30103 = 0.69897 as .699, which is rounding to four places with the
        // trailing zero dropped. This happens even with appr unticked, and the 0.01001 case below
        // gives .0004 the same way.
        assertEquals("-1.3010299956639813 or 2bar.699", press("0.05", R.id.log10));
        assertEquals("Log to the Base 10 of 0.05 is : ", label());
        assertNull(error());
        assertEquals("-2.0 or 2bar.0", press("0.01", R.id.log10));
        assertEquals("-1.9995659225206814 or 2bar.0004", press("0.01001", R.id.log10));
    }

    @Test
    public void antilog10ReadsBarTextAndThePartBeforeOr() {
        // 2bar.699 is read as -2 + 0.699 = -1.301, which is the value the label shows, and with
        // appr ticked 10^-1.301 rounds to 0.05.
        tick(R.id.appr);
        assertEquals("0.05", press("2bar.699", R.id.alog10));
        assertEquals("Antilog to the Base 10 of -1.301 is : ", label());
        // When the text holds "or", only the part before it is parsed, so the full-precision
        // negative log is used.
        assertEquals("0.05", press("-1.3010299956639813 or 2bar.699", R.id.alog10));
        assertEquals("Antilog to the Base 10 of -1.3010299956639813 is : ", label());
        assertEquals("1000.0", press("3", R.id.alog10));
        // Large answers keep Double.toString's exponent form rather than a plain string of digits.
        assertEquals("1.0E15", press("15", R.id.alog10));
        assertEquals("3.1623", press("0bar.5", R.id.alog10));
        assertEquals("0.01", press("2bar.0", R.id.alog10));
        // 2bar.9999 gives -2 + 0.9999 = -1.0001; only the label is checked for this input.
        press("2bar.9999", R.id.alog10);
        assertEquals("Antilog to the Base 10 of -1.0001 is : ", label());
        // Bar text with no decimal part is rejected: the text stays in the field and the error is
        // set.
        assertEquals("2bar", press("2bar", R.id.alog10));
        assertEquals("Invalid Number", error());
    }

    @Test
    public void lnRoundsOnlyWhenApproximateIsTicked() {
        // Without appr the answer is Double.toString of Math.log, with no rounding.
        assertEquals(Double.toString(Math.log(10)), press("10", R.id.loge));
        tick(R.id.appr);
        assertEquals("2.3026", press("10", R.id.loge));
        assertEquals("Log to the Base e of 10 is : ", label());
        tick(R.id.barvalue);
        // ln 0.5 rounds to -0.6931; the bar form uses characteristic -1 and mantissa 1 - 0.6931 =
        // 0.3069.
        assertEquals("-0.6931 or 1bar.3069", press("0.5", R.id.loge));
    }

    @Test
    public void antilnOfBarTextKeepsItNegative() {
        tick(R.id.appr);
        // 1bar.699 means -1 + 0.699 = -0.301, and e^-0.301 ≈ 0.7401. The bar text therefore stays
        // a negative exponent and is not read as 1.699.
        assertEquals("0.7401", press("1bar.699", R.id.aloge));
        assertEquals("Antilog to the Base e of -0.301 is : ", label());
        assertEquals("0.2723", press("2bar.699", R.id.aloge));
        assertEquals("7.3891", press("2", R.id.aloge));
    }

    @Test
    public void barIsSplicedInAtTheCursor() {
        field.setText("2699");
        // Clicking ibar inserts "bar." at selection index 1, which turns 2699 into 2bar.699.
        field.setSelection(1);
        activity.findViewById(R.id.ibar).performClick();
        assertEquals("2bar.699", field.getText().toString());
    }

    @Test
    public void clearEmptiesTheFieldAndTheLabel() {
        press("5", R.id.log10);
        activity.findViewById(R.id.cl).performClick();
        assertEquals("", field.getText().toString());
        assertEquals("", label());
    }

    @Test
    public void anEmptyFieldOrTextIsRejected() {
        // An empty field and non-numeric text give different errors, and in both cases the field
        // keeps what was typed.
        assertEquals("", press("", R.id.log10));
        assertEquals("Enter a Number", error());
        assertEquals("abc", press("abc", R.id.log10));
        assertEquals("Invalid Number for Log", error());
        press("abc", R.id.loge);
        assertEquals("Invalid Number for Log", error());
    }

    @Test
    public void everyFifthCalculationShowsTheAd() {
        // Alternates log10 and aloge over four presses to show that the count spans buttons; after
        // these four there is no toast and no ad log yet.
        for (int i = 1; i <= 4; i++) {
            press("2", i % 2 == 0 ? R.id.log10 : R.id.aloge);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Interstitial").isEmpty());
        // The fifth press shows a toast and calls showAd, and the stub records that call as one
        // log line under the Interstitial tag.
        press("2", R.id.alog10);
        assertEquals("Showing Ad. Please Wait", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());
    }
}
