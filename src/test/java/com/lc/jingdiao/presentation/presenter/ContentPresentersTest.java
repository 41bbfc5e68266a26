/*
 * Drives presenters built by InjectUtil against the test server, with FakeView standing in for
 * each presenter's view, and checks exactly what the view is told. The failing helper switches one
 * server path to HTTP 500 and always restores it in a finally block, so later checks and later
 * tests see the normal route. A single FakeView is shared by every presenter in a test, so each
 * failing request must produce exactly one view call, or the next check reads a leftover. The
 * cancellation test blocks the login route on latches, detaches the presenter mid-request, and
 * collects through RxJavaPlugins' global error handler any error that could no longer be
 * delivered.
 */
package com.lc.jingdiao.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.presentation.rule.BannerRule;
import com.lc.jingdiao.presentation.rule.CompetionDetailRule;
import com.lc.jingdiao.presentation.rule.CompetionRule;
import com.lc.jingdiao.presentation.rule.ConsultiveDetailRule;
import com.lc.jingdiao.presentation.rule.ConsultiveListRule;
import com.lc.jingdiao.presentation.rule.LoginRule;
import com.lc.jingdiao.presentation.rule.MathCollectRule;
import com.lc.jingdiao.presentation.rule.PassWordRule;
import com.lc.jingdiao.presentation.rule.RegisterRule;
import com.lc.jingdiao.presentation.rule.SignUpListRule;
import com.lc.jingdiao.presentation.rule.SmsLoginRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import server.StandInServer;

