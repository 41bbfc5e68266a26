/*
 * Holds three lists from one response: venues, shops and articles. Each item class extends the
 * matching list bean item and so carries the same fields. The per-category search beans extend
 * these classes in turn.
 */
package com.lc.jingdiao.bean;

import java.util.List;

/**
 * 全部搜索：钓场、渔具店、资讯
 */
public class SelectAllBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DiaochangBean> diaochang;
        private List<YujudianBean> yujudian;
        private List<ZixunBean> zixun;

        public List<DiaochangBean> getDiaochang() {
            return diaochang;
        }

        public List<YujudianBean> getYujudian() {
            return yujudian;
        }

        public List<ZixunBean> getZixun() {
            return zixun;
        }

        public static class DiaochangBean extends HomeFishingBean.DataBean {
        }

        public static class YujudianBean extends FishingBean.DataBean {
        }

        public static class ZixunBean extends ConsultiveListBean.DataBean {

            /**
             * A single picture string, held in addition to the pic_arr list inherited from the
             * article item.
             */
            private String pic;

            public String getPic() {
                return pic;
            }
        }
    }
}
