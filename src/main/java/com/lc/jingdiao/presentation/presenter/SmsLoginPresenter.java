/*
 * Wires two use cases, a login and a code request, to view callbacks kept apart by observer.
 * Code-request replies go to onGetCodeSuccess or onGetCodeFail, login replies go to onSuccess or
 * onFail, and both use the same 200, 300/500 and fallback split on the body code.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.domain.usercase.GetMsgCode;
import com.lc.jingdiao.domain.usercase.GetSmsLogin;
import com.lc.jingdiao.presentation.rule.SmsLoginRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

/**
 * Presenter for SMS login: fetches a verification code and logs in with mobile, code and token.
 */
public class SmsLoginPresenter extends BasePresenter<SmsLoginRule.V> implements SmsLoginRule.P {


    private final GetSmsLogin getSmsLogin;

    private final GetMsgCode getMsgCode;

    public SmsLoginPresenter(GetSmsLogin getSmsLogin, GetMsgCode getMsgCode) {
        // Both dependencies are checked here, so detach can dispose them without null checks.
        this.getSmsLogin = Preconditions.checkNotNull(getSmsLogin, "getSmsLogin is null");
        this.getMsgCode = Preconditions.checkNotNull(getMsgCode, "getMsgCode is null");
    }

    @Override
    public void detach() {
        getSmsLogin.dispose();
        getMsgCode.dispose();
    }


    @Override
    public void getSmsLodin(String mobile, String code, String token) {
        // Despite its name, GetMsgObserver handles the LoginBean login reply, not the SMS code.
        getSmsLogin.execute(new GetMsgObserver(), new GetSmsLogin.RequestValue(mobile, code, token));
    }

    @Override
    public void getCode(String mobile) {
        // Code replies are handled separately, so the view can update the code button without
        // touching the login state.
        getMsgCode.execute(new GetCodeMsgObserver(), new GetMsgCode.RequestValue(mobile));
    }


    private final class GetCodeMsgObserver extends DisposableObserver<Response<SuccessBean>> {
        @Override
        public void onNext(Response<SuccessBean> response) {
            if (response.code() == 200 && response.body().getCode() == 200) {
                getView().onGetCodeSuccess(response.body(), response.body().getMsg(), 0);
            } else if (response.body() != null && (response.body().getCode() == 300 || response.body().getCode() == 500)) {
                getView().onGetCodeFail(response.body().getMsg());
            } else {
                getView().onGetCodeFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            // A transport error on the code request goes to onFail, the login failure callback,
            // not onGetCodeFail, so the view sees it where login errors appear.
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");

        }

        @Override
        public void onComplete() {
        }
    }

    private final class GetMsgObserver extends DisposableObserver<Response<LoginBean>> {
        @Override
        public void onNext(Response<LoginBean> response) {
            // The whole LoginBean goes to the view with tag 0; only body codes 300 and 500 show
            // the server's message.
            if (response.code() == 200 && response.body().getCode() == 200) {
                getView().onSuccess(response.body(), response.body().getMsg(), 0);
            } else if (response.body() != null && (response.body().getCode() == 300 || response.body().getCode() == 500)) {
                getView().onFail(response.body().getMsg());
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");

        }

        @Override
        public void onComplete() {
        }
    }


}
