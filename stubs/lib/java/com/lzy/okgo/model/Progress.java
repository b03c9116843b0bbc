// Stand-in for the OkGo HTTP library: upload progress, status is the percent sent (0..100).
package com.lzy.okgo.model;

public class Progress {
    public int status;
}
