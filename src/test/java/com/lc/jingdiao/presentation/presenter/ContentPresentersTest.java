package com.lc.jingdiao.presentation.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.presentation.rule.CompetionRule;
import com.lc.jingdiao.presentation.rule.ConsultiveDetailRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The content presenters' paths that no screen test reaches (the competition tab's banner, a missing article),
 * through their use cases, Repository, Retrofit and the stand-in server.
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

    @Test
    public void competitionBanner() throws Exception {
        CompetionPresenter presenter = new CompetionPresenter(InjectUtil.provideCompetion(context),
                InjectUtil.provideCompetionBanner(context));
        presenter.attachView(view.of(CompetionRule.V.class));
        presenter.getCompetionBanner();
        assertEquals(2, ((CompetionBannerBean) view.next("onSuccess")).getData().size());
    }

    @Test
    public void aMissingArticleFails() throws Exception {
        ConsultiveDetailPresenter detail = new ConsultiveDetailPresenter(InjectUtil.provideConsultiveDetail(context));
        detail.attachView(view.of(ConsultiveDetailRule.V.class));
        detail.getConsultiveDetail("99", "");
        assertEquals("失败", view.next("onFail"));
    }
}
