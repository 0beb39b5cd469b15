package com.ixsanor.drama.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VTBTimeUtils {

    /** The current time as digits (yyyyMMddHHmmssSSS), used in names of saved files. */
    public static String currentDateParserLong() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
