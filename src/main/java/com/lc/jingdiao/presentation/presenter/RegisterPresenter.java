/*
 * Registration screen presenter that sends an SMS code request and a registration request through
 * two injected use cases and turns each Retrofit response into calls on the attached view. Each
 * request gets a fresh DisposableObserver whose onNext sorts the response three ways: HTTP 200
 * with body code 200 is success, body code 300 or 500 relays the server's message, and anything
 * else shows one fixed fallback text. onError shows that same text. The int passed to onSuccess
 * tags which request produced the result. detach disposes both use cases.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.domain.usercase.GetMsgCode;
import com.lc.jingdiao.domain.usercase.GetRegister;
import com.lc.jingdiao.presentation.rule.RegisterRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class RegisterPresenter extends BasePresenter<RegisterRule.V> implements RegisterRule.P {
    private final GetMsgCode getMsgCode;

    private final GetRegister getRegister;

    public RegisterPresenter(GetMsgCode getMsgCode, GetRegister getRegister) {
        // Null checks run at construction, so a wiring mistake fails when the presenter is built
        // rather than on the first button press.
        this.getMsgCode = Preconditions.checkNotNull(getMsgCode, "getMsgCode is null");
        this.getRegister = Preconditions.checkNotNull(getRegister, "getRegister is null");
    }

    @Override
    public void detach() {
        // Every request in this presenter goes through one of these two use cases, so this is the
        // one teardown point for both.
        getMsgCode.dispose();
        getRegister.dispose();
    }

    @Override
    public void getMsgCode(String mobile) {
        // A new observer is built for each call, so repeated code requests never share observer
        // state; results arrive at the view as onSuccess with tag 0 or as onFail.
        getMsgCode.execute(new GetMsgObserver(), new GetMsgCode.RequestValue(mobile));
    }

    @Override
    public void getRegister(String mobile, String password, String RepeatPwd, String code, String ischeck_agreement, String token) {
        // Arguments are forwarded in order. Results go to onRegisterSuccess and onRegisterFail
        // rather than onSuccess and onFail, so the view can tell a registration outcome from a
        // code-request outcome.
        getRegister.execute(new GetRegisterObserver(), new GetRegister.RequestValue(mobile, password, RepeatPwd, code, ischeck_agreement, token));
    }

// -------具体操作-------

    private final class GetMsgObserver extends DisposableObserver<Response<SuccessBean>> {
        @Override
        public void onNext(Response<SuccessBean> response) {
            // Success needs both checks: HTTP 200 and body code 200. For example, HTTP 200 with
            // body code 300 falls to the next branch and shows the server's msg, while HTTP 502
            // with no body matches neither code branch and shows the fallback.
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
            // A failure with no HTTP response at all, such as a dropped connection, ends up with
            // the same fallback text as an unrecognised body code.
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");

        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Unlike GetMsgObserver, it hands the view getData() instead of the whole body, tagged 1.
     */
    private final class PostJsonObserver extends DisposableObserver<Response<UserRoot>> {
        @Override
        public void onNext(Response<UserRoot> response) {
            if (response.code() == 200 && response.body().getCode() == 200) {
                getView().onSuccess(response.body().getData(), response.body().getMsg(), 1);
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

    private final class PostMapObserver extends DisposableObserver<Response<UserRoot>> {
        @Override
        public void onNext(Response<UserRoot> response) {
            if (response.code() == 200 && response.body().getCode() == 200) {
                getView().onSuccess(response.body().getData(), response.body().getMsg(), 2);
            } else if (response.code() == 200 && (response.body().getCode() == 300 || response.body().getCode() == 500)) {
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

    /**
     * Same branch logic as PostMapObserver, but the tag passed to onSuccess is 3.
     */
    private final class UpdatePicObserver extends DisposableObserver<Response<UserRoot>> {
        @Override
        public void onNext(Response<UserRoot> response) {
            if (response.code() == 200 && response.body().getCode() == 200) {
                getView().onSuccess(response.body().getData(), response.body().getMsg(), 3);
            } else if (response.code() == 200 && (response.body().getCode() == 300 || response.body().getCode() == 500)) {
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

    private final class GetRegisterObserver extends DisposableObserver<Response<LoginBean>> {
        @Override
        public void onNext(Response<LoginBean> response) {
            if (response.code() == 200 && response.body().getCode() == 200) {
                // Tag 0 here does not clash with the code request's tag 0, because this result
                // goes to a different view callback.
                getView().onRegisterSuccess(response.body(), response.body().getMsg(), 0);
            } else if (response.body() != null && (response.body().getCode() == 300 || response.body().getCode() == 500)) {
                getView().onRegisterFail(response.body().getMsg());
            } else {
                getView().onRegisterFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            getView().onRegisterFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        @Override
        public void onComplete() {
        }
    }

}
