/*
 * Checks that the response wrapper's three status flags follow its code field after Gson parsing.
 * Code 1 reads as success, 0 as error and 401 as expired login, and each code sets exactly one
 * flag.
 */
package com.garviza.cn.one.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BeanTest {

    @Test
    public void codesReadAsSuccessErrorOrExpiredLogin() {
        int[] codes = {1, 0, 401};
        for (int i = 0; i < codes.length; i++) {
            // The TypeToken keeps the generic parameter for Gson. data is null, so only code
            // drives the flags.
            Bean<Object> bean = new Gson().fromJson("{\"code\":" + codes[i] + ",\"msg\":\"m\",\"data\":null}",
                    new TypeToken<Bean<Object>>() {
                    }.getType());
            // i indexes codes, so in each pass exactly one of the three asserts expects true.
            assertEquals(i == 0, bean.isSuccess());
            assertEquals(i == 1, bean.isError());
            assertEquals(i == 2, bean.isLoginExpired());
        }
    }
}
