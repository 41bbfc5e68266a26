/*
 * Drives four kinds of request for the main view: a plain GET, a JSON post, a map post and a
 * multipart picture upload, each through its own use case held in a final field. Every public
 * method builds a RequestValue and starts its use case with a fresh observer. The observers share
 * one rule set and differ only in the tag passed to onSuccess: 0 for get, 1 for post_json, 2 for
 * post_map and 3 for the upload, so the view can tell which call returned. detach disposes all
 * four use cases together.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.domain.usercase.GetUseCase;
import com.lc.jingdiao.domain.usercase.PostJsonUseCase;
import com.lc.jingdiao.domain.usercase.PostMapUseCase;
import com.lc.jingdiao.domain.usercase.UploadPicUseCase;
import com.lc.jingdiao.presentation.rule.MainRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MainPresenter extends BasePresenter<MainRule.V> implements MainRule.P {

    private final GetUseCase getUseCase;

    private final PostJsonUseCase postJsonUseCase;

    private final PostMapUseCase postMapUseCase;

    private final UploadPicUseCase uploadPicUseCase;

    public MainPresenter(GetUseCase getUseCase,
                         PostJsonUseCase postJsonUseCase,
                         PostMapUseCase postMapUseCase,
                         UploadPicUseCase uploadPicUseCase){
        // Each use case passes through Preconditions.checkNotNull with a message naming it, and
        // the value that call returns is what gets stored.
        this.getUseCase = Preconditions.checkNotNull(getUseCase,"getUseCase is null");
        this.postJsonUseCase = Preconditions.checkNotNull(postJsonUseCase,"postJsonUseCase is null");
        this.postMapUseCase = Preconditions.checkNotNull(postMapUseCase,"postMapUseCase is null");
        this.uploadPicUseCase = Preconditions.checkNotNull(uploadPicUseCase,"uploadPicUseCase is null");
    }

    @Override
    public void detach() {
        this.getUseCase.dispose();
        this.postJsonUseCase.dispose();
        this.postMapUseCase.dispose();
        this.uploadPicUseCase.dispose();
    }

    @Override
    public void get(String url){
        this.getUseCase.execute(new GetObserver(),new GetUseCase.RequestValue(url));
    }

    @Override
    public void post_json(String url){
        this.postJsonUseCase.execute(new PostJsonObserver(),new PostJsonUseCase.RequestValue(url));
    }

    @Override
    public void post_map(String url){
        this.postMapUseCase.execute(new PostMapObserver(),new PostMapUseCase.RequestValue(url));
    }

    @Override
    public void update_pic(List<File> pics){
        // 表单类型
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<MultipartBody.Part> partsList = new ArrayList<>();
        // A null or empty list still yields one part, with empty name and value, because OkHttp's
        // MultipartBody.Builder.build() throws when no part was added. The builder is used only
        // when files exist.
        if (pics==null||pics.isEmpty()) {
            partsList.add(MultipartBody.Part.createFormData("", ""));
        } else {
            for (int i = 0; i < pics.size(); i++) {
                File file = pics.get(i);
                // Every file becomes a part under the same form key "file" with its own file name,
                // so three pictures give three "file" parts in one list.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                String key = "file";
                builder.addFormDataPart(key, file.getName(), requestBody);
            }
            // The parts are read back from the built body, so the use case gets them in the order
            // the files were given.
            partsList = builder.build().parts();

        }//else  end
            // Both branches reach here, so exactly one upload request starts per call, even for an
            // empty list.
            this.uploadPicUseCase.execute(new UpdatePicObseber(), new UploadPicUseCase.RequestValue(partsList));
    }
    /**
     * Upload observer: onSuccess receives the body's data rather than the whole UserRoot, tagged
     * 3.
     */
    private final class UpdatePicObseber extends DisposableObserver<Response<UserRoot>> {

        @Override
        public void onNext(Response<UserRoot> response) {
            // Success needs HTTP 200 and body code 200. HTTP 200 with body code 400 shows the
            // server's msg. Every other case, e.g. HTTP 200 with code 500 or HTTP 404, shows the
            // fixed network message.
            if(response.code()==200&&response.body().getCode()==200){
                //下载出对象内容到view
                getView().onSuccess(response.body().getData(),response.body().getMsg(),3);
            }else if(response.code()==200&&response.body().getCode()==400){
                getView().onFail(response.body().getMsg());
            }else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        /**
         * Errors signalled by the stream arrive here instead of onNext and get the same fixed
         * message.
         */
        @Override
        public void onError(Throwable e) {
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        @Override
        public void onComplete() {

        }
    }


    /**
     * Same rules as the upload observer, with tag 2 for post_map.
     */
    private final class PostMapObserver extends DisposableObserver<Response<UserRoot>> {

        @Override
        public void onNext(Response<UserRoot> response) {
            if(response.code()==200&&response.body().getCode()==200){
                //下载出对象内容到view
                getView().onSuccess(response.body().getData(),response.body().getMsg(),2);
            }else if(response.code()==200&&response.body().getCode()==400){
                getView().onFail(response.body().getMsg());
            }else {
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


    /**
     * Same rules again, with tag 1 for post_json.
     */
    private final class PostJsonObserver extends DisposableObserver<Response<UserRoot>> {

        @Override
        public void onNext(Response<UserRoot> response) {
            if(response.code()==200&&response.body().getCode()==200){
                //下载出对象内容到view
                getView().onSuccess(response.body().getData(),response.body().getMsg(),1);
            }else if(response.code()==200&&response.body().getCode()==400){
                getView().onFail(response.body().getMsg());
            }else {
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


    /**
     * Same rules, with tag 0 for get.
     */
    private final class GetObserver extends DisposableObserver<Response<UserRoot>> {

        @Override
        public void onNext(Response<UserRoot> response) {
            if(response.code()==200&&response.body().getCode()==200){
                //下载出对象内容到view
                getView().onSuccess(response.body().getData(),response.body().getMsg(),0);
            }else if(response.code()==200&&response.body().getCode()==400){
                getView().onFail(response.body().getMsg());
            }else {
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
