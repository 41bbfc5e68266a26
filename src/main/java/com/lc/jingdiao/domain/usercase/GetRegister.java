/*
 * Registers an account. RequestValue collects value, password, password2, verification,
 * ischeck_agreement and token, null-checking all six, and buildUseCaseObservable forwards them to
 * repository.register in that same order, returning a Response<LoginBean> stream.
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
 *  注册
 */

public class GetRegister extends BaseUseCase<GetRegister.RequestValue, Response<LoginBean>> {
    private Repository repository;

    public GetRegister(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<LoginBean>> buildUseCaseObservable(RequestValue requestValue) {

        // Six String arguments in a row mean that a swapped pair, such as password and password2,
        // still compiles; the order here must match repository.register.
        return repository.register(requestValue.value,requestValue.password,requestValue.password2,requestValue.verification,requestValue.ischeck_agreement,requestValue.token);
    }

    public static class RequestValue {
        final String value;
        /**
         * Only value is final; the remaining five fields are package-visible and can be reassigned
         * after construction.
         */
        String password;
        String password2;
        String verification;
        /**
         * Held as a String like the rest and only null-checked, so no true/false interpretation
         * happens here.
         */
        String ischeck_agreement;
        String token;

        public RequestValue(String value,String password,String password2,String verification,String ischeck_agreement,String token) {
            this.value = Preconditions.checkNotNull(value);
            this.password = Preconditions.checkNotNull(password);
            this.password2 = Preconditions.checkNotNull(password2);
            this.verification = Preconditions.checkNotNull(verification);
            this.ischeck_agreement = Preconditions.checkNotNull(ischeck_agreement);
            this.token = Preconditions.checkNotNull(token);
        }
    }
}
