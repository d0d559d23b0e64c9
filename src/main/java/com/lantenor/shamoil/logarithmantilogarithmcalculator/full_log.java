/*
 * Multiplies and divides a chain of positive numbers by adding and subtracting their base-10 logs,
 * then shows the expression, the log sum and its antilog. Each × or ÷ press runs check() to parse
 * the entry into q1 and num and to set invalid. A valid entry appends to the question line,
 * updates the running sumlog, and appends that number's log, formatted by logToBar, to the log
 * line. print() then reformats sumlog and shows 10 raised to it. logToBar returns nothing and
 * writes the shared field s3, so callers must read s3 right after each call.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class full_log extends Fragment {

    Button mul, div, help, clear;
    TextView t_ques, t_logques, t_antilogques, t_ans;
    EditText et;
    CheckBox apprx;
    TextInputLayout til;
    /**
     * sumlog always holds the log of the product shown in t_ques. It starts at 0, the log of the
     * initial "1".
     */
    double simplelog, sumlog = 0;
    /**
     * q1 holds the raw entry text, and s3 holds the last string produced by logToBar.
     */
    String q1, s1, s2, s3;
    double num, d2, ans;
    int d1;
    /**
     * invalid is set by every check() call and read by the button handlers just after it.
     */
    boolean ifneg, invalid = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_full_log, container, false);

        mul = rootView.findViewById(R.id.full_mul);
        div = rootView.findViewById(R.id.full_div);
        help = rootView.findViewById(R.id.full_help);
        clear = rootView.findViewById(R.id.full_clear);
        t_ques = rootView.findViewById(R.id.full_ques);
        t_logques = rootView.findViewById(R.id.full_logques);
        t_antilogques = rootView.findViewById(R.id.full_antilogques);
        t_ans = rootView.findViewById(R.id.full_ans);
        et = rootView.findViewById(R.id.full_et);
        apprx = rootView.findViewById(R.id.full_approx);
        til = rootView.findViewById(R.id.full_til);

        // The starting display is the empty product 1, whose log is 0.0, matching sumlog = 0.
        t_ques.setText("1");
        t_logques.setText("= 0.0");

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getContext())
                        .setTitle("Are you sure you want to Clear?")
                        .setCancelable(true)
                        .setPositiveButton("Yes, Clear it!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Restores the initial display. sumlog is reset to 0 alongside so
                                // it stays consistent with the "1" shown.
                                t_ques.setText("1");
                                t_antilogques.setText("");
                                t_logques.setText("= 0.0");
                                t_ans.setText("");
                                sumlog = 0;

                            }
                        })
                        .setNegativeButton("No!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                        .setTitle("Help")
                        .setCancelable(true)
                        .setMessage("Suppose you want to calculate (5 × 0.2) / 0.4 \n\n" +
                                "To calculate the answer for this, enter '5' from your Keyboard and press " +
                                "'×' Button. This will multiply '5' with the '1' which was previously there.\n" +
                                "Now enter '0.2' from your keyboard and press the '×' again. " +
                                "This will multiply '0.2' with the previous number. \n" +
                                "Now enter '0.4' from your keyboard and press on the '÷' button. " +
                                "This will divide '0.4' from '5 × 0.2'. Therefore you have your answer which is '2.5'")
                        .setPositiveButton("Okay!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNeutralButton("Contact Developer", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds an email send intent. The message/rfc822 type steers the
                                // chooser toward email apps.
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@calculator.example"});
                                i.putExtra(Intent.EXTRA_SUBJECT, "Log & Antilog Calculator - Help in Full Log Calculator");
                                i.putExtra(Intent.EXTRA_TEXT, "Explain what you want to know here!");
                                i.setType("message/rfc822");
                                startActivity(Intent.createChooser(i, "Choose an Email client :"));
                            }
                        });
                builder.show();
            }
        });

        mul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
                // The entry box is cleared even when the input was rejected.
                et.setText("");
                if (!invalid){
                    t_ques.setText(t_ques.getText().toString() + " × " +q1);
                    // num was set by check(). It is always greater than 0 when invalid is false,
                    // so log10 is finite here.
                    simplelog = Math.log10(num);
                    sumlog = sumlog + simplelog;
                    // Renders only this factor's log into s3 for the log line. This must happen
                    // before print(), which overwrites s3 with the formatted total.
                    logToBar(simplelog);
                    t_logques.setText(t_logques.getText().toString() + " + " +s3);
                    print();
                }
            }
        });

        div.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
                et.setText("");
                if (!invalid){
                    t_ques.setText(t_ques.getText().toString() + " ÷ " +q1);
                    simplelog = Math.log10(num);
                    // Division subtracts the log. In the help example, 5 × 0.2 ÷ 0.4 gives 0.69897
                    // - 0.69897 - (-0.39794) = 0.39794, and 10^0.39794 = 2.5.
                    sumlog = sumlog - simplelog;
                    logToBar(simplelog);
                    // The divisor's own log is shown after " - ". Dividing by 0.4, whose log is
                    // -0.39794, appends " - 1bar.6021".
                    t_logques.setText(t_logques.getText().toString() + " - " +s3);
                    print();
                }
            }
        });
        return rootView;
    }

    /**
     * An empty or unparsable entry sets invalid, and so does zero or a negative number, which has no log.
     */
    public void check() {         // Check if the Input is Valid, if it is then parse it
        // Clears any error left over from the previous entry before validating the new one.
        til.setErrorEnabled(false);
        q1 = et.getText().toString();
        if (q1.equalsIgnoreCase("")){
            til.setError("Invalid Decimal Number");
            invalid = true;
        }
        else {
            try {
                num = Double.valueOf(q1);
                // Zero and negative values are routed into the same catch branch as unparsable
                // text.
                if (num <= 0) throw new NumberFormatException(q1);
                invalid = false;
            }
            catch (Exception e){
                invalid = true;
                til.setError("Invalid Decimal Number");
            }
        }
    }

    /**
     * The parameter shadows the field of the same name, so the rounding below changes only this
     * local copy.
     */
    public void logToBar(double simplelog){     // Convert log to Bar Notation
        s3 = "";
        if (simplelog >= 0){                // If the Log is not Negative
            ifneg = false;
            if (apprx.isChecked()){         // If the Approximation (Checkbox) is checked
                // This rounds to four decimals, so 0.69897 becomes Math.round(6989.7) / 10000.0 =
                // 0.699. The negative branch below always rounds to four places, whether or not
                // the box is checked.
                simplelog = Math.round(simplelog*10000)/10000.0;
            }
            s3 = Double.toString(simplelog);
        }
        else {               // If the Log is Negative

            // Bar notation keeps a positive mantissa. The cast truncates toward zero, so for
            // -0.301 (the log of 0.5) d1 is 0 and d2 is 0.301; then d1 becomes 1 and d2 becomes
            // 0.699, giving "1bar.699", meaning -1 + 0.699. A whole log such as -1 rounds d2 to 1.0,
            // which carries back: "1bar.0".
            d1 = (int) (simplelog);
            d2 = Math.abs(simplelog - d1);
            d1 = Math.abs(d1) + 1;
            d2 = Math.abs(d2 - 1);
            d2 = Math.round(d2*10000)/10000.0;      // The Second Part of the Answer
            if (d2 == 1.0) { d1 = d1 - 1; d2 = 0.0; }
            s1 = Integer.toString(d1) + "bar.";
            // Converts Double into String as "0." and the digits, also for 0.0004, which
            // Double.toString would write as 4.0E-4.
            s2 = new DecimalFormat("0.0###", DecimalFormatSymbols.getInstance(Locale.US)).format(d2);
            s2 = s2.substring(2);       // Removes the "0."
            s3 = s1.concat(s2);
            ifneg = true;               // If the Log is Negative
        }
    }

    public void print(){
        // Formats the total log, not the last factor, so the antilog line shows the whole
        // expression's log.
        logToBar(sumlog);
        t_antilogques.setText("= AL[" +s3 +"]");        // Prints the Antilog Question
        // Because sumlog is a sum of logs, 10^sumlog equals the product-and-quotient chain. For
        // example, 0.39794 gives 2.5.
        ans = Math.pow(10,sumlog);        // formula used to find AntiLog
        if (apprx.isChecked())
            ans = fragment_calc.round(ans, 10000.0);
        t_ans.setText("= " +Double.toString(ans));      // Prints the Answer
    }
}
