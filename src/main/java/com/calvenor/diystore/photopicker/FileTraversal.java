/*
 * Mutable folder record that Util.groupImagesByFolder returns in a list; imagePaths starts empty,
 * so it is non-null unless the public field is reassigned.
 */
package com.calvenor.diystore.photopicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One image folder: its name and the paths of the images in it.
 */
public class FileTraversal {
    public String folderName;
    public List<String> imagePaths = new ArrayList<String>();
}
