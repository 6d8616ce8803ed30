package com.welvono.gallaryphotovideogallary.Other_Class;

import com.welvono.gallaryphotovideogallary.Model.Album;

import java.io.File;
import java.util.ArrayList;

/**
 * Values shared between screens, and the check that their moves share.
 */
public class Glob {
    /**
     * Filled by Filewalker with the files of a hidden folder.
     */
    public static ArrayList<Album> fileList = new ArrayList<>();
    public static int intCount = 0;
    public static int intViewPagerPosition = 0;
    public static boolean blnMove = false;
    public static boolean blnCopy = false;
    /**
     * The folder on external storage that unhidden files go to.
     */
    public static String app_name = "Gallery";
    /**
     * Dot-folders under the storage root, which the media scanner skips. Each begins with "/"
     * because it is appended to the root path as it is.
     */
    public static String strHiddenImageFolderName = "/.HiddenImages";
    public static String strHiddenVideoFolderName = "/.HiddenVideos";

    /**
     * True when copy is a whole copy of file standing beside it, so that file may go. A failed
     * copy, or a copy that is the file itself, leaves it false.
     */
    public static boolean isWholeCopy(File file, File copy) {
        return file.exists() && copy.isFile() && !copy.equals(file) && copy.length() == file.length();
    }
}
