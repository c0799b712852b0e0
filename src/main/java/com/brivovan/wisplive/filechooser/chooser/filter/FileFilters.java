package com.brivovan.wisplive.filechooser.chooser.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.Comparator;

/**
 * The filters and the order of a folder listing: visible folders, visible files, by name.
 */
public class FileFilters {

    public static FileFilter dirFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return file.isDirectory() && !file.getName().startsWith(".");
        }
    };

    public static FileFilter fileFilter = new VisibleFileFilter();

    public static Comparator<File> comparator = new Comparator<File>() {
        @Override
        public int compare(File a, File b) {
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };
}
