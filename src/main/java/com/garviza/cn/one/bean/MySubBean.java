/*
 * Read-only payload pairing a count with a list of entries, each holding a mobile number, avatar
 * and robot_count; count is a separate field, so it need not equal the list's size.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;
import java.util.List;

public class MySubBean implements Serializable {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String mobile;
        private String avatar;
        private int robot_count;

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRobot_count() {
            return robot_count;
        }

    }
}
