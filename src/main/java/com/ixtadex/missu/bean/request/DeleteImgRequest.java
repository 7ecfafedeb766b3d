/*
 * Carries the id of a single image to delete.
 */
package com.ixtadex.missu.bean.request;

public class DeleteImgRequest {
    private String imageId;

    public DeleteImgRequest(String imageId) {
        this.imageId = imageId;
    }
}
