package com.ixsanor.drama;

/** Ids of the bindable variables, numbered as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
    public static final int _all = 0;
    public static final int OnClickListener = 1;
    public static final int device = 2;
    public static final int fileEntity = 3;
    public static final int isSelected = 4;
    public static final int onClickListener = 5;
}
