/*
 * Read-only home screen payload combining an announcement, three counters, contact and download
 * strings, bank details, a nested RobotBean and a banner list of HomeBannerBean.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceHomeBean implements Serializable {

    private String announcement;
    private int user_number;
    private int run_number;
    private int day_add;
    private String wx_code;
    private String downloadurl;
    private String wx_image;
    private String bankname;
    private String banknumber;
    private String card_holder;
    /**
     * robot is public, so callers can read it directly as well as through getRobot; both give the
     * same reference.
     */
    public RobotBean robot;
    /**
     * Each banner entry carries only a path.
     */
    private List<HomeBannerBean> baner;

    public RobotBean getRobot() {
        return robot;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public List<HomeBannerBean> getBaner() {
        return baner;
    }

    public int getDay_add() {
        return day_add;
    }

    public int getRun_number() {
        return run_number;
    }

    public int getUser_number() {
        return user_number;
    }

    public String getWx_code() {
        return wx_code;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getWx_image() {
        return wx_image;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBanknumber() {
        return banknumber;
    }

    public String getCard_holder() {
        return card_holder;
    }
}
