/*
 * Declares the app's server calls, each returning an RxJava Observable of a Retrofit Response, so
 * callers see the HTTP status and headers alongside the parsed bean. Most methods map one endpoint
 * to a typed bean and take every argument, page numbers and ids included, as a string. The last
 * four are generic calls: get, JSON post, form post and image upload, and each of their bodies
 * parses into UserRoot. Repository implements the interface by forwarding each call to the remote
 * layer.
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * 请求接口
 */

public interface IRepository {

    //获取验证码
    Observable<Response<SuccessBean>> get_msg_code(String phone);

    //注册
    Observable<Response<LoginBean>> register(String username,String password,String phone,String verification,String email,String city);

    Observable<Response<LoginBean>> getLogin(String mobile,String password);

    /**
     * The third argument is named code here but clientid in Repository; it is passed through
     * unchanged.
     */
    Observable<Response<LoginBean>> getSmsLogin(String mobile,String verification,String code);

    /**
     * Both password and password_confirmation are sent; nothing at this level compares them.
     */
    Observable<Response<SuccessBean>> getPassWord(String mobile,String verification,String password,String password_confirmation);

    /**
     * page is a string like every other argument, so callers format the number themselves.
     */
    Observable<Response<ConsultiveListBean>> getConsultive(String user_id,String page);

    Observable<Response<ConsultiveDetailBean>> getConsultiveDetail(String id,String user_id);

    Observable<Response<BannerBean>> getBanner();

    Observable<Response<NoticeBean>> getNotice();

    Observable<Response<HomeFishingBean>> getYujudian(String user_id,String page);

    Observable<Response<ConsultiveListBean>> getZixun();

    Observable<Response<HomeFishingBean>> getHomeFisning(String user_id,String author_id);

    Observable<Response<CompetionBean>> getCompetion(String user_id);

    Observable<Response<SuccessBean>> getSignup(String match_id,String site_id,String url_sign);

    Observable<Response<CompetionDetailBean>> getCompetionDetail(String match_id);

    Observable<Response<CompetionBannerBean>> getCompetionBanner();

    Observable<Response<MathCollectBean>> getMathCollect(String id);

    Observable<Response<MathCollectListBean>> getMathCollectList(String user_id);

    Observable<Response<SignUpListBean>> getSignUpList(String user_id);

    /**
     * get请求
     * @param url
     * @return
     */
    Observable<Response<UserRoot>> get(String url);

    /**
     * post提交json数据
     * @param jsonStr
     * @return
     */
    Observable<Response<UserRoot>> post_json(String jsonStr);

    /**
     * post 提交表单
     * @param params
     * @return
     */
    Observable<Response<UserRoot>> post_map(String params);

    /**
     * 上传图片
     * @param image_list
     * @return
     */
    Observable<Response<UserRoot>> update_pic(List<MultipartBody.Part> image_list);
}
