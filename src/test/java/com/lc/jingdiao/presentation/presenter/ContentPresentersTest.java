package com.lc.jingdiao.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.lc.jingdiao.TestServer;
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
import com.lc.jingdiao.entity.CompeDetailEntity;
import com.lc.jingdiao.entity.CompetionEntity;
import com.lc.jingdiao.entity.MathCollectEntity;
import com.lc.jingdiao.entity.MathCollectListEntity;
import com.lc.jingdiao.presentation.rule.BannerRule;
import com.lc.jingdiao.presentation.rule.CompetionDetailRule;
import com.lc.jingdiao.presentation.rule.CompetionRule;
import com.lc.jingdiao.presentation.rule.ConsultiveDetailRule;
import com.lc.jingdiao.presentation.rule.ConsultiveListRule;
import com.lc.jingdiao.presentation.rule.MathCollectRule;
import com.lc.jingdiao.presentation.rule.SignUpListRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;
import com.lc.jingdiao.utils.EncodeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The home, news and competition presenters through their use cases, Repository, Retrofit and the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPresentersTest {

    private Context context;
    private final FakeView view = new FakeView();

    @Before
    public void setUp() {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private static String keys(Object entity) throws Exception {
        return EncodeUtil.encode(new Gson().toJson(entity));
    }

    /** The match list's keys, as the home page and the competition tab build them. */
    private static String matchList(String city, String type) throws Exception {
        CompetionEntity entity = new CompetionEntity();
        entity.setCityname(city);
        entity.setPage("1");
        entity.setType(type);
        entity.setApp_uid("");
        return keys(entity);
    }

    @Test
    public void homeLists() throws Exception {
        BannnerPresenter presenter = new BannnerPresenter(InjectUtil.provideBanner(context), InjectUtil.provideNotice(context),
                InjectUtil.provideHomeFishing(context), InjectUtil.provideYujudian(context), InjectUtil.provideZixun(context),
                InjectUtil.provideCompetion(context));
        presenter.attachView(view.of(BannerRule.V.class));
        presenter.getBanner();
        presenter.getNotice();
        presenter.getHomeFishing("116.49,39.92", "110100");
        presenter.getYujudian("116.49,39.92", "110100");
        presenter.getZixun();
        presenter.getCompetion(matchList("北京", ""));
        Map<Object, Object> byTag = new HashMap<>();
        for (int i = 0; i < 6; i++) {
            Object[] call = view.next();
            assertEquals("onSuccess", call[0]);
            byTag.put(call[3], call[1]);
        }
        assertTrue(((BannerBean) byTag.get(0)).getData().get(0).getPic().startsWith("http://127.0.0.1:"));
        assertEquals("春季钓鱼公开赛开始报名", ((NoticeBean) byTag.get(1)).getData().get(0).getTitle());
        HomeFishingBean.DataBean venue = ((HomeFishingBean) byTag.get(2)).getData().get(0);
        assertEquals("朝阳鲤鱼湾钓场 6.3km", venue.getTitle() + " " + venue.getJuli());
        assertEquals(3, ((HomeFishingBean) byTag.get(3)).getData().size());
        assertEquals(4, ((ConsultiveListBean) byTag.get(4)).getData().size());
        for (CompetionBean.ListBean match : ((CompetionBean) byTag.get(5)).getList()) {
            assertEquals("北京市", match.getCity());
        }
    }

    @Test
    public void newsListAndDetail() throws Exception {
        ConsultivePresenter list = new ConsultivePresenter(InjectUtil.provideConsultive(context));
        list.attachView(view.of(ConsultiveListRule.V.class));
        list.getConsultive("2", "4");
        ConsultiveListBean page = view.next("onSuccess");
        assertEquals(2, page.getData().size());
        ConsultiveListBean.DataBean news = page.getData().get(0);

        ConsultiveDetailPresenter detail = new ConsultiveDetailPresenter(InjectUtil.provideConsultiveDetail(context));
        detail.attachView(view.of(ConsultiveDetailRule.V.class));
        detail.getConsultiveDetail(news.getId(), FakeView.register(TestServer.newPhone(), "abc123").getToken());
        ConsultiveDetailBean bean = view.next("onSuccess");
        assertEquals(news.getTitle(), bean.getData().getTitle());
        assertTrue(bean.getData().getContent().contains(news.getTitle()));
        assertEquals("0", bean.getData().getSc_state());
        detail.getConsultiveDetail("99", "");
        assertEquals("失败", view.next("onFail"));
    }

    @Test
    public void competitionsOfACityAndClassAndTheirBanner() throws Exception {
        CompetionPresenter presenter = new CompetionPresenter(InjectUtil.provideCompetion(context),
                InjectUtil.provideCompetionBanner(context));
        presenter.attachView(view.of(CompetionRule.V.class));
        presenter.getCompetion(matchList("上海市", "2"));
        CompetionBean bean = view.next("onSuccess");
        assertEquals(1, bean.getList().size());
        assertEquals("上海一类赛", bean.getList().get(0).getTitle());
        presenter.getCompetionBanner();
        assertEquals(2, ((CompetionBannerBean) view.next("onSuccess")).getData().size());
    }

    @Test
    public void competitionDetailSignUpAndCollect() throws Exception {
        LoginBean user = FakeView.register(TestServer.newPhone(), "abc123");
        String uid = user.getData().getId();
        CompetionDetailPresenter presenter = new CompetionDetailPresenter(InjectUtil.provideCompetionDetail(context),
                InjectUtil.provideSignUP(context), InjectUtil.provideMathCollect(context));
        presenter.attachView(view.of(CompetionDetailRule.V.class));
        CompeDetailEntity detail = new CompeDetailEntity();
        detail.setApp_uid(uid);
        detail.setId("1");
        presenter.getCompetionDetail(keys(detail));
        CompetionDetailBean bean = view.next("onSuccess");
        assertEquals("春季钓鱼公开赛 2", bean.getData().getTitle() + " " + bean.getData().getBmzt());

        presenter.getSignUP(user.getToken(), bean.getData().getType(), "1");
        view.next("onSuccess");
        presenter.getCompetionDetail(keys(detail));
        assertEquals("1", ((CompetionDetailBean) view.next("onSuccess")).getData().getBmzt());
        presenter.getSignUP(user.getToken(), bean.getData().getType(), "1");
        assertEquals("您已报名该赛事", view.next("onFail"));

        MathCollectEntity collect = new MathCollectEntity();
        collect.setUid(uid);
        collect.setApp_uid(uid);
        collect.setEdit("1");
        collect.setMatchidid("1");
        presenter.getMathCollect(keys(collect));
        assertEquals("收藏成功", ((MathCollectBean) view.next("onSuccess")).getMessage());
        detail.setId("99");
        presenter.getCompetionDetail(keys(detail));
        assertEquals("赛事不存在", view.next("onFail"));

        MathCollectListEntity mine = new MathCollectListEntity();
        mine.setPage("1");
        mine.setApp_uid(uid);
        mine.setZt("1");
        MathCollectPresenter collected = new MathCollectPresenter(InjectUtil.provideMathCollectList(context));
        collected.attachView(view.of(MathCollectRule.V.class));
        collected.getMathCollect(keys(mine));
        assertEquals("春季钓鱼公开赛", ((MathCollectListBean) view.next("onSuccess")).getList().get(0).getTitle());

        SignupListPresenter signedUp = new SignupListPresenter(InjectUtil.provideSignupList(context));
        signedUp.attachView(view.of(SignUpListRule.V.class));
        mine.setZt("2");
        signedUp.getSignUpList(keys(mine));
        SignUpListBean.ListBean row = ((SignUpListBean) view.next("onSuccess")).getList().get(0);
        assertEquals("1 未开始", row.getId() + " " + row.getBmstaut());
        mine.setZt("3");
        signedUp.getSignUpList(keys(mine));
        assertEquals(0, ((SignUpListBean) view.next("onSuccess")).getList().size());
    }
}
