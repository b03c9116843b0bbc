/*
 * Keeps the current UserinfoBean, handing out a blank placeholder until setUserInfo is called.
 */
package com.garviza.cn.one.global;

import android.content.Context;

import com.garviza.cn.one.bean.UserinfoBean;

public class CommonJCData {
    private Context context;
    public CommonJCData(Context context){
        this.context = context;
    }
    private UserinfoBean userInfo;

    /**
     * With nothing set, each call returns a new empty UserinfoBean that is not stored, so changes
     * made to it, such as setId_card, are lost.
     */
    public UserinfoBean getUserInfo() {
        if (userInfo == null){
            return new UserinfoBean();
        } else {
            return userInfo;
        }
    }

    public void setUserInfo(UserinfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
