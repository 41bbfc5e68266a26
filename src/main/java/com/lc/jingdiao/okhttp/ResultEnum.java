/*
 * Failure severity for callbacks; the handlers shown pass only Error or Warning.
 */
package com.lc.jingdiao.okhttp;

public enum ResultEnum {

    Error,Warning,InvalidUser,Login_Expired, Unknow, Other;

}
