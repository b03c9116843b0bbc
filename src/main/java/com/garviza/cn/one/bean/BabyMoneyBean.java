/*
 * Read-only holder for the fund figures BabyFragment displays; with no setters, its fields get
 * values only by reflection such as Gson, and rate must be numeric text because it is parsed as a
 * float.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class BabyMoneyBean implements Serializable {

    private String fund;
    private String yestoday_fund;
    private String cumulative_income;
    private String rate;

    public String getFund() {
        return fund;
    }

    public String getYestoday_fund() {
        return yestoday_fund;
    }

    public String getCumulative_income() {
        return cumulative_income;
    }

    public String getRate() {
        return rate;
    }

}
