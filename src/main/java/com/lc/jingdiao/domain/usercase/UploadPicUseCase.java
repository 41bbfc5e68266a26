/*
 * Exposes the repository's profile-picture upload as a use case. The two schedulers go unchanged
 * to BaseUseCase. buildUseCaseObservable hands the request's multipart parts straight to
 * Repository.update_pic and returns its Observable of the HTTP Response wrapping a UserRoot.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class UploadPicUseCase extends BaseUseCase<UploadPicUseCase.RequestValue,Response<UserRoot>> {

    private final Repository repository;

    public static final class RequestValue {
        /**
         * Stored exactly as passed in. No copy and no null or empty check is made, so whatever
         * list the caller built reaches update_pic as is.
         */
        final List<MultipartBody.Part> file;

        public RequestValue(List<MultipartBody.Part> file) {
            this.file = file;
        }
    }

    public UploadPicUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<UserRoot>> buildUseCaseObservable(RequestValue requestValue) {
        return repository.update_pic(requestValue.file);
    }


}
