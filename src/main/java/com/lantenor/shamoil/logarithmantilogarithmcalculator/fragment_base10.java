/*
 * Computes base 10 and natural logarithms and antilogarithms of the number typed into one text
 * field, writing each result back into that field and a caption into a label. The four calculate
 * handlers follow the same path: count the press and show an interstitial ad on every fifth, read
 * and validate the text, compute with Math, optionally approximate, and display. Negative logs can
 * also be shown in bar notation, and the antilog handlers accept that notation as input, so one
 * result can feed the next operation. The handlers share mutable fields, such as the press counter
 * and the validity flag, rather than locals.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Every button reads from and writes to the same EditText, so a log result can be passed straight
 * to an antilog button; any " or " suffix a handler appended is cut off when the text is read
 * back.
 */
public class fragment_base10 extends Fragment {

    Button log10,loge,ibar,aloge,alog10,cl;
    /**
     * k counts presses across all four calculate buttons; l is the loop index used when stripping
     * the " or " suffix.
     */
    int d1,d4,l,k=0;
    int chck=0,forad=0;
    double d2,d5,d6;
    EditText t2;
    TextView t1;
    String n,s1,s2,s3,s4,s5,s8;
    /**
     * Validity flag set by each handler's parse step and checked before computing; its value
     * carries over between clicks.
     */
    Boolean boo=true;
    double num,r;
    CheckBox apprx,barValue;
    TextInputLayout t2Lay;
    Interstitial interstitial_Ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the container
        // attaches it.
        View rootView = inflater.inflate(R.layout.fragment_base10, container, false);
        // Both keys fall back to "0" when absent; the stored values must be integer strings, since
        // Integer.valueOf below is not guarded.
        String points = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("last value", "0");
        String points1 = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("last value1", "0");
        forad=Integer.valueOf(points1);         //forinterstitial
        chck=Integer.valueOf(points);       //forapprox

        //buttons
        log10=rootView.findViewById(R.id.log10);
        alog10=rootView.findViewById(R.id.alog10);
        loge=rootView.findViewById(R.id.loge);
        aloge=rootView.findViewById(R.id.aloge);
        cl=rootView.findViewById(R.id.cl);
        ibar=rootView.findViewById(R.id.ibar);

        //others
        t1=rootView.findViewById(R.id.question);
        t2=rootView.findViewById(R.id.editText);
        t2Lay=rootView.findViewById(R.id.textLay);
        apprx=rootView.findViewById(R.id.appr);
        barValue=rootView.findViewById(R.id.barvalue);

        // Created and loaded once per view creation, so the ad can be ready by the fifth calculate
        // press.
        interstitial_Ad=new Interstitial(getContext(),"YOUR_APPNEXT_PLACEMENT_ID");
        interstitial_Ad.loadAd();



