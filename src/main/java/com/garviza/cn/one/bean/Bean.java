/*
 * Generic response wrapper whose code decides the outcome: 1 is success, 0 is error and 401 is
 * expired login, so any other code, such as 500, makes all three checks false.
 */
package com.garviza.cn.one.bean;

import java.io.Serializable;

public class Bean<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
    /**
     * 请求成功
     */
    public boolean isSuccess(){
        return code == 1;
    }

    /**
     * 请求失败
     */
    public boolean isError(){
        return code == 0;
    }

    /**
     * 登陆过期
     */
    public boolean isLoginExpired(){
        return code == 401;
    }

}
