package com.ralvodex.adboost.model;

import java.io.Serializable;

/**
 * An ad video (a YouTube link).
 */
public class VideoInfo implements Serializable {
    public String videourl;
}
