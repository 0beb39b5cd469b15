/*
 * Exposes one shared constant, the boxed Boolean true.
 */
package com.ixsanor.drama;

public final class BooleanConstants {
    public static final Boolean trueValue = Boolean.TRUE;
}
