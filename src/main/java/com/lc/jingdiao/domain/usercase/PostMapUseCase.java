/*
 * Sends one string through repository.post_map. RequestValue null-checks it and
 * buildUseCaseObservable forwards it, returning a Response<UserRoot> Observable; it differs from
 * PostJsonUseCase only in the repository method called.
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
 * Post上传map
 */

public class PostMapUseCase extends BaseUseCase<PostMapUseCase.RequestValue, Response<UserRoot>> {
    private final Repository repository;

    public PostMapUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<UserRoot>> buildUseCaseObservable(RequestValue requestValue) {

        // A single String is passed exactly as stored in RequestValue, with no conversion in this
        // class.
        return repository.post_map(requestValue.value);
    }

    public static final class RequestValue {
        final String value;

        public RequestValue(String value) {
            this.value = Preconditions.checkNotNull(value);
        }
    }
}
