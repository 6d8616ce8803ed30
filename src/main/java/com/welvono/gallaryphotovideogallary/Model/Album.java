package com.welvono.gallaryphotovideogallary.Model;

/**
 * One album (bucket) or one file in a list. id is the bucket id, coverId the media id of its
 * first image, strImagePath a file path and count how many more files the bucket holds.
 */
public class Album {
    public String id;
    public String name;
    public long coverId;
    public String strImagePath;
    public int count;
}
