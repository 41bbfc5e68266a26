/*
 * Sends one string through repository.post_json. RequestValue null-checks it at construction, and
 * buildUseCaseObservable forwards it, returning the Response<UserRoot> Observable unchanged.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 * Post上传json
 */

public class PostJsonUseCase extends BaseUseCase<PostJsonUseCase.RequestValue, Response<UserRoot>> {
    /**
     * Final, so the repository given to the constructor is the one used for every call.
     */
    private final Repository repository;

    public PostJsonUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<UserRoot>> buildUseCaseObservable(RequestValue requestValue) {
        // A null requestValue throws here when value is read, before the repository is reached.
        return repository.post_json(requestValue.value);
    }

    public static final class RequestValue {
        /**
         * No parsing or validation beyond the null check is done on it in this class.
         */
        final String value;

        public RequestValue(String value) {
            this.value = Preconditions.checkNotNull(value);
        }
    }
}
