package com.ralvodex.adboost.model;

import java.io.Serializable;

/**
 * An ad image: imgtype "l" (1024x500), "s" (500x500) or "p" (480x854); imgurl is relative to
 * AppConfig.serverDomain or absolute.
 */
public class SelfImageInfo implements Serializable {
    public String imgurl;
    public String imgtype;
}
