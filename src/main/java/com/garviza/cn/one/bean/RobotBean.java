/*
 * Read-only list of robot offers, each ListBean holding a price, a days string, a money range from
 * start_money to end_money as longs, and a number; ServiceHomeBean nests one as robot.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;
import java.util.List;

public class RobotBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }


    public static class ListBean implements Serializable {

        private long price;
        private String days;
        private long start_money;
        private long end_money;
        private int number;

        public long getPrice() {
            return price;
        }

        public String getDays() {
            return days;
        }

        public long getStart_money() {
            return start_money;
        }

        public long getEnd_money() {
            return end_money;
        }

        public int getNumber() {
            return number;
        }

    }
}
