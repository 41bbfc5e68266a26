/*
 * Sends a mobile number and password through the GetLogin use case and reports the outcome to the
 * login view. getLogin packs both strings into a RequestValue and runs the use case with a new
 * GetLoginObserver on each call, and detach disposes the use case.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.domain.usercase.GetLogin;
import com.lc.jingdiao.presentation.rule.LoginRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

/**
 * 登录的presenter
 */

public class LoginPresenter extends BasePresenter<LoginRule.V>implements LoginRule.P {

    private final GetLogin getLogin;

    public LoginPresenter(GetLogin getLogin){
        this.getLogin = Preconditions.checkNotNull(getLogin,"getLogin is null");
    }

    @Override
    public void detach() {
        this.getLogin.dispose();
    }

    @Override
    public void getLogin(String mobile,String passWord){
        this.getLogin.execute(new GetLoginObserver(),new GetLogin.RequestValue(mobile,passWord));
    }

    private final class GetLoginObserver extends DisposableObserver<Response<LoginBean>> {

        @Override
        public void onNext(Response<LoginBean> response) {
                // Unlike the news list, this shows the server's own msg both on success and on
                // body codes 300 or 500. HTTP 200 with body code 200 sends the LoginBean to
                // onSuccess with tag 0. Other replies, say HTTP 502, fall to the fixed network
                // message.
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

}
