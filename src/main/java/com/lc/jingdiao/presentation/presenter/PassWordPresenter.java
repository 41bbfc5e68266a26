/*
 * Handles two account requests for one view. One sets a password, sending mobile, password,
 * verification code and token through GetPassWord. The other requests a verification code for a
 * mobile number through GetMsgCode. Each call starts its use case with a fresh observer: the
 * password observer answers through onSuccess/onFail and the code observer through
 * onGetCodeSuccess/onGetCodeFail, so the view can keep the two flows apart. detach disposes both
 * use cases.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.domain.usercase.GetMsgCode;
import com.lc.jingdiao.domain.usercase.GetPassWord;
import com.lc.jingdiao.presentation.rule.PassWordRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

/**
 * 密码及验证码的presenter
 */

public class PassWordPresenter extends BasePresenter<PassWordRule.V>implements PassWordRule.P {

    final GetPassWord getPassWord;

    private final GetMsgCode getMsgCode;

    /**
     * Both use cases pass through Preconditions.checkNotNull, and the values that call returns are
     * what get stored.
     */
    public PassWordPresenter(GetPassWord getPassWord,GetMsgCode getMsgCode){
        this.getPassWord = Preconditions.checkNotNull(getPassWord,"getPassWord is null");
        this.getMsgCode = Preconditions.checkNotNull(getMsgCode,"getMsgCode is null");
    }

    @Override
    public void detach() {
        this.getPassWord.dispose();
        this.getMsgCode.dispose();
    }

    @Override
    public void getPassWord(String mobile,String passWord,String code,String token){
        this.getPassWord.execute(new GetPasswordObserver(),new GetPassWord.RequestValue(mobile,passWord,code,token));
    }

    @Override
    public void getCode(String mobile){
        this.getMsgCode.execute(new GetCodeMsgObserver(),new GetMsgCode.RequestValue(mobile));
    }

    private final class GetPasswordObserver extends DisposableObserver<Response<SuccessBean>> {

        @Override
        public void onNext(Response<SuccessBean> response) {
                // HTTP 200 with body code 200 passes the SuccessBean and its msg to onSuccess.
                // Codes 300 or 500 show the server's msg. Anything else, e.g. HTTP 200 with code
                // 401, gets the fixed network message.
                if(response.code()==200&&response.body().getCode()==200){
                    //ui界面处理网数据成功状态
                    getView().onSuccess(response.body(),response.body().getMsg(),0);
                }else if(response.body()!=null&&(response.body().getCode()==300||response.body().getCode()==500)){
                    //ui界面处理网数据失败的状态
                    getView().onFail(response.body().getMsg());
                }else {
                    //ui界面处理网数据失败的状态
                    getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
                }
        }

        @Override
        public void onError(Throwable e) {
            //ui界面处理网数据失败的状态
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        @Override
        public void onComplete() {

        }
    }

    private final class GetCodeMsgObserver extends DisposableObserver<Response<SuccessBean>> {

        @Override
        public void onNext(Response<SuccessBean> response) {
            // The same three-way split as the password reply, but routed to the code-specific
            // callbacks, with tag 0 on success.
            if(response.code()==200&&response.body().getCode()==200){
                //ui界面处理网数据成功状态
                getView().onGetCodeSuccess(response.body(),response.body().getMsg(),0);
            }else if(response.body()!=null&&(response.body().getCode()==300||response.body().getCode()==500)){
                //ui界面处理网数据失败的状态
                getView().onGetCodeFail(response.body().getMsg());
            }else {
                //ui界面处理网数据失败的状态
                getView().onGetCodeFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        /**
         * Errors signalled by the stream go to onFail with the fixed message.
         */
        @Override
        public void onError(Throwable e) {
            //ui界面处理网数据失败的状态
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");

        }

        @Override
        public void onComplete() {

        }
    }

}
