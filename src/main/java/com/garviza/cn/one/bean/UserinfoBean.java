/*
 * Read-only user profile with contact details, money balances kept as strings and a robot count;
 * id_card is the only field with a setter, so it is the only value callers can change.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class UserinfoBean implements Serializable {
    private String id_card;
    private int robot_count;
    private String mobile;
    private String invite_code;
    private String avatar;
    private String money;
    private String freeze_money;
    private String over_money;
    private String wx_image;
    private String ali_image;
    private String name;


    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getMoney() {
        return money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public String getWx_image() {
        return wx_image;
    }

    public String getAli_image() {
        return ali_image;
    }

    public String getOver_money() {
        return over_money;
    }

    public String getName() {
        return name;
    }

    public String getId_card() {
        return id_card;
    }

    /**
     * Stores the value as given, with no checks, so null or empty text is kept.
     */
    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getRobot_count() {
        return robot_count;
    }
}
