package com.ixsanor.drama.entitys;

import java.io.Serializable;

/**
 * One part of an info entry: type "0" is a text paragraph, any other type an image address.
 */
public class ContentEntity implements Serializable {
    private String type;
    private String ct;

    public String getType() {
        return type;
    }

    public String getCt() {
        return ct;
    }
}
