/*
 * Application class that sets up app-wide services in init. It registers with the WeChat open SDK,
 * sets the default refresh header and footer classes, starts the Tencent X5 web core and
 * configures the update checker. It also keeps a static map from tag to activity, so any code can
 * finish registered activities all at once or by tag. isX5 is written later by the X5 callback, so
 * code that reads it early sees false until the core reports success.
 */
package com.lc.jingdiao.presentation.view.init;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.gson.Gson;
import com.lc.jingdiao.BaseApplication;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.utils.AgentConstants;
import com.lc.jingdiao.utils.Cmpms;
import com.lc.jingdiao.utils.LogUtil;
import com.lc.jingdiao.utils.update.MyInstallNotifier;
import com.lc.jingdiao.utils.update.UpdateCreator;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.zinc.libpermission.utils.JPermissionHelper;

import java.util.HashMap;
import java.util.Map;

import org.garrotra.framework.updatepluginlib.UpdateConfig;
import org.garrotra.framework.updatepluginlib.base.UpdateParser;
import org.garrotra.framework.updatepluginlib.model.SysObjEntity;
import org.garrotra.framework.updatepluginlib.model.Update;

public class DianApp extends BaseApplication {


  public static IWXAPI mWChatAPI;
  /**
   * Keyed by tag, so registering a second activity under the same tag replaces the first one in
   * the map.
   */
  private static Map<String, Activity> destoryMap = new HashMap<>();
  //加载到X5即为true
  public static boolean isX5 = false;
  private static boolean hasGotToken = false;
  private Context context;

  @Override
  protected void init() {
    // Creates the WeChat API handle, registers the app under the same id, and keeps the handle in
    // a static field for other classes.
    mWChatAPI = WXAPIFactory.createWXAPI(this, AgentConstants.WX_APPID,false);
    mWChatAPI.registerApp(AgentConstants.WX_APPID);
    initRefresh();
    //腾讯web加载框架
    setTencentWeb();
    setUpdateVersion();

    //添加动态权限申请框架
    JPermissionHelper.injectContext(this);
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // MultiDex is installed here, before onCreate, so that classes in secondary dex files can be
    // loaded.
    MultiDex.install(this);
    context = base;
  }

  /**
   * 设置刷新控件的默认头部和底部
   */
  private void initRefresh() {
    TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
    TwinklingRefreshLayout.setDefaultFooter(BallPulseFooter.class.getName());
  }

  public static void addDestoryActivity(Activity activity, String tag) {
    destoryMap.put(tag, activity);
  }

   /**
    * 配置app更新项目
    */
  private void setUpdateVersion() {
    UpdateConfig.getConfig()
        .setUrl(NC.UPDATA)
        .setCheckNotifier(new UpdateCreator())
        .setInstallNotifier(new MyInstallNotifier())
        .setUpdateParser(new UpdateParser() {
          @Override
          public Update parse(String source) throws Exception {
            SysObjEntity response = new Gson().fromJson(source, SysObjEntity.class);
            Update update = new Update();
            // An update is filled in only when the response code is 200 and the server version
            // number exceeds Cmpms.getAppCode(). For example, server 12 against local 11 fills the
            // fields, while 11 against 11 returns an empty Update.
            if (response.getCode()== 200 && response.getData().getApp_version_num() > Cmpms.getAppCode()){
              update.setUpdateUrl(response.getData().getOss_url());
              update.setVersionCode(response.getData().getApp_version_num());
              update.setVersionName(response.getData().getApp_version_name());
              update.setUpdateContent(response.getData().getVersion_info());
              Log.e("VVVVVVVVVVVVVV", response.getData().getOss_url());
              // State "1" marks a forced update that cannot be ignored; any other state makes the
              // update optional and ignorable.
              if (response.getData().getState().equals("1")){
                update.setForced(true);
                update.setIgnore(false);
              }else {
                update.setForced(false);
                update.setIgnore(true);
              }
            }
            return update;
          }
        });
  }

  /**
   * 关闭所有已登记的activity
   */
  public static void destoryActivity() {
    // Finishes each registered activity; the entries stay in the map afterwards.
    for (String key : destoryMap.keySet()) {
      destoryMap.get(key).finish();
    }
  }

  /**
   * 关闭指定activity
   */
  public static void destoryActivity(String tag) {
    // The tag must have been registered through addDestoryActivity, because get returns null for
    // an unknown tag.
    destoryMap.get(tag).finish();
  }


    /**
     * 初始化腾讯X5浏览内核
     */
  private void setTencentWeb(){
    Log.e("1111111111111111","11111111111111");
      QbSdk.PreInitCallback cb =new QbSdk.PreInitCallback() {
          @Override
          public void onViewInitFinished(boolean isx5) {
              //x5内核初始化完成的回调，为true表示x5内核加载成功
              isX5 = isx5;
              LogUtil.e(" x5内核加载 " + isX5);
          }

          @Override
          public void onCoreInitFinished() {
              LogUtil.e("腾讯X5核心初始化完成");
          }
      };

      //x5内核初始化接口
      QbSdk.initX5Environment(getApplicationContext(), cb);

      QbSdk.setTbsListener(new TbsListener() {
          @Override
          public void onDownloadFinish(int i) {
              LogUtil.e("下载完成" + i);
          }

          @Override
          public void onInstallFinish(int i) {
              LogUtil.e("安装完成" + i);

          }

          @Override
          public void onDownloadProgress(int i) {
              LogUtil.e("X5下载进度" + i);
          }
      });
  }
}
