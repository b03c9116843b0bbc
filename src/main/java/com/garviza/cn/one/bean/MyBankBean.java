/*
 * Read-only bank account record holding the bank name, opening bank and account number as strings.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class MyBankBean implements Serializable {

    private String bankname;
    private String opening_bank;
    private String account;

    public String getBankname() {
        return bankname;
    }

    public String getOpening_bank() {
        return opening_bank;
    }

    public String getAccount() {
        return account;
    }
}
