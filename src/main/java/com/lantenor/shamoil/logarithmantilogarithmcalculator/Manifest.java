/*
 * Exposes one permission name, scoped to this app's package, as a string constant.
 */
package com.lantenor.shamoil.logarithmantilogarithmcalculator;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.lantenor.shamoil.logarithmantilogarithmcalculator.permission.C2D_MESSAGE";
    }
}