/**
 * The presenters' paths that no screen test reaches (the competition tab's banner, a missing article, a server
 * error on each request, a screen left while its request runs), through their use cases, Repository, Retrofit
 * and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPresentersTest {

    /**
     * The Robolectric application, which every InjectUtil provider takes.
     */
    private Context context;
    private final FakeView view = new FakeView();

    @Before
    public void setUp() {
        // Makes sure the server is running before any presenter sends a request.
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void competitionBanner() throws Exception {
        // The presenter takes two use cases, the competition list and the banner; only the banner
        // is requested here.
        CompetionPresenter presenter = new CompetionPresenter(InjectUtil.provideCompetion(context),
                InjectUtil.provideCompetionBanner(context));
        presenter.attachView(view.of(CompetionRule.V.class));
        presenter.getCompetionBanner();
        // The server's banner data holds two items.
        assertEquals(2, ((CompetionBannerBean) view.next("onSuccess")).getData().size());
    }

    @Test
    public void aMissingArticleFails() throws Exception {
        ConsultiveDetailPresenter detail = new ConsultiveDetailPresenter(InjectUtil.provideConsultiveDetail(context));
        detail.attachView(view.of(ConsultiveDetailRule.V.class));
        // No article has the id "99", so the presenter hands the view's onFail its failure text
        // rather than a bean.
        detail.getConsultiveDetail("99", "");
        assertEquals("失败", view.next("onFail"));
    }

    /**
     * The text the presenters give the view for a failed request, whatever the HTTP status.
     */
    private static final String NETWORK = "服务器异常或当前网络状态不佳请稍后再试";

    /** Makes the server fail the path (HTTP 500), runs the call and expects the view's callback with the network text. */
    private void failing(String path, Runnable call, String callback) throws InterruptedException {
        // fail returns the action that puts the path's normal route back; running it in finally
        // restores the route even when the assertion throws.
        Runnable restore = TestServer.fail(path);
        try {
            call.run();
            // The path is the assertion message, so a mismatch names the route; the list requires
            // both the callback's name and its single argument.
            assertEquals(path, Arrays.asList(callback, NETWORK), Arrays.asList(view.next()));
        } finally {
            restore.run();
        }
    }

    @Test
    public void aServerErrorReachesTheViewAsTheNetworkText() throws Exception {
        // The home presenter takes six use cases; four of its requests are failed below.
        BannnerPresenter home = new BannnerPresenter(InjectUtil.provideBanner(context), InjectUtil.provideNotice(context),
                InjectUtil.provideHomeFishing(context), InjectUtil.provideYujudian(context), InjectUtil.provideZixun(context),
                InjectUtil.provideCompetion(context));
        home.attachView(view.of(BannerRule.V.class));
        failing(NC.BANNER, home::getBanner, "onFail");
        failing(NC.HOMENOTICE, home::getNotice, "onFail");
        // The arguments are empty strings because the server fails the path whatever is sent.
        failing(NC.COMPELIST, () -> home.getCompetion(""), "onFail");
        failing(NC.ZIXUN, home::getZixun, "onFail");
        CompetionPresenter competitions = new CompetionPresenter(InjectUtil.provideCompetion(context),
                InjectUtil.provideCompetionBanner(context));
        competitions.attachView(view.of(CompetionRule.V.class));
        // The same COMPELIST path again, this time through the competition tab's presenter, whose
        // own failure must reach its view.
        failing(NC.COMPELIST, () -> competitions.getCompetion(""), "onFail");
        failing(NC.COMPELBANNER, competitions::getCompetionBanner, "onFail");
        CompetionDetailPresenter detail = new CompetionDetailPresenter(InjectUtil.provideCompetionDetail(context),
                InjectUtil.provideSignUP(context), InjectUtil.provideMathCollect(context));
        detail.attachView(view.of(CompetionDetailRule.V.class));
        failing(NC.COMPELDETAIL, () -> detail.getCompetionDetail(""), "onFail");
        failing(NC.SIGNUP, () -> detail.getSignUP("", "", ""), "onFail");
        failing(NC.MATHCOLLECT, () -> detail.getMathCollect(""), "onFail");
        MathCollectPresenter collected = new MathCollectPresenter(InjectUtil.provideMathCollectList(context));
        collected.attachView(view.of(MathCollectRule.V.class));
        failing(NC.MATHCOLLECTLIST, () -> collected.getMathCollect(""), "onFail");
        SignupListPresenter signUps = new SignupListPresenter(InjectUtil.provideSignupList(context));
        signUps.attachView(view.of(SignUpListRule.V.class));
        failing(NC.SIGNLIST, () -> signUps.getSignUpList(""), "onFail");
        ConsultivePresenter news = new ConsultivePresenter(InjectUtil.provideConsultive(context));
        news.attachView(view.of(ConsultiveListRule.V.class));
        failing(NC.CONSULTIVELIST, () -> news.getConsultive("1", "10"), "onFail");
        ConsultiveDetailPresenter article = new ConsultiveDetailPresenter(InjectUtil.provideConsultiveDetail(context));
        article.attachView(view.of(ConsultiveDetailRule.V.class));
        failing(NC.CONSULTIVEDETAIL, () -> article.getConsultiveDetail("1", ""), "onFail");
        LoginPresenter login = new LoginPresenter(InjectUtil.provideLogin(context));
        login.attachView(view.of(LoginRule.V.class));
        failing(NC.LOGIN, () -> login.getLogin("", ""), "onFail");
        SmsLoginPresenter smsLogin = new SmsLoginPresenter(InjectUtil.provideSmsLogin(context), InjectUtil.provideGetMsgCode(context));
        smsLogin.attachView(view.of(SmsLoginRule.V.class));
        failing(NC.SMSLOGIN, () -> smsLogin.getSmsLodin("", "", ""), "onFail");
        // A failed code request has its own callback, onGetCodeFail, separate from the login's
        // onFail.
        failing(NC.GETMSGCODE, () -> smsLogin.getCode(""), "onGetCodeFail");
        PassWordPresenter password = new PassWordPresenter(InjectUtil.providePassWord(context), InjectUtil.provideGetMsgCode(context));
        password.attachView(view.of(PassWordRule.V.class));
        failing(NC.GETPASSWORD, () -> password.getPassWord("", "", "", ""), "onFail");
        failing(NC.GETMSGCODE, () -> password.getCode(""), "onGetCodeFail");
        RegisterPresenter register = new RegisterPresenter(InjectUtil.provideGetMsgCode(context), InjectUtil.provideRegister(context));
        register.attachView(view.of(RegisterRule.V.class));
        // Register reverses the pattern: a failed code request goes to onFail, and a failed
        // registration goes to onRegisterFail.
        failing(NC.GETMSGCODE, () -> register.getMsgCode(""), "onFail");
        failing(NC.REGISTER, () -> register.getRegister("", "", "", "", "", ""), "onRegisterFail");
    }

    @Test
    public void leavingAScreenCancelsItsRequestQuietly() throws Exception {
        // A concurrent list, because the handler may be called on a worker thread while the test
        // thread reads the list.
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // RxJava sends here any error that can no longer reach a disposed observer, instead of to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        StandInServer server = TestServer.start();
        // The normal login route, kept so that the finally block can put it back.
        StandInServer.Route route = server.app.get(NC.LOGIN);
        // arrived signals that the request has reached the server; left holds the reply back until
        // the presenter has detached.
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        server.app.put(NC.LOGIN, req -> {
            arrived.countDown();
            // The wait is bounded so that the server thread is freed even if the test fails before
            // releasing the latch.
            left.await(5, TimeUnit.SECONDS);
            return "<html>Wi-Fi login</html>".getBytes("UTF-8");// not the API's JSON: the call fails after the screen left
        });
        try {
            LoginPresenter login = new LoginPresenter(InjectUtil.provideLogin(context));
            login.attachView(view.of(LoginRule.V.class));
            login.getLogin(TestServer.newPhone(), "abc123");
            // Detaching only after the request is in flight means that detach must cancel a
            // running call, not just one that was never sent.
            assertTrue(arrived.await(5, TimeUnit.SECONDS));
            login.detach();
            // The reply is released after detach, so its parse failure happens with no view
            // attached.
            left.countDown();
            // Gives the failed reply time to pass through the chain; any error RxJava could not
            // deliver would be added to undelivered.
            Thread.sleep(1000);
            // An empty list means that the cancelled request's failure was dropped quietly.
            assertEquals(Arrays.asList(), undelivered);
        } finally {
            // Both the route and the plugin handler are global, so they are restored even when the
            // test fails.
            server.app.put(NC.LOGIN, route);
            RxJavaPlugins.reset();
        }
    }
}
