/*
 * Factory methods that build each use case from the same three parts: the RxJava io scheduler for
 * the work, the Android main-thread scheduler for delivering results, and a Repository wrapped
 * around the remote source. Every provide method returns a new use-case object. The repository
 * comes from Repository.getInstance and RemoteSource.getInstance, so whether calls share one
 * repository depends on those methods. Callers pass only a Context, and nothing here keeps state
 * between calls.
 */
package com.lc.jingdiao.presentation.view.util;

import android.content.Context;

import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.data.source.remote.RemoteSource;
import com.lc.jingdiao.domain.usercase.GetBanner;
import com.lc.jingdiao.domain.usercase.GetCollectMathList;
import com.lc.jingdiao.domain.usercase.GetCompetion;
import com.lc.jingdiao.domain.usercase.GetCompetionBanner;
import com.lc.jingdiao.domain.usercase.GetCompetionDetail;
import com.lc.jingdiao.domain.usercase.GetConsultiveDetail;
import com.lc.jingdiao.domain.usercase.GetConsultiveList;
import com.lc.jingdiao.domain.usercase.GetHomeFishing;
import com.lc.jingdiao.domain.usercase.GetLogin;
import com.lc.jingdiao.domain.usercase.GetMathCollect;
import com.lc.jingdiao.domain.usercase.GetMsgCode;
import com.lc.jingdiao.domain.usercase.GetNotice;
import com.lc.jingdiao.domain.usercase.GetPassWord;
import com.lc.jingdiao.domain.usercase.GetRegister;
import com.lc.jingdiao.domain.usercase.GetSignUP;
import com.lc.jingdiao.domain.usercase.GetSignUpList;
import com.lc.jingdiao.domain.usercase.GetSmsLogin;
import com.lc.jingdiao.domain.usercase.GetUseCase;
import com.lc.jingdiao.domain.usercase.GetYujudian;
import com.lc.jingdiao.domain.usercase.GetZixun;
import com.lc.jingdiao.domain.usercase.PostJsonUseCase;
import com.lc.jingdiao.domain.usercase.PostMapUseCase;
import com.lc.jingdiao.domain.usercase.UploadPicUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用例的创建：请求在io线程，回调在主线程，数据都来自远程仓库
 */
public class InjectUtil {

    /**
     * Looked up again on each call: RemoteSource.getInstance(context) is passed into
     * Repository.getInstance, and the context goes no further than RemoteSource.
     */
    private static Repository repository(Context context) {
        return Repository.getInstance(RemoteSource.getInstance(context));
    }

    public static GetLogin provideLogin(Context context) {
        // The arguments go in this order: work scheduler, result scheduler, repository. Every
        // provide method below uses the same order, so swapping the first two would run the
        // requests on the main thread and deliver the results on an io thread.
        return new GetLogin(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * The only method with a Get prefix in its name; it returns a GetMsgCode.
     */
    public static GetMsgCode provideGetMsgCode(Context context) {
        return new GetMsgCode(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetRegister provideRegister(Context context) {
        return new GetRegister(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetPassWord providePassWord(Context context) {
        return new GetPassWord(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetSmsLogin provideSmsLogin(Context context) {
        return new GetSmsLogin(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * The method name leaves off List, but the object returned is a GetConsultiveList; the detail
     * use case comes from provideConsultiveDetail.
     */
    public static GetConsultiveList provideConsultive(Context context) {
        return new GetConsultiveList(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetConsultiveDetail provideConsultiveDetail(Context context) {
        return new GetConsultiveDetail(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * Each call builds a fresh use case and repeats the repository lookup, so a caller that keeps
     * and reuses one object avoids the extra work.
     */
    public static GetBanner provideBanner(Context context) {
        return new GetBanner(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetNotice provideNotice(Context context) {
        return new GetNotice(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetHomeFishing provideHomeFishing(Context context) {
        return new GetHomeFishing(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetYujudian provideYujudian(Context context) {
        return new GetYujudian(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetZixun provideZixun(Context context) {
        return new GetZixun(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetCompetion provideCompetion(Context context) {
        return new GetCompetion(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetCompetionBanner provideCompetionBanner(Context context) {
        return new GetCompetionBanner(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetCompetionDetail provideCompetionDetail(Context context) {
        return new GetCompetionDetail(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * provideSignUP returns GetSignUP, while provideSignupList returns GetSignUpList; the two
     * names differ only in case and suffix, so pick carefully.
     */
    public static GetSignUP provideSignUP(Context context) {
        return new GetSignUP(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetMathCollect provideMathCollect(Context context) {
        return new GetMathCollect(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * Returns GetCollectMathList, which is a different class from the GetMathCollect returned by
     * provideMathCollect just above.
     */
    public static GetCollectMathList provideMathCollectList(Context context) {
        return new GetCollectMathList(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static GetSignUpList provideSignupList(Context context) {
        return new GetSignUpList(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    /**
     * These four generic use cases carry the same names as MainRule's get, post_json, post_map and
     * update_pic calls, unlike the screen-specific ones above.
     */
    public static GetUseCase provideGetUseCase(Context context) {
        return new GetUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static PostJsonUseCase providePostJsonUseCase(Context context) {
        return new PostJsonUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static PostMapUseCase providePostMapUseCase(Context context) {
        return new PostMapUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }

    public static UploadPicUseCase provideUploadPicUseCase(Context context) {
        return new UploadPicUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), repository(context));
    }
}
