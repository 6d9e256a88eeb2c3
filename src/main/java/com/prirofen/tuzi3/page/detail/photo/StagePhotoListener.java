/*
 * Declares one callback that receives the index of a selected photo.
 */
package com.prirofen.tuzi3.page.detail.photo;

public interface StagePhotoListener {
    void onPhotoSelected(int whichPhoto);
}
