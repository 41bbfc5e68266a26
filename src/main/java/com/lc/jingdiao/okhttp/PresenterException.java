package com.lc.jingdiao.okhttp;

/**
 * Error becomes a thrown QiChenException; Warning and every other ResultEnum value return without
 * effect.
 */
public class PresenterException {


    /**
     * @param url        请求的路径
     * @param resultType 错误类型的 枚举
     * @param FaileCode  异常的code
     * @param ErrMessage 异常的信息
     * @param json       请求参数的 json
     * @param result     返回的结果
     */
    public static void CaptureException(String url, ResultEnum resultType, String FaileCode, String ErrMessage, String json, String result) throws QiChenException {

        if (resultType == ResultEnum.Warning) {
            return;
        }
        if (resultType == ResultEnum.Error) {
            throw new QiChenException(url, resultType, FaileCode, ErrMessage, json, result);
        }
    }

}
