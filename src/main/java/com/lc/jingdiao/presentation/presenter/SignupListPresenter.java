/*
 * Presenter that runs a single sign-up list query through the GetSignUpList use case and reports
 * to the view. Unlike the code-based presenters, the server's outcome here is a string success
 * flag, and both success and failure messages are fixed strings rather than server text.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.SignUpListBean;
import com.lc.jingdiao.domain.usercase.GetSignUpList;
import com.lc.jingdiao.presentation.rule.SignUpListRule;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class SignupListPresenter extends BasePresenter<SignUpListRule.V> implements SignUpListRule.P {
    /**
     * The field is public, non-final and not null-checked, so a null use case only fails later,
     * when getSignUpList or detach runs.
     */
    public GetSignUpList getSignUpList;

    public SignupListPresenter(GetSignUpList getSignUpList) {
        this.getSignUpList = getSignUpList;
    }

    @Override
    public void detach() {
        getSignUpList.dispose();
    }


    @Override
    public void getSignUpList(String keys) {
        // keys is passed through unchanged. Each call gets its own observer, and the view receives
        // onSuccess with tag 0 or onFail.
        getSignUpList.execute(new GetSignUpListObserver(), new GetSignUpList.RequestValue(keys));
    }

// -------具体操作-------

    private final class GetSignUpListObserver extends DisposableObserver<Response<SignUpListBean>> {
        @Override
        public void onNext(Response<SignUpListBean> response) {
            // The flag is compared as a string. "1" is success, "0" and "-1" show the fixed
            // failure text, and any other value, such as "2", shows the network fallback.
            if (response.code() == 200 && response.body().getSuccess().equals("1")) {
                getView().onSuccess(response.body(), "成功", 0);
            } else if (response.body() != null && (response.body().getSuccess().equals("0") || response.body().getSuccess().equals("-1"))) {
                getView().onFail("失败");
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
