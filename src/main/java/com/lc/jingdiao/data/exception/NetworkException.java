/*
 * Checked exception for network failures, with or without a message.
 */
package com.lc.jingdiao.data.exception;

/**
 * 网络异常
 */

public class NetworkException extends Exception {

    public NetworkException() {
        super();
    }

    public NetworkException(String msg){
        super(msg);
    }
}
