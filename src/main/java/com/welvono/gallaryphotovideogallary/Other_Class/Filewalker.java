package com.welvono.gallaryphotovideogallary.Other_Class;

import com.welvono.gallaryphotovideogallary.Model.Album;

import java.io.File;

/**
 * Lists the files under a folder into Glob.fileList.
 */
public class Filewalker {

    /**
     * Adds every file under path, going down into folders. A folder that does not exist adds
     * nothing.
     */
    public void walk(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file.getAbsolutePath());
            } else {
                Album album = new Album();
                album.strImagePath = file.getAbsolutePath();
                album.name = file.getName();
                Glob.fileList.add(album);
            }
        }
    }
}
