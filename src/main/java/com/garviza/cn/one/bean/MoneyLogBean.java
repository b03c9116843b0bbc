/*
 * Read-only record of one money log entry: an amount, the balance after it, a numeric createtime
 * and a type name.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class MoneyLogBean implements Serializable {

    private String money;
    private String after;
    private long createtime;
    private String typename;

    public String getMoney() {
        return money;
    }

    public String getAfter() {
        return after;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getTypename() {
        return typename;
    }
}
