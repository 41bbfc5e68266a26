/*
 * Logs in with an SMS verification code. RequestValue holds value, verification and token, all
 * null-checked, and buildUseCaseObservable calls repository.getSmsLogin with them, returning a
 * Response<LoginBean> stream.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  短信验证码登录
 */

public class GetSmsLogin extends BaseUseCase<GetSmsLogin.RequestValue, Response<LoginBean>> {
    private Repository repository;

    public GetSmsLogin(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<LoginBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The arguments go in the order value, verification, token, which matches the constructor
        // parameters even though the fields are assigned token first.
        return repository.getSmsLogin(requestValue.value,requestValue.verification,requestValue.token);
    }

    public static class RequestValue {
        final String value;
        String token;
        String verification;

        /**
         * token is checked before verification, so when both are null the token check runs first.
         */
        public RequestValue(String value,String verification,String token) {
            this.value = Preconditions.checkNotNull(value);
            this.token = Preconditions.checkNotNull(token);
            this.verification = Preconditions.checkNotNull(verification);
        }
    }
}
