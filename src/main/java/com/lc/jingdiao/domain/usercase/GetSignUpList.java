/*
 * Fetches the sign-up list for one key string. RequestValue null-checks the string, and
 * buildUseCaseObservable hands it to repository.getSignUpList, returning that
 * Response<SignUpListBean> stream without change.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.SignUpListBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取报名列表
 */

public class GetSignUpList extends BaseUseCase<GetSignUpList.RequestValue, Response<SignUpListBean>> {
    private Repository repository;

    public GetSignUpList(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<SignUpListBean>> buildUseCaseObservable(RequestValue requestValue) {
        // Reads requestValue.keys directly, so a null requestValue throws a NullPointerException
        // before the repository is called.
        return repository.getSignUpList(requestValue.keys);
    }

    public static class RequestValue {
        /**
         * Final and package-private: set once and read only within this package.
         */
        final String keys;

        public RequestValue(String keys) {
            this.keys = Preconditions.checkNotNull(keys);
        }
    }
}
