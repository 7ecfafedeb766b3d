package com.ixtadex.missu.bean;

import java.io.Serializable;

/**
 * A photo of the user's own album.
 */
public class ListImageBean implements Serializable {
    private int id;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
