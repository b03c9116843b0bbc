/*
 * Read-only login result pairing a token with the user's UserinfoBean.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String token;
    private UserinfoBean userinfo;

    public String getToken() {
        return token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }
}
