/*
 * Accepts only regular files whose names do not begin with a dot, so directories are rejected too.
 */
package com.brivovan.wisplive.filechooser.chooser.filter;

import java.io.File;
import java.io.FileFilter;

final class VisibleFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && !name.startsWith(".");
    }

}
