/*
 * Performs a password login. RequestValue stores a phone value and a password, null-checking each,
 * and buildUseCaseObservable passes them to repository.getLogin and returns its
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
 *  登录
 */

public class GetLogin extends BaseUseCase<GetLogin.RequestValue, Response<LoginBean>> {
    private Repository repository;

    public GetLogin(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<LoginBean>> buildUseCaseObservable(RequestValue requestValue) {
        // phone goes first and password second, matching the constructor's parameter order.
        return repository.getLogin(requestValue.phone,requestValue.password);
    }

    public static class RequestValue {
        final String phone;
        final String password;

        /**
         * The first parameter is named value but stored in phone, so callers pass the phone number
         * first and the password second.
         */
        public RequestValue(String value,String password) {
            this.phone = Preconditions.checkNotNull(value);
            this.password = Preconditions.checkNotNull(password);
        }
    }
}
