/*
 * Declares the remote calls the app makes, each as a method that takes plain String arguments, or
 * multipart parts for the avatar upload, and returns an RxJava Observable of a Retrofit Response
 * around a result bean. A caller therefore gets the HTTP status and the parsed body together and
 * must decide for itself how to treat an unsuccessful status. Nothing here performs a request;
 * RemoteSource supplies the implementation, and callers depend only on this contract. Coordinates,
 * page numbers, ids and tokens all travel as strings and are not parsed at this level.
 */
package com.lc.jingdiao.data.source.remote;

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
 * Because results are wrapped in Response, callers should check isSuccessful() or code() on each
 * item before using body(), since Retrofit leaves body() null when the status is not successful
 * and puts the payload in errorBody() instead.
 */
public interface IRemoteRequest {
    /**
     * 发送验证码
     */
    Observable<Response<SuccessBean>>get_code_msg(String key);

    /**
     * 密码注册
     * @param phone 手机号
     * @param pwd 密码
     * @param surepwd 确认密码
     * @param code 验证码
     * @param isagree 是否同意
     */
    Observable<Response<LoginBean>>register(String phone, String pwd, String surepwd, String code, String isagree, String ss_type);


    /**
     * 密码登录
     * @param phone 手机号
     * @param password 密码
     */
    Observable<Response<LoginBean>> getLogin(String phone, String password);

    /**
     * 验证码登录
     * @param phone 手机号
     * @param code 验证码
     */
    Observable<Response<LoginBean>> getSmsLogin(String phone, String code, String ss_type);

    /**
     * 找回密码
     */
    Observable<Response<SuccessBean>> getPassWord(String phone, String code, String password, String password_confirmation);

    /**
     * 资讯列表
     */
    Observable<Response<ConsultiveListBean>>getCpnsultive(String pageNo, String limit);

    /**
     * 资讯详情
     */
    Observable<Response<ConsultiveDetailBean>> getConsultiveDetail(String id, String token);

    /**
     * 首页轮播图
     */
    Observable<Response<BannerBean>>getBanner();

    /**
     * 公告
     */
    Observable<Response<NoticeBean>>getNotice();

    /**
     * 渔具店
     * @param wd 纬度
     * @param jw 经度
     */
    Observable<Response<HomeFishingBean>>getYujudian(String wd, String jw);

    /**
     * 资讯
     */
    Observable<Response<ConsultiveListBean>>getZixun();

    /**
     * 钓场
     */
    Observable<Response<HomeFishingBean>>getHomeFisning(String wd, String jw);

    /**
     * 赛事
     * @param name 关键字
     */
    Observable<Response<CompetionBean>> getCompetion(String name);

    /**
     * 赛事详情
     */
    Observable<Response<CompetionDetailBean>>getCompetionDetail(String token);

    /**
     * 赛事轮播图
     */
    Observable<Response<CompetionBannerBean>>getCompetionBanner();

    /**
     * 报名
     */
    Observable<Response<SuccessBean>>getSignup(String token, String ss_type, String match_id);

    /**
     * 赛事数据收集
     */
    Observable<Response<MathCollectBean>>getMathCollect(String token);

    /**
     * 赛事数据收集列表
     */
    Observable<Response<MathCollectListBean>>getMathCollectList(String token);


    /**
     * 报名匹配报名表列表
     */
    Observable<Response<SignUpListBean>>getSignUpList(String token);


    /**
     * get请求
     */
    Observable<Response<UserRoot>> get(String url);


    /**
     * post请求 json
     */
    Observable<Response<UserRoot>> post_json(String key);


    /**
     * post请求 map
     */
    Observable<Response<UserRoot>> post_map(String key);


    /**
     * 更新头像
     */
    Observable<Response<UserRoot>> update_pic(List<MultipartBody.Part> file);

}
