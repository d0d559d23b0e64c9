/*
 * A calculator screen that reads one or two numbers from two text fields and, when a radio button
 * in one of three groups is picked, computes a result and shows both the expression and the
 * answer. One group does addition, subtraction, multiplication, division and power on both fields.
 * A second does sine, cosine and tangent on the first field, with a checkbox choosing radians or
 * degrees, and a third does square, cube, roots, reciprocal and factorial on the first field. Each
 * group's listener unchecks the other two groups so only one operation stays selected, and every
 * result passes through round to three decimals before display; tapping the answer copies it to
 * the clipboard.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;

/**
 * All working state lives in instance fields shared by the listeners built in onCreateView, so
 * each calculation overwrites the same n1, d1, r and f that the previous one left behind.
 */
public class fragment_calc extends Fragment {
    /**
     * t1 and t2 are the input fields, q shows the expression label and re shows the answer.
     */
    TextView re, q, t1, t2;
    /**
     * f holds the text of the latest displayed answer and is what the answer's click listener
     * copies; n1 and n2 are the raw field texts, and quesst is the expression label.
     */
    String f, n1, n2, quesst;
    RadioGroup rg, rg2, rg4;
    CheckBox inrad;
    Button cl;
    TextInputLayout til1, til2;
    /**
     * d1 and d2 are the parsed operands and r the result before formatting; the factorial case
     * parses into a local int d1 instead of this field.
     */
    double d1, d2, r;
    Interstitial interstitial_Ad;
    /**
     * rad starts true, so trig input counts as radians until the checkbox is cleared; boo1 and
     * boo2 record whether the last parse of each field succeeded and are assigned before every
     * read.
     */
    Boolean rad = true, boo1, boo2;
    RadioButton cu, sq, sqrt, curt;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay.
     */
    public fragment_calc() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_calc, container, false);
        // The ad is built with the fragment's context, and loading starts as soon as the view is
        // created.
        interstitial_Ad = new Interstitial(getContext(), "YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();

        t1 = rootView.findViewById(R.id.no1);
        t2 = rootView.findViewById(R.id.no2);
        re = rootView.findViewById(R.id.result);
        q = rootView.findViewById(R.id.relative_lay);
        inrad = rootView.findViewById(R.id.checkBox);
        sq = rootView.findViewById(R.id.sq);
        sqrt = rootView.findViewById(R.id.sqrt);
        cu = rootView.findViewById(R.id.cu);
        curt = rootView.findViewById(R.id.curt);
        til1 = rootView.findViewById(R.id.til1);
        til2 = rootView.findViewById(R.id.til2);

        // Html.fromHtml turns the sup markup into a raised exponent, so the button label shows x
        // with a superscript 2.
        sq.setText(Html.fromHtml("x<sup>2</sup"));
        cu.setText(Html.fromHtml("x<sup>3</sup"));
        // U+221A and U+221B are the square root and cube root signs.
        sqrt.setText("\u221Ax");
        curt.setText("\u221Bx");

        rg = rootView.findViewById(R.id.rg);
        rg2 = rootView.findViewById(R.id.rg2);
        rg4 = rootView.findViewById(R.id.rg4);
        cl = rootView.findViewById(R.id.buttonclear);

        // rad changes only here, and the checkbox label switches to name the unit now in force for
        // the trig group.
        inrad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rad = isChecked;
                if (isChecked) {
                    inrad.setText(R.string.in_rad);
                } else {
                    inrad.setText(R.string.in_deg);
                }
            }
        });


        // Each clearCheck below fires that group's listener with checkedId -1, which matches no
        // case, so nothing is recomputed. It only clears errors again.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                til1.setErrorEnabled(false);
                til2.setErrorEnabled(false);
                t1.setText("");
                t2.setText("");
                rg.clearCheck();
                rg2.clearCheck();
                rg4.clearCheck();
                re.setText("");
                q.setText("");
            }
        });


        // Operations on both fields. RadioGroup reports only changes, so tapping the already
        // checked button does nothing; the user must pick another operation or press clear to
        // recompute.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Errors from the previous attempt are hidden first; a later setError turns error
                // display back on.
                til1.setErrorEnabled(false);
                til2.setErrorEnabled(false);
                switch (checkedId) {
                    case R.id.pl:
                        n1 = t1.getText().toString();
                        n2 = t2.getText().toString();
                        // The other groups are cleared before any setError call because their
                        // listeners also disable both errors, and clearing them afterwards would
                        // hide the new error.
                        rg2.clearCheck();
                        rg4.clearCheck();
                        // The label is built from the raw text, so input "2" and "3" gives "(2) +
                        // (3) = " even if parsing later fails.
                        quesst = "(" + n1 + ") + (" + n2 + ") = ";
                        // Both fields must be non-empty; when both are empty the else-if marks
                        // only the first field.
                        if ((!n1.equalsIgnoreCase("")) && (!n2.equalsIgnoreCase(""))) {
                            try {
                                // Each field is parsed in its own try, so both can be flagged at
                                // once; Double.valueOf also accepts forms such as "1e3" and "NaN".
                                d1 = Double.valueOf(n1);
                                boo1 = true;
                            } catch (Exception e) {
                                til1.setError("Invalid Number");
                                boo1 = false;
                            }

                            try {
                                d2 = Double.valueOf(n2);
                                boo2 = true;
                            } catch (Exception e) {
                                til2.setError("Invalid Number");
                                boo2 = false;
                            }
                            // When either parse fails, q and re keep whatever the previous
                            // calculation showed.
                            if (boo1 && boo2) {
                                r = d1 + d2;
                                // 0.1 + 0.2 gives 0.30000000000000004, which times 1000 rounds to
                                // 300 and divides back to 0.3.
                                r = round(r, 1000.0);
                                f = Double.toString(r);
                                q.setText(quesst);
                                re.setText(f);
                            }
                        } else if (n1.equalsIgnoreCase("")) {
                            til1.setError("Invalid Number");
                        } else til2.setError("Invalid Number");
                        break;
                    case R.id.mi:
                        n1 = t1.getText().toString();
                        n2 = t2.getText().toString();
                        rg2.clearCheck();
                        rg4.clearCheck();
                        quesst = "(" + n1 + ") - (" + n2 + ") = ";
                        if ((!n1.equalsIgnoreCase("")) && (!n2.equalsIgnoreCase(""))) {
                            try {
                                d1 = Double.valueOf(n1);
                                boo1 = true;
                            } catch (Exception e) {
                                til1.setError("Invalid Number");
                                boo1 = false;
                            }

                            try {
                                d2 = Double.valueOf(n2);
                                boo2 = true;
                            } catch (Exception e) {
                                til2.setError("Invalid Number");
                                boo2 = false;
                            }
                            if (boo1 && boo2) {
                                r = d1 - d2;
                                r = round(r, 1000.0);
                                f = Double.toString(r);
                                q.setText(quesst);
                                re.setText(f);
                            }
                        } else if (n1.equalsIgnoreCase("")) {
                            til1.setError("Invalid Number");
                        } else til2.setError("Invalid Number");
                        break;
                    case R.id.mu:
                        n1 = t1.getText().toString();
                        n2 = t2.getText().toString();
                        rg2.clearCheck();
                        rg4.clearCheck();
                        // 1e10 times 1e10 is 1e20, beyond Long.MAX_VALUE / 1000, so round hands it
                        // back unchanged.
                        quesst = "(" + n1 + ") * (" + n2 + ") = ";
                        if ((!n1.equalsIgnoreCase("")) && (!n2.equalsIgnoreCase(""))) {
                            try {
                                d1 = Double.valueOf(n1);
                                boo1 = true;
                            } catch (Exception e) {
                                til1.setError("Invalid Number");
                                boo1 = false;
                            }

                            try {
                                d2 = Double.valueOf(n2);
                                boo2 = true;
                            } catch (Exception e) {
                                til2.setError("Invalid Number");
                                boo2 = false;
                            }
                            if (boo1 && boo2) {
                                r = d1 * d2;
                                r = round(r, 1000.0);
                                f = Double.toString(r);
                                q.setText(quesst);
                                re.setText(f);
                            }
                        } else if (n1.equalsIgnoreCase("")) {
                            til1.setError("Invalid Number");
                        } else til2.setError("Invalid Number");
                        break;
                    case R.id.div:
                        n1 = t1.getText().toString();
                        n2 = t2.getText().toString();
                        rg2.clearCheck();
                        rg4.clearCheck();
                        quesst = "(" + n1 + ") / (" + n2 + ") = ";
                        if ((!n1.equalsIgnoreCase("")) && (!n2.equalsIgnoreCase(""))) {
                            try {
                                d1 = Double.valueOf(n1);
                                boo1 = true;
                            } catch (Exception e) {
                                til1.setError("Invalid Number");
                                boo1 = false;
                            }

                            try {
                                d2 = Double.valueOf(n2);
                                boo2 = true;
                            } catch (Exception e) {
                                til2.setError("Invalid Number");
                                boo2 = false;
                            }
                            if (boo1 && boo2) {
                                // Double division never throws: 5 / 0 gives Infinity and 0 / 0
                                // gives NaN, which round passes through and the view shows as
                                // text.
                                r = d1 / d2;
                                r = round(r, 1000.0);
                                f = Double.toString(r);
                                q.setText(quesst);
                                re.setText(f);
                            }
                        } else if (n1.equalsIgnoreCase("")) {
                            til1.setError("Invalid Number");
                        } else til2.setError("Invalid Number");
                        break;
                    case R.id.pow:
                        n1 = t1.getText().toString();
                        n2 = t2.getText().toString();
                        rg2.clearCheck();
                        rg4.clearCheck();
                        quesst = "(" + n1 + ") ^ (" + n2 + ") = ";
                        if ((!n1.equalsIgnoreCase("")) && (!n2.equalsIgnoreCase(""))) {
                            try {
                                d1 = Double.valueOf(n1);
                                boo1 = true;
                            } catch (Exception e) {
                                til1.setError("Invalid Number");
                                boo1 = false;
                            }

                            try {
                                d2 = Double.valueOf(n2);
                                boo2 = true;
                            } catch (Exception e) {
                                til2.setError("Invalid Number");
                                boo2 = false;
                            }
                            if (boo1 && boo2) {
                                // 2 ^ 0.5 gives 1.4142135…, shown as 1.414; a negative base with a
                                // fractional exponent gives NaN.
                                r = Math.pow(d1, d2);
                                r = round(r, 1000.0);
                                f = Double.toString(r);
                                q.setText(quesst);
                                re.setText(f);
                            }
                        } else if (n1.equalsIgnoreCase("")) {
                            til1.setError("Invalid Number");
                        } else til2.setError("Invalid Number");
                        break;
                }
            }
        });


        // Trig group, using only the first field; there is no empty check, but Double.valueOf("")
        // throws, so an empty field still gets the error through the catch.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                til1.setErrorEnabled(false);
                til2.setErrorEnabled(false);
                switch (checkedId) {
                    case R.id.sin:
                        n1 = t1.getText().toString();
                        rg.clearCheck();
                        rg4.clearCheck();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            // Degree input is converted to radians: 90 becomes π/2, and sin gives
                            // 1.0.
                            if (!rad)
                                d1 = d1 * (Math.PI / 180.0);
                            r = Math.sin(d1);
                            // The label repeats the raw input with no unit, whichever mode is set.
                            quesst = "sin (" + n1 + ") = ";
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(quesst);
                            re.setText(f);
                        }
                        break;
                    case R.id.cos:
                        rg.clearCheck();
                        rg4.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            if (!rad)
                                d1 = d1 * (Math.PI / 180.0);
                            // cos of 90 degrees comes out near 6.1e-17 instead of exactly 0, and
                            // rounding to three places shows 0.0.
                            r = Math.cos(d1);
                            quesst = "cos (" + n1 + ") = ";
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(quesst);
                            re.setText(f);
                        }
                        break;
                    case R.id.tan:
                        rg.clearCheck();
                        rg4.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            if (!rad)
                                d1 = d1 * (Math.PI / 180.0);
                            // tan of 90 degrees is about 1.633e16, above Long.MAX_VALUE / 1000
                            // (about 9.22e15), so it is shown unrounded.
                            r = Math.tan(d1);
                            quesst = "tan (" + n1 + ") = ";
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(quesst);
                            re.setText(f);
                        }
                        break;
                }
            }
        });

        // Group of operations on one operand, each reading only the first field; labels needing a
        // raised exponent go through Html.fromHtml.
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                til1.setErrorEnabled(false);
                til2.setErrorEnabled(false);
                switch (checkedId) {
                    case R.id.sq:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            // Square via pow: input -3 gives 9.0.
                            r = Math.pow(d1, 2.0);
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            // The label sets the exponent in sup tags, so "(4)" shows with a
                            // raised 2 before the equals sign.
                            q.setText(Html.fromHtml("(" + n1 + ")<sup>2</sup> = "));
                            re.setText(f);
                        }
                        break;
                    case R.id.cu:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            r = Math.pow(d1, 3.0);
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(Html.fromHtml("(" + n1 + ")<sup>3</sup> = "));
                            re.setText(f);
                        }
                        break;
                    case R.id.sqrt:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            // A negative input gives NaN, which is shown as the text "NaN".
                            r = Math.sqrt(d1);
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(Html.fromHtml("\u221A(" + n1 + ") = "));
                            re.setText(f);
                        }
                        break;
                    case R.id.curt:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            // cbrt keeps the sign, so -27 gives -3.0.
                            r = Math.cbrt(d1);
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText(Html.fromHtml("\u221B(" + n1 + ") = "));
                            re.setText(f);
                        }
                        break;
                    case R.id.reci:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        try {
                            d1 = Double.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            // 1 / 3 shows as 0.333; an input of 0 gives Infinity.
                            r = 1.0 / d1;
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText("1/" + "(" + n1 + ")" + " = ");
                            re.setText(f);
                        }
                        break;
                    case R.id.fact:
                        rg2.clearCheck();
                        rg.clearCheck();
                        n1 = t1.getText().toString();
                        // This local int hides the field d1, so the factorial leaves the double
                        // field untouched; it starts at 0 because the compiler requires a value
                        // before the loop reads it.
                        int d1 = 0;
                        try {
                            // Integer.valueOf rejects "3.5", "" and values outside int range, so
                            // these raise the error instead of computing.
                            d1 = Integer.valueOf(n1);
                            boo1 = true;
                        } catch (Exception e) {
                            boo1 = false;
                            til1.setError("Invalid Number");
                        }

                        if (boo1) {
                            r = 1.0;
                            // Builds 1·2·…·n in a double: 5 gives 120.0; 0 or a negative n skips
                            // the loop and leaves 1.0. From 19 on, the product exceeds
                            // Long.MAX_VALUE / 1000 and is shown unrounded, and from 171 on it
                            // overflows to Infinity.
                            for (int i = 1; i <= d1; i++) {
                                r = r * i;
                            }
                            r = round(r, 1000.0);
                            f = Double.toString(r);
                            q.setText("(" + n1 + ")" + "! = ");
                            re.setText(f);
                        }
                        break;
                }
            }
        });


        // Tapping the answer copies f, the string written with the latest shown result; it serves
        // as both the clip label and the clip text.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard is reached through the hosting activity's system services, and a
                // toast confirms the copy.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(f, f);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Answer Copied To Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    /**
     * Rounds r to the places that scale gives, 1000.0 for three. A result too large for a long to
     * hold r × scale, NaN and Infinity are returned as they are.
     */
    static double round(double r, double scale) {
        // 2/3 times 1000 is 666.66…, Math.round gives 667, and dividing gives 0.667. The bound
        // keeps r × scale within long range for Math.round, and NaN fails the comparison, so it
        // takes the pass-through branch.
        return Math.abs(r) < Long.MAX_VALUE / scale ? Math.round(r * scale) / scale : r;
    }
}
