/*
 * Pairs a storage path with a selection flag that starts false.
 */
package com.example.user.yesca.Model;

public class CustomGallery {
    public String sdcardPath;
    public boolean isSeleted = false;
}
