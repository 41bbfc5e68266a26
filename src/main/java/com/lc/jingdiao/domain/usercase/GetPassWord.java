/*
 * Changes a password. RequestValue gathers phone, password, verification and token, null-checking
 * each one, and buildUseCaseObservable forwards all four to repository.getPassWord in that fixed
 * order, returning a Response<SuccessBean> stream.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  修改密码
 */

public class GetPassWord extends BaseUseCase<GetPassWord.RequestValue, Response<SuccessBean>> {
    private Repository repository;

    public GetPassWord(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<SuccessBean>> buildUseCaseObservable(RequestValue requestValue) {
        // All four arguments are Strings, so the order phone, password, verification, token is
        // kept only by this call and the repository signature.
        return repository.getPassWord(requestValue.phone,requestValue.password,requestValue.verification,requestValue.token);
    }

    public static class RequestValue {
        final String phone;
        final String password;
        final String verification;
        final String token;

        /**
         * The checks run in parameter order, phone first and token last, with each field assigned
         * right after its own check.
         */
        public RequestValue(String phone,String password,String verification,String token) {
            this.phone = Preconditions.checkNotNull(phone);
            this.password = Preconditions.checkNotNull(password);
            this.verification = Preconditions.checkNotNull(verification);
            this.token = Preconditions.checkNotNull(token);
        }
    }
}
