/*
 * Response payload for ApplyingRobotFragment: Gson fills list from the response's data object, and
 * the adapter renders each ListBean as one row.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;
import java.util.List;

public class MyRobotBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row of the list; every field is private with only a getter, so values arrive only
     * through deserialization.
     */
    public static class ListBean implements Serializable {

        private int id;
        private int status;
        private int type;
        private String total;
        private int number;
        private String expire_time;
        private String createtime;

        public int getId() {
            return id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getType() {
            return type;
        }

        public int getNumber() {
            return number;
        }

        public String getTotal() {
            return total;
        }
    }
}
