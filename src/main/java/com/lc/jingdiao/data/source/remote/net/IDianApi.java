/*
 * Declares the server endpoints as an interface that Retrofit turns into HTTP calls, each
 * returning an RxJava Observable that emits a retrofit2.Response wrapper. Because the wrapper is
 * the emitted type, a non-2xx reply arrives as a normal emission whose isSuccessful() is false,
 * and callers must check the status themselves. Failures that produce no HTTP response, such as
 * network errors, go to onError. Paths starting with "/" resolve against the host root of
 * whichever Retrofit base URL built the proxy, discarding any path in that base URL. Paths without
 * a leading slash are resolved relative to the base URL's path.
 */
package com.lc.jingdiao.data.source.remote.net;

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
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IDianApi {

    /**
     * The id argument is sent as the query parameter named key, for example ?key=abc for id "abc".
     */
    @GET("地址")
    Observable<Response<UserRoot>> get(@Query("key") String id);

    /**
     * The RequestBody is sent unchanged with the content type it was created with, such as the
     * JSON body JsonRequest produces.
     */
    @POST("地址")
    Observable<Response<UserRoot>> post_json(@Body RequestBody jsonObject);

    /**
     * Each MultipartBody.Part in the list becomes one section of the multipart request body, in
     * list order.
     */
    @POST("地址")
    @Multipart
    Observable<Response<UserRoot>> update_pic(@Part List<MultipartBody.Part> parts);

    @POST("地址")
    Observable<Response<UserRoot>> post_map(@Query("key") String id);


    /**
     * get_method: /index.php/app/login/getVerification
     * params：
     * 　　phone: //手机号
     *
     * method_explain:
     *
     * 　　发送短信验证码
     */
    @GET("/index.php/app/login/getVerification")
    Observable<Response<SuccessBean>> getMsgCode(@Query("phone")String phone);

    /**
     * method_explain:
     *
     * 　　注册
     */
    @FormUrlEncoded
    @POST("/index.php/app/login/register")
    Observable<Response<LoginBean>> register(@Field("phone")String phone,@Field("password")String password,
                                             @Field("password2")String password2,@Field("verification")String verification,
                                             @Field("ischeck_agreement")String ischeck_agreement,@Field("token")String token);

    /**
     * method_explain:
     *
     * 　　登录
     */
    @FormUrlEncoded
    @POST("/index.php/app/login/login")
    Observable<Response<LoginBean>> getLogin(@Field("phone")String phone,@Field("password")String password);

    /**
     * method_explain:
     *
     * 　　短信登录
     */
    @GET("/index.php/app/login/sms_login")
    Observable<Response<LoginBean>> getSmsLogin(@Query("phone")String phone,@Query("verification")String verification,
                                                @Query("token")String token);

    /**
     * method_explain:
     *
     * 　　找回密码
     */
    @FormUrlEncoded
    @POST("/index.php/app/login/retrieve_password")
    Observable<Response<SuccessBean>> getPassWord(@Field("phone")String phone,@Field("password")String password,
                                                  @Field("verification")String verification,@Field("token")String token);

    /**
     * get_method: 　　/index.php/app/index/banner
     *
     * method_explain:
     *
     * 　　首页顶部轮播图
     */
    @GET("/index.php/app/index/banner")
    Observable<Response<BannerBean>> getBanner();

    /**
     * get_method: 　　/index.php/app/index/message
     *
     * method_explain:
     *
     * 　　消息通知
     */
    @GET("/index.php/app/index/message")
    Observable<Response<NoticeBean>> getNotice();

    /**
     * 宝友会
     * post_method: 　　/index.php/app/index/zixun
     * params: 无
     * method_explain:
     *
     * 　　宝友会即资讯展示
     */
    @POST("/index.php/app/index/zixun")
    Observable<Response<ConsultiveListBean>> getZixun();


    /**
     * get_method:
     *
     * 　　/index.php/app/consultive/consultive_list
     * params：
     * 　　page：//第几页
     * 　　limit：//每页显示多少条
     * method_explain:
     *
     * 　　咨询列表
     */
    @GET("/index.php/app/consultive/consultive_list")
    Observable<Response<ConsultiveListBean>> getConsultiveList(@Query("page")String page,@Query("limit")String limit);

    /**
     * get_method: 　　/index.php/app/consultive/consultive_detail
     * params: token, id
     * method_explain:
     *
     * 　　咨询详情
     */
    @GET("/index.php/app/consultive/consultive_detail")
    Observable<Response<ConsultiveDetailBean>> getConsultiveDetail(@Query("token")String token,@Query("id")String id);


    /**
     * get_method:
     *
     * 　　/index.php/app/index/saishi_banner
     * params： 无
     * method_explain:
     *
     * 　　比赛的轮播图
     */
    @GET("/index.php/app/index/saishi_banner")
    Observable<Response<CompetionBannerBean>> getCompetionBanner();

    /**
     * get_method:
     *
     * 　　/app_sercet/activity/match_list.php
     * 　　params： keys
     * method_explain:
     *
     * 　　获取比赛列表
     */
    @GET("/app_sercet/activity/match_list.php")
    Observable<Response<CompetionBean>> getCompetion(@Query("keys")String keys);


    /**
     * get_method:
     *
     * 　　/app_sercet/activity/match_info.php
     * 	params： keys
     * method_explain:
     *
     * 　　获取比赛详情
     */
    @GET("/app_sercet/activity/match_info.php")
    Observable<Response<CompetionDetailBean>> getCompetionDetail(@Query("keys")String keys);

    /**
     * post_method:
     *
     * 　　/index.php/app/index/yujudian
     * 	params： zuobiao //经纬度(经度,纬度)  city //当前城市
     * method_explain:
     *
     * 　　渔具店列表
     */
    @POST("/index.php/app/index/yujudian")
    Observable<Response<HomeFishingBean>> getYujudian(@Query("zuobiao")String zuobiao,@Query("city")String city);


    /**
     *  get_method:
     *
     * 　　/index.php/app/index/diaochang
     * 	params： zuobiao //经纬度(经度,纬度)  city //当前城市
     * method_explain:
     *
     * 　　附近钓场
     */
    @GET("/index.php/app/index/diaochang")
    Observable<Response<HomeFishingBean>> getHomeDiaochang(@Query("zuobiao")String zuobiao,@Query("city")String city);

    /**
     * get_method:
     *
     * 　　/index.php/app/index/baoming
     * 	params： ss_type, match_id //加入的赛事id
     * 	note： token 放在请求头部
     */
    @GET("/index.php/app/index/baoming")
    Observable<Response<SuccessBean>> getSignup(@Header("token")String token,@Query("ss_type")String ss_type,
                                                @Query("match_id")String match_id);

    /**
     * get_method:
     *
     * 　　/app_sercet/activity/match_collectlist.php
     * params：keys
     * 	method_explain:
     *
     * 　　赛事操作，成绩列表
     */
    @GET("/app_sercet/activity/match_collectlist.php")
    Observable<Response<MathCollectListBean>> getMathCollectList(@Query("keys")String keys);


    /**
     * get_method:
     *
     * 　　/app_sercet/activity/match_collect.php
     * params：keys
     * method_explain:
     *
     * 　　赛事操作，获取成绩
     */
    @GET("/app_sercet/activity/match_collect.php")
    Observable<Response<MathCollectBean>> getMathCollect(@Query("keys")String keys);


    /**
     * get_method:
     *
     * 　　/app_sercet/activity/match_bmlist.php
     * params：	keys
     * 	method_explain:
     *
     * 　　已参与赛事列表
     */
    @GET("/app_sercet/activity/match_bmlist.php")
    Observable<Response<SignUpListBean>> getSignUpList(@Query("keys")String keys);

}
