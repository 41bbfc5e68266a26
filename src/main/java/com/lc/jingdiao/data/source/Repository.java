/*
 * Shared implementation of IRepository that forwards each call unchanged to an IRemoteRequest and
 * returns that Observable untouched. It adds no threading, caching, mapping or error handling, so
 * subscription scheduling and response checks stay with the caller. The remote source is fixed by
 * the first getInstance call and is kept for as long as the class stays loaded.
 */
package com.lc.jingdiao.data.source;

import com.lc.jingdiao.bean.BannerBean;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.bean.CompetionDetailBean;
import com.lc.jingdiao.bean.ConsultiveDetailBean;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.bean.HomeFishingBean;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.MathCollectBean;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.bean.NoticeBean;
import com.lc.jingdiao.bean.SignUpListBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.data.source.remote.IRemoteRequest;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * 请求数据仓库
 * 这里只管请求，其他操作由外面处理
 */

public class Repository implements IRepository{

    /**
     * Lazily created shared instance; once set, it is never cleared or replaced.
     */
    private static Repository INSTANCE = null;
    /**
     * Set once in the constructor and never reassigned; every method delegates to it.
     */
    private IRemoteRequest remoteRequest;

    private Repository(IRemoteRequest remoteSource){
        // remoteSource goes through Preconditions.checkNotNull, with the message shown, before it
        // is stored.
        remoteRequest = Preconditions.checkNotNull(remoteSource,"remote source is null");
    }

    /**
     * Only the first call's remoteSource is used; later calls return the existing instance and
     * ignore their argument, even a different or null one. For example, getInstance(a) followed by
     * getInstance(b) returns the repository built on a both times.
     */
    public static Repository getInstance(IRemoteRequest remoteSource){
        if (INSTANCE == null ){
            INSTANCE = new Repository(remoteSource);
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<SuccessBean>> get_msg_code(String mobile) {
        // The interface method get_msg_code maps to the remote method get_code_msg; the argument
        // is the mobile number.
        return remoteRequest.get_code_msg(mobile);
    }

    @Override
    public Observable<Response<LoginBean>> register(String username, String password, String mobile, String verification, String email, String city) {
        return remoteRequest.register(username, password, mobile, verification, email, city);
    }

    @Override
    public Observable<Response<LoginBean>> getLogin(String mobile, String password) {
        return remoteRequest.getLogin(mobile, password);
    }

    @Override
    public Observable<Response<LoginBean>> getSmsLogin(String mobile, String verification, String clientid) {
        // The third value, named code in IRepository, is forwarded as clientid.
        return remoteRequest.getSmsLogin(mobile, verification, clientid);
    }

    @Override
    public Observable<Response<SuccessBean>> getPassWord(String mobile, String verification, String password, String password_confirmation) {
        return remoteRequest.getPassWord(mobile, verification, password, password_confirmation);
    }

    @Override
    public Observable<Response<ConsultiveListBean>> getConsultive(String user_id,String page) {
        // Forwards to the remote method spelled getCpnsultive.
        return remoteRequest.getCpnsultive(user_id,page);
    }

    @Override
    public Observable<Response<ConsultiveDetailBean>> getConsultiveDetail(String id,String user_id) {
        return remoteRequest.getConsultiveDetail(id,user_id);
    }

    @Override
    public Observable<Response<BannerBean>> getBanner() {
        return remoteRequest.getBanner();
    }

    @Override
    public Observable<Response<NoticeBean>> getNotice() {
        return remoteRequest.getNotice();
    }

    @Override
    public Observable<Response<HomeFishingBean>> getYujudian(String user_id,String page) {
        return remoteRequest.getYujudian(user_id,page);
    }

    @Override
    public Observable<Response<ConsultiveListBean>> getZixun() {
        return remoteRequest.getZixun();
    }

    @Override
    public Observable<Response<HomeFishingBean>> getHomeFisning(String user_id,String author_id) {
        return remoteRequest.getHomeFisning(user_id,author_id);
    }

    @Override
    public Observable<Response<CompetionBean>> getCompetion(String user_id) {
        return remoteRequest.getCompetion(user_id);
    }

    @Override
    public Observable<Response<SuccessBean>> getSignup(String match_id, String site_id,String url_sign) {
        // match_id, site_id and url_sign pass through in the same order.
        return remoteRequest.getSignup(match_id,site_id,url_sign);
    }

    @Override
    public Observable<Response<CompetionDetailBean>> getCompetionDetail(String match_id) {
        return remoteRequest.getCompetionDetail(match_id);
    }

    @Override
    public Observable<Response<CompetionBannerBean>> getCompetionBanner() {
        return remoteRequest.getCompetionBanner();
    }

    @Override
    public Observable<Response<MathCollectBean>> getMathCollect(String id) {
        return remoteRequest.getMathCollect(id);
    }

    @Override
    public Observable<Response<MathCollectListBean>> getMathCollectList(String user_id) {
        return remoteRequest.getMathCollectList(user_id);
    }

    @Override
    public Observable<Response<SignUpListBean>> getSignUpList(String user_id) {
        return remoteRequest.getSignUpList(user_id);
    }

    @Override
    public Observable<Response<UserRoot>> get(String url) {
        // url is forwarded untouched; no base host is added here.
        return remoteRequest.get(url);
    }

    @Override
    public Observable<Response<UserRoot>> post_json(String jsonStr) {
        return remoteRequest.post_json(jsonStr);
    }

    @Override
    public Observable<Response<UserRoot>> post_map(String params) {
        // params is one pre-built string, not a map, despite the method name.
        return remoteRequest.post_map(params);
    }

    @Override
    public Observable<Response<UserRoot>> update_pic(List<MultipartBody.Part> image_list) {
        // The list of image parts is forwarded as it is; building each MultipartBody.Part is left
        // to the caller.
        return remoteRequest.update_pic(image_list);
    }
}