        // Inserts "bar." at the cursor, letting the user type bar notation such as 2bar.699 for
        // the antilog buttons.
        ibar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits the text at the cursor: "2" with the cursor at the end becomes "2" and
                // "", giving "2bar.".
                int curpos = t2.getSelectionStart();
                String cus1 = t2.getText().toString();
                String cus2 = cus1.substring(0, curpos);
                String cus3 = cus1.substring(curpos);
                t2.setText(cus2+"bar."+cus3);
            }
        });

        loge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the floating hint once a calculation is requested, since the field now
                // holds input or a result.
                t2Lay.setHintEnabled(false);
                // Shared counter: presses 5, 10, 15 and so on, on any of the four calculate
                // buttons, show the ad.
                k++;
                if (k%5==0){Toast.makeText(getContext(),"Showing Ad. Please Wait",Toast.LENGTH_SHORT).show();
                    interstitial_Ad.showAd();
                }
                assert(t2!=null);
                n=t2.getText().toString();
                // A field of only spaces is not empty here; it falls through to the parse and gets
                // the parse error instead.
                if (n.equalsIgnoreCase("")){
                    t2Lay.setError("Enter a Number");
                }
                else {
                    //bar values with or (for numbers less then zero)
                    if (n.contains("or")){
                        // Cuts at the first 'o', so "-1.30103 or 2bar.699" becomes "-1.30103" and
                        // the plain decimal is what gets parsed.
                        for (l = 0; l<n.length(); l++){
                            if (n.charAt(l)=='o'){
                                n=n.substring(0,l).trim();
                                break;
                            }
                        }
                    }
                    try {
                        // Reset before parsing so an earlier failure does not block this attempt.
                        boo=true;
                        num = Double.valueOf(n);        //converting from string value to double
                        if (num <= 0) throw new NumberFormatException(n);     // log needs a positive number

                    }catch (Exception e){
                        // Any exception lands here, so text that will not parse, zero, negatives
                        // and bar notation such as "2bar.699" all get the same message.
                        boo=false;
                        t2Lay.setError("Invalid Number for Log");

                    }

                if (boo){
                    // The caption shows n after the " or " suffix is removed, not the raw field
                    // text.
                    t1.setText("Log to the Base e of "+n+" is : ");
                        r=Math.log(num);        //natural log

                        if (apprx.isChecked()){    //approximation
                            // Rounds to four places: ln 2 = 0.693147 gives 6931.47, rounded to
                            // 6931, then 0.6931.
                            r=(Math.round(r*10000))/10000.0;
                        }

                        // r is non-negative exactly when the input is at least 1.
                        if(r>=0){
                            // Flags a zero result, which the approximation produces for small
                            // logs: ln(1.00001) is about 0.00001, which rounds to 0.0; an input of
                            // exactly 1 also lands here.
                            if (r==0.0){
                                Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();
                            }

                            t2.setText(Double.toString(r));

                            t2Lay.setErrorEnabled(false);
        }
                        else if (barValue.isChecked()){            //for bar values

                            // Builds the bar form of a negative log. For r = -1.30103: truncation
                            // gives d1 = -1 and d2 = 0.30103, then d1 = 2 and d2 = 0.69897, which
                            // rounds to 0.699, giving "2bar.699". A whole log such as -2 rounds d2
                            // to 1.0, which carries back: "2bar.0". These locals shadow the fields
                            // of the same names.
                            int d1=(int)r;
                            double d2=Math.abs(r-d1);
                            d1=Math.abs(d1);
                            d1=d1+1;
                            d2=Math.abs(d2-1.0);
                            d2=(Math.round(d2*10000))/10000.0;
                            if (d2==1.0){d1=d1-1; d2=0.0;}
                            String s1= Integer.toString(d1);
                            s1=s1+"bar.";
                            String s2= new DecimalFormat("0.0###", DecimalFormatSymbols.getInstance(Locale.US)).format(d2);
                            // Drops the leading "0." so only the digits follow "bar.", also for
                            // 0.0004, which Double.toString would write as 4.0E-4.
                            s2=s2.substring(2);
                            String s3=s1.concat(s2);
                            // Keeps the decimal form before " or " so a later click can strip the
                            // bar text and reuse the number.
                            t2.setText(Double.toString(r)+" or "+s3);

                            t2Lay.setErrorEnabled(false);
                        }

                        else{
                            if (r==0){Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();}
                            t2.setText(Double.toString(r));

                            t2Lay.setErrorEnabled(false);
                        }

                }

                }
            }
        });

        aloge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t2Lay.setHintEnabled(false);
                k++;
                if (k%5==0){Toast.makeText(getContext(),"Showing Ad. Please Wait",Toast.LENGTH_SHORT).show();
                    interstitial_Ad.showAd();
                }

                assert(t2!=null);
                n=t2.getText().toString();
                if (n.equalsIgnoreCase("")){
                    t2Lay.setError("Enter a Number");
                }
                else {
                    //numbers less than zero
                    if (n.contains("or")){
                        for (l = 0; l<n.length(); l++){
                            if (n.charAt(l)=='o'){
                                n=n.substring(0,l).trim();
                                break;
                            }
                        }
                    }
                    // Bar notation is recognised by the substring "bar", which the ibar button
                    // inserts.
                    if (n.contains("bar")){
                        for(int i=0;i<n.length();i++){
                            if (n.charAt(i)=='b'){
                                // Everything before the first 'b' is the whole part: for
                                // "2bar.699", i = 1 and s4 = "2".
                                s4=n.substring(0,i);
                                try {
                                    // i+4 skips the four characters "bar.", so s5 = "0.699"; a
                                    // tail shorter than that makes substring throw, which the
                                    // catch reports as invalid.
                                    s5="0."+n.substring(i+4);
                                    // Integer.valueOf rejects a prefix such as "1.5", so the part
                                    // before "bar" must be a whole number.
                                    d4=Integer.valueOf(s4);
                                    d5=Double.valueOf(s5);
                                    boo=true;

                                }catch (Exception e){
                                    boo=false;
                                    t2Lay.setError("Invalid Number");
                                }
                                if (boo){
                                    // Converts bar form back to a plain number, as the base 10
                                    // branch does. For 2bar.699: d4 = 1 and d5 = 0.301, so s8 =
                                    // "-1.301", which equals -2 + 0.699; 1bar.699 gives "-0.301".
                                    d4=d4-1;
                                    d5=Math.abs(d5-1.0);
                                    d5=(Math.round(d5*10000))/10000.0;
                                    // Adds the parts as numbers, so 2bar.0 gives "-2.0" and 0bar.5
                                    // gives "0.5".
                                    s8=Double.toString(-Math.round((d4+d5)*10000)/10000.0);
                                    try {
                                        // s8 is produced by Double.toString, so this parse reads
                                        // back the value just computed.
                                        d6 = Double.valueOf(s8);
                                        boo = true;

                                    } catch (Exception e) {
                                        boo = false;
                                        t2Lay.setError("Invalid Number");
                                    }
                                    if (boo) {

                                        t1.setText("Antilog to the Base e of " + s8 + " is : ");

                                        // Raises e to d6: for "2bar.699", d6 = -1.301 and r is
                                        // about 0.2722.
                                        r = Math.pow(Math.E, d6);       //antiloge inbuilt method example

                                        if (apprx.isChecked()) {     //approximate method
                                            r = fragment_calc.round(r, 10000.0);
                                        }

                                        // A zero result also appears when pow underflows, as for
                                        // an exponent of -1000.
                                        if (r == 0) {
                                            Toast.makeText(getContext(), "Uncheck the Approximate Value to get a Accurate Answer", Toast.LENGTH_SHORT).show();
                                        }

                                        t2.setText(Double.toString(r));
                                        t2Lay.setErrorEnabled(false);

                                        // Leaves the handler after the first successful
                                        // conversion, so no later 'b' in the text is processed.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Plain input for the antilog has no sign check: zero and negative
                        // exponents are valid here, unlike the log handlers.
                        try {
                            boo=true;
                            num = Double.valueOf(n);

                        }catch (Exception e){
                            boo=false;
                            t2Lay.setError("Invalid Number");
                        }


                        if (boo){
                            t1.setText("Antilog to the Base e of "+n+" is : ");

                                    // Large exponents overflow to Infinity, which Double.toString
                                    // displays as "Infinity".
                                    r=Math.pow(Math.E,num);

                                    if (apprx.isChecked()){     //approximate method
                                        r=fragment_calc.round(r, 10000.0);
                                    }

                                    if (r==0){
                                        Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();
                                    }



                                    t2.setText(Double.toString(r));
                            t2Lay.setErrorEnabled(false);

                        }

                    }
                }
        }});





        log10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t2Lay.setHintEnabled(false);
                k++;
                if (k % 5 == 0) {
                    Toast.makeText(getContext(), "Showing Ad. Please Wait", Toast.LENGTH_SHORT).show();
                    interstitial_Ad.showAd();
                }

                assert (t2 != null);
                n = t2.getText().toString();
                if (n.equalsIgnoreCase("")) {
                    t2Lay.setError("Enter a Number");
                } else {
                    if (n.contains("or")) {
                        for (l = 0; l < n.length(); l++) {
                            if (n.charAt(l) == 'o') {
                                n = n.substring(0, l).trim();
                                break;
                            }
                        }
                    }

                    try{
                        num=Double.valueOf(n);
                        // Zero and negative inputs are turned into the same exception a bad parse
                        // raises, so one catch handles both.
                        if (num <= 0) throw new NumberFormatException(n);
                        boo=true;
                    }catch (Exception e){
                        boo=false;
                        t2Lay.setError("Invalid Number for Log");
                    }

                if (boo){
                    t1.setText("Log to the Base 10 of "+n+" is : ");

                        // Exact powers of ten give whole results: 1000 gives 3.0.
                        r = Math.log10(num);        //log10inbuilt method example

                    if (apprx.isChecked()){     //approximate method
                        r=(Math.round(r*10000))/10000.0;
                    }

                    if (r >= 0) {
                        t2.setText(Double.toString(r));

                        t2Lay.setErrorEnabled(false);

                        if (r==0){Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();}
                    }
                    else if (barValue.isChecked()) {       //bar value
                        // Unlike the natural log branch, this uses the fields, so d1, d2 and s1 to
                        // s3 keep their values after the click. For r = -0.5: d1 = 0, d2 = 0.5,
                        // then d1 = 1 and d2 = 0.5, giving "-0.5 or 1bar.5".
                        d1 = (int) r;
                        d2 = Math.abs(r - d1);
                        d1 = Math.abs(d1);
                        d1 = d1 + 1;
                        d2 = Math.abs(d2 - 1.0);
                        d2 = (Math.round(d2 * 10000)) / 10000.0;
                        // Carries a fractional part that rounds up to 1.0 into the whole part, so
                        // a log of exactly -2 gives "2bar.0" rather than "3bar.0".
                        if (d2 == 1.0) { d1 = d1 - 1; d2 = 0.0; }
                        s1 = Integer.toString(d1);
                        s1 = s1.concat("bar.");
                        s2 = new DecimalFormat("0.0###", DecimalFormatSymbols.getInstance(Locale.US)).format(d2);
                        s2 = s2.substring(2);
                        s3 = s1.concat(s2);
                        t2.setText(Double.toString(r) + " or " + s3);
                        t2Lay.setErrorEnabled(false);
                    }

                    else{
                        if (r==0){Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();}
                        t2.setText(Double.toString(r));
                        t2Lay.setErrorEnabled(false);
                    }

                }}
            }
        });

        alog10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t2Lay.setHintEnabled(false);
                k++;
                if (k%5==0){Toast.makeText(getContext(),"Showing Ad. Please Wait",Toast.LENGTH_SHORT).show();
                    interstitial_Ad.showAd();
                }
                assert(t2!=null);
                n=t2.getText().toString();
                if (n.equalsIgnoreCase("")){
                    t2Lay.setError("Enter a Number");
                }
                else {
                    if (n.contains("or")){
                        for (l = 0; l<n.length(); l++){
                            if (n.charAt(l)=='o'){
                                n=n.substring(0,l).trim();
                                break;
                            }
                        }
                    }
                    if (n.contains("bar")){
                        for(int i=0;i<n.length();i++){
                            if (n.charAt(i)=='b'){
                                // Parses the bar text the same way as the natural antilog handler:
                                // "2bar.699" gives s4 = "2" and s5 = "0.699".
                                s4=n.substring(0,i);
                                try {
                                    s5="0."+n.substring(i+4);
                                    d4=Integer.valueOf(s4);
                                    d5=Double.valueOf(s5);
                                    boo=true;

                                }catch (Exception e){
                                    boo=false;
                                    t2Lay.setError("Invalid Number");
                                }

                                if (boo){
                                    // d4 is not negated: the sign is added to the sum, so
                                    // "2bar.699" gives d4 = 1, then 1 + 0.301, then "-1.301".
                                    d4=d4-1;

                                    d5=Math.abs(d5-1.0);
                                    d5=(Math.round(d5*10000))/10000.0;
                                    s8=Double.toString(-Math.round((d4+d5)*10000)/10000.0);
                                    // Not guarded, since s8 comes from Double.toString of a
                                    // computed value.
                                    d6=Double.valueOf(s8);

                                    t1.setText("Antilog to the Base 10 of " + s8 + " is : ");

                                            // For "2bar.699", d6 = -1.301 and 10 to that power is
                                            // about 0.05, the number whose log produced that bar
                                            // form.
                                            r = Math.pow(10.0, d6);     //antilog10 inbuilt method example
                                    if (apprx.isChecked()){     //approximate method
                                        r=fragment_calc.round(r, 10000.0);
                                    }
                                    if (r==0){
                                        Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();
                                    }
                                    t2.setText(Double.toString(r));
                                    t2Lay.setErrorEnabled(false);

                                    return;

                                }
                            }
                        }
                    }
                    else {
                        try {
                            // Any parsable number is accepted as the exponent, including zero and
                            // negatives.
                            num = Double.valueOf(n);
                            boo = true;
                        } catch (Exception e) {
                            boo = false;
                            t2Lay.setError("Invalid Number");
                        }


                        if (boo){
                        t1.setText("Antilog to the Base 10 of "+n+" is : ");

                                // 10 to the num: an input of 2 gives 100.0, and -1.30103 gives
                                // about 0.05.
                                r=Math.pow(10.0,num);

                        if (apprx.isChecked()){     //approximate method
                            r=fragment_calc.round(r, 10000.0);
                        }
                        if (r==0){
                            Toast.makeText(getContext(),"Uncheck the Approximate Value to get a Accurate Answer",Toast.LENGTH_SHORT).show();
                        }


                                t2.setText(Double.toString(r));
                        t2Lay.setErrorEnabled(false);
                        }


                    }
                }

            }
        });
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the two text views; the ad counter, the validity flag and any error
                // shown on the input layout stay as they were.
                t2.setText("");
                t1.setText("");
            }
        });

        // The listeners above capture the views found in this layout, so they act only on this
        // inflated view.
        return rootView;
    }

}
