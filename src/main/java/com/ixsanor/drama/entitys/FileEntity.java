package com.ixsanor.drama.entitys;

import java.io.File;

/** A local file listed by the cast and transfer screens. */
public class FileEntity {
    private final File file;

    public FileEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
