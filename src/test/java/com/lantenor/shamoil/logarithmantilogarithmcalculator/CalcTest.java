/*
 * Drives the third tab, which has two number fields, option radio buttons split over several
 * RadioGroups, a result TextView and a relative_lay TextView that shows the expression. Clicking
 * an option computes at once from whatever the fields hold, so each test fills the fields first
 * and reads the result afterwards. The expected strings show answers rounded to at most three
 * decimals and printed by Double.toString, as in 5.0, 0.667 and 1.0E20. Errors are set on the
 * TextInputLayout of each field that fails.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The calculator screen, on the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CalcTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = MainActivityTest.startOnTab(2);
    }

    private void enter(String first, String second) {
        ((TextView) activity.findViewById(R.id.no1)).setText(first);
        ((TextView) activity.findViewById(R.id.no2)).setText(second);
    }

    /**
     * One click both selects the option and runs the calculation, so the result can be read
     * straight after it.
     */
    private String pick(int option) {
        activity.findViewById(option).performClick();
        return text(R.id.result);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CharSequence error(int til) {
        return ((TextInputLayout) activity.findViewById(til)).getError();
    }

    private int checked(int group) {
        return ((RadioGroup) activity.findViewById(group)).getCheckedRadioButtonId();
    }

    @Test
    public void twoNumberOperations() {
        enter("2", "3");
        assertEquals("5.0", pick(R.id.pl));
        assertEquals("(2) + (3) = ", text(R.id.relative_lay));
        assertEquals("-1.0", pick(R.id.mi));
        assertEquals("6.0", pick(R.id.mu));
        // 2/3 = 0.6666… is shown as 0.667, which is rounding to three places.
        assertEquals("0.667", pick(R.id.div));
        assertEquals("8.0", pick(R.id.pow));
        assertEquals("(2) ^ (3) = ", text(R.id.relative_lay));
        // Dividing by zero is not flagged as an error; it gives Infinity, as double arithmetic
        // does.
        enter("1e10", "0");
        assertEquals("Infinity", pick(R.id.div));
        enter("1e10", "1e10");
        assertEquals("1.0E20", pick(R.id.mu));
    }

    @Test
    public void aMissingOrBadNumberFlagsItsField() {
        // With both fields empty, only the first field is flagged. Further down, text that is not
        // a number in both fields flags both and leaves the result blank.
        enter("", "");
        pick(R.id.pl);
        assertEquals("Invalid Number", error(R.id.til1));
        assertNull(error(R.id.til2));
        enter("2", "");
        pick(R.id.mi);
        assertNull(error(R.id.til1));
        assertEquals("Invalid Number", error(R.id.til2));
        enter("x", "y");
        assertEquals("", pick(R.id.mu));
        assertEquals("Invalid Number", error(R.id.til1));
        assertEquals("Invalid Number", error(R.id.til2));
    }

    @Test
    public void trigonometryInRadiansOrDegrees() {
        // This one checkBox switches the angle unit and also swaps its own label between in_rad
        // and in_deg. It starts in radians.
        CheckBox inRad = activity.findViewById(R.id.checkBox);
        assertEquals(activity.getString(R.string.in_rad), inRad.getText().toString());
        // 3.14159265 is just short of pi, and cos still prints -1.0 once rounded to three places.
        enter("3.14159265", "");
        assertEquals("-1.0", pick(R.id.cos));
        assertEquals("cos (3.14159265) = ", text(R.id.relative_lay));
        // After the click the unit is degrees, so 30 gives a sine of 0.5 and 45 gives a tangent of
        // 1.0.
        inRad.performClick();
        assertEquals(activity.getString(R.string.in_deg), inRad.getText().toString());
        enter("30", "");
        assertEquals("0.5", pick(R.id.sin));
        enter("45", "");
        assertEquals("1.0", pick(R.id.tan));
    }

    @Test
    public void oneNumberOperations() {
        enter("3", "");
        assertEquals("9.0", pick(R.id.sq));
        // The expression for a square reads "(3)2", with no caret before the 2.
        assertEquals("(3)2 = ", text(R.id.relative_lay));
        assertEquals("27.0", pick(R.id.cu));
        assertEquals("1.732", pick(R.id.sqrt));
        assertEquals("1.442", pick(R.id.curt));
        assertEquals("0.333", pick(R.id.reci));
        assertEquals("6.0", pick(R.id.fact));
        assertEquals("(3)! = ", text(R.id.relative_lay));
        // The cube root keeps the sign of a negative input, while the square root of a negative
        // gives NaN.
        enter("-27", "");
        assertEquals("-3.0", pick(R.id.curt));
        assertEquals("NaN", pick(R.id.sqrt));
        enter("0", "");
        assertEquals("Infinity", pick(R.id.reci));
        enter("20", "");
        // 20! = 2432902008176640000, which a double holds exactly and prints in exponent form.
        assertEquals("2.43290200817664E18", pick(R.id.fact));
    }

    @Test
    public void oneNumberOptionsFlagABadFirstNumber() {
        // The square accepts 4.5, but factorial flags the same 4.5 as Invalid Number on til1.
        enter("4.5", "");
        assertEquals("20.25", pick(R.id.sq));
        pick(R.id.fact);
        assertEquals("Invalid Number", error(R.id.til1));
        // Trigonometry reads only the first field, so an empty first field is flagged on til1.
        enter("", "");
        pick(R.id.sin);
        assertEquals("Invalid Number", error(R.id.til1));
    }

    @Test
    public void pickingAnOptionClearsTheOtherGroups() {
        // Picking an option in one RadioGroup clears the other groups, so only one option is ever
        // checked. A value of -1 is RadioGroup's code for no selection.
        enter("2", "3");
        pick(R.id.pl);
        pick(R.id.sin);
        assertEquals(-1, checked(R.id.rg));
        pick(R.id.sq);
        assertEquals(-1, checked(R.id.rg2));
        assertEquals(R.id.sq, checked(R.id.rg4));
        pick(R.id.mu);
        assertEquals(-1, checked(R.id.rg4));
    }

    @Test
    public void clearEmptiesFieldsErrorsGroupsAndAnswer() {
        // The bad second number sets an error first, so the test can show that clear removes it
        // along with both texts, the group choices and both outputs.
        enter("2", "x");
        pick(R.id.pl);
        activity.findViewById(R.id.buttonclear).performClick();
        assertEquals("", text(R.id.no1));
        assertEquals("", text(R.id.no2));
        assertNull(error(R.id.til2));
        assertEquals(-1, checked(R.id.rg));
        assertEquals("", text(R.id.result));
        assertEquals("", text(R.id.relative_lay));
    }

    @Test
    public void tappingTheAnswerCopiesIt() {
        // Tapping the result puts its text on the system clipboard as the first clip item and
        // shows a toast.
        enter("2", "3");
        pick(R.id.pl);
        activity.findViewById(R.id.result).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Answer Copied To Clipboard", ShadowToast.getTextOfLatestToast());
    }
}
