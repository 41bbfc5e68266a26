/*
 * Requests a message code for one string value. RequestValue, a final class, null-checks the
 * value, and buildUseCaseObservable passes it to repository.get_msg_code, returning a
 * Response<SuccessBean> stream.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

public class GetMsgCode extends BaseUseCase<GetMsgCode.RequestValue, Response<SuccessBean>> {
    private Repository repository;

    public GetMsgCode(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<SuccessBean>> buildUseCaseObservable(RequestValue requestValue) {
        // A null requestValue throws here when value is read, before the repository is reached.
        return repository.get_msg_code(requestValue.value);
    }

    /**
     * Declared final, so callers cannot subclass it to add fields that the use case would ignore.
     */
    public static final class RequestValue {
        final String value;

        public RequestValue(String value) {
            this.value = Preconditions.checkNotNull(value);
        }
    }
}
