/*
 * Exposes one constant, the package-scoped C2D message permission name, as a string.
 */
package com.DorraTor.Ads;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.DorraTor.Ads.permission.C2D_MESSAGE";
    }
}
