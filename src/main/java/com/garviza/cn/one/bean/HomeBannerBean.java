/*
 * Holds one banner entry's path, read-only.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {

    private String path;

    public String getPath() {
        return path;
    }
}
