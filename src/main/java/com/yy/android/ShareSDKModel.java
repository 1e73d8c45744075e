/*
 * Wraps the ShareSDK and MobSDK calls behind one shared model for authorizing, showing user data,
 * removing authorization, checking authorization and opening the share panel. Every public entry
 * point first calls the private init(), which sets up MobSDK lazily with an app key chosen from
 * host state. If init throws, the entry point logs, sometimes shows a toast, and returns.
 * SharePlatform values are mapped to ShareSDK platform names, and platform results reach the
 * caller's listener through PlatformActionListenerImpl. showShare copies a ShareRequest into a
 * YYOnekeyShare, adds custom logos including a copy-to-clipboard button, then shows it.
 */
package com.yy.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.yy.mobile.config.cjq;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.HostStore;
import com.yy.mobile.share.BaseCopyClickListener;
import com.yy.mobile.share.BaseCustomerLogo;
import com.yy.mobile.share.BasePlatform;
import com.yy.mobile.share.BasePlatformActionListener;
import com.yy.mobile.share.BaseShareContentCustomizeCallback;
import com.yy.mobile.share.R;
import com.yy.mobile.share.ShareConstants;
import com.yy.mobile.share.SharePlatform;
import com.yy.mobile.share.ShareRequest;
import com.yy.mobile.share.onekeyshare.YYCustomerLogo;
import com.yy.mobile.share.onekeyshare.YYOnekeyShare;
import com.yy.mobile.share.utils.ResUtils;
import com.yy.mobile.share.utils.ShareUtils;
import com.yy.mobile.util.log.dfc;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareSDKModel {

	/**
	 * Each public entry point calls init() through this shared object, so the mInited check always
	 * runs on it.
	 */
	private static final ShareSDKModel instance = new ShareSDKModel();
	/**
	 * Set only by init(Context); while it is null, getAppContext falls back to cjq.tfb().tfd().
	 */
	private Context mAppContext;
	/**
	 * Read and written only inside the synchronized init().
	 */
	private AtomicBoolean mInited = new AtomicBoolean(false);

    /**
     * Minimum gap in milliseconds between two accepted shareDirect calls.
     */
    private static final int MIN_CLICK_INTERVAL=1000;
    /**
     * Static, so it is shared by every caller; it starts at 0, so the first call passes, since now
     * minus 0 is far above 1000.
     */
    private static long lastClickTime = 0;


	public static ShareSDKModel getInstance() {
		return instance;
	}

	/**
	 * 授权
	 */
	public void authorize(Context cxt, SharePlatform sharePlatform, BasePlatformActionListener baseListener) {
		// An init failure ends authorization before any platform lookup; the toast appears only
		// when some context is available.
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), "绑定授权初始化失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		// Unmapped enum values give an empty name, and any lookup that yields no platform stops
		// here with a log.
		Platform platform = ShareSDK.getPlatform(getPlatformName(sharePlatform));
		if (platform == null) {
			dfc.zdm(this, "Authorize get platform null. ~ " + sharePlatform);
			return;
		}
		// Removing the stored Sina Weibo account makes authorize() run a fresh login instead of
		// reusing the valid one.
		if (platform instanceof SinaWeibo && platform.isAuthValid()) {
			//需要重新登录的平台，需先删除它
			platform.removeAccount(true);
		}
		// The listener must be attached before authorize(), because the authorization result is
		// delivered to it.
		platform.setPlatformActionListener(new PlatformActionListenerImpl(baseListener));
		platform.authorize();
	}

	/**
	 * 作废某个平台的PlatformActionListener
	 *
	 * @param sharePlatform 指定平台
	 * */
	public void clearPlatformActionListener(SharePlatform sharePlatform) {
		// Here an init failure is only logged; the lookup below still runs.
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
		}
		Platform platform = ShareSDK.getPlatform(getPlatformName(sharePlatform));
		if (platform != null) {
			// Detaching the listener means later events for this platform reach none of the
			// wrappers attached earlier.
			platform.setPlatformActionListener(null);
		}
	}

	public Context getAppContext() {
		// The fallback is evaluated on each call and is never stored in mAppContext.
		return mAppContext == null ? cjq.tfb().tfd() : mAppContext;
	}

	/**
	 * 用于转化成YY用的BasePlatform
	 * 
	 * @param platform
	 *            传入Platform
	 * @return 获取转化后的YY用的BasePlatform
	 */
	public BasePlatform getBasePlatform(Platform platform) {
		// Copies only the name, user id, user name and token; no other fields of the platform db
		// are carried over.
		BasePlatform basePlatform = new BasePlatform();
		basePlatform.setName(platform.getName());
		basePlatform.getDb().setUserId(platform.getDb().getUserId());
		basePlatform.getDb().setUserName(platform.getDb().getUserName());
		basePlatform.getDb().setToken(platform.getDb().getToken());

		return basePlatform;
	}

	/**
	 * 获取平台
	 * 
	 * @param sharePlatform
	 *            枚举
	 * @return 获取对应平台，并转化成通用的BasePlatform
	 */
	public BasePlatform getPlatform(SharePlatform sharePlatform) {
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			return null;
		}
		// A platform that resolves to none gives null, as a failed init does.
		Platform platform = ShareSDK.getPlatform(getPlatformName(sharePlatform));
		return platform == null ? null : getBasePlatform(platform);
	}

	/**
	 * 获得平台名称
	 * 
	 * @param type
	 *            枚举
	 * @return 转化后的平台名称，获取错误则返回空字符串
	 */
	public String getPlatformName(SharePlatform type) {
		// Nested ternaries compare against five enum values; null or any other value yields "",
		// e.g. SharePlatform.Wechat gives Wechat.NAME.
		return type == SharePlatform.Sina_Weibo ? SinaWeibo.NAME : type == SharePlatform.QQ ? QQ.NAME : type == SharePlatform.QZone ? QZone.NAME : type == SharePlatform.Wechat ? Wechat.NAME : type == SharePlatform.WechatMoments ? WechatMoments.NAME : "";
	}

	/**
	 * 获取drawable资源
	 * 
	 * @param resName
	 *            资源名称
	 * @return 根据资源名获取的图片，没有找到返回0
	 */
	public int getResource(String resName) {
		// getIdentifier returns 0 when the app's package has no drawable with that name.
		return getAppContext().getResources().getIdentifier(resName, "drawable", getAppContext().getPackageName());
	}

	/**
	 * Stores the context only; the SDK itself is still set up lazily by the private init() on the
	 * first entry point call.
	 */
	public void init(Context context) {
		if (context == null) {
			this.mAppContext = cjq.tfb().tfd();
		} else {
			this.mAppContext = context;
		}
	}

	private synchronized void init() {
		// The intercept is injected on every call, even after initialization has finished.
		ResUtils.injectGetResIdIntercept();
		// The flag is set only once init has run through, so a call after a failed init retries
		// it. init is synchronized, so two threads never run it at once.
		if (!mInited.get()) {
			// The host state value selects an app key and secret pair; when it maps to none,
			// MobSDK is set up with the context alone.
			HostState hostState = HostStore._24_aatm.uoo();
			ShareConstants.SharesdkAPP sharesdkApp = ShareConstants.SharesdkAPP.value(hostState._24_aarx());
			if (sharesdkApp != null)
				MobSDK.init(getAppContext(), sharesdkApp.sharesdkAppKey, sharesdkApp.sharesdkSecret);
			else
				MobSDK.init(getAppContext()); // 默认
			// Both read and connect timeouts are 5000 ms.
			ShareSDK.setReadTimeout(5000);
			ShareSDK.setConnTimeout(5000);
			// Set last, so an exception thrown by MobSDK.init leaves the flag false.
			mInited.set(true);
		}
	}

	/**
	 * 平台是否已授权
	 * 
	 * @param sharePlatform
	 *            枚举
	 * @return 判断是否已授权，是为true，没有或异常返回false
	 */
	public boolean isAuthorize(SharePlatform sharePlatform) {
		// Delegates to the String overload; an unmapped enum value passes "" as the name.
		return isAuthorize(getPlatformName(sharePlatform));
	}

	/**
	 * 平台是否已授权
	 * 
	 * @param name
	 *            平台名字
	 * @return true已经授权，false,没有授权
	 */
	public boolean isAuthorize(String name) {
		boolean result = false;
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			return result;
		}
		Platform platform = ShareSDK.getPlatform(name);
		// A name that resolves to no platform gives false.
		result = platform != null && platform.isAuthValid();
		return result;
	}

	public void shareDirect(Context context, SharePlatform sharePlatform, BasePlatform.ShareParams shareParams, final BaseShareContentCustomizeCallback baseCallback, BasePlatformActionListener baseListener) {

		// Throttle: a call at t=5000 followed by one at t=5600 gives 600 < 1000, so the second is
		// dropped and lastClickTime stays 5000; a call at t=6000 then passes.
		long now = System.currentTimeMillis();
		long timeD = now-lastClickTime;
		if (timeD<MIN_CLICK_INTERVAL) {
			return;
		}
		// Updated before init, so a throttled-through call counts even if init then fails.
		lastClickTime = now;

		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			return;
		}
		// The default listener is turned off, so results go only to the wrapped baseListener.
		YYOnekeyShare keyShare = new YYOnekeyShare();
		keyShare.setWithDefaultPlatformActionListener(false);

		String platform = getPlatformName(sharePlatform);
		// The shared content comes entirely from shareParams. Its title, url and other fields are
		// not copied one by one as in showShare.
		keyShare.setParams(shareParams.getParams());
		keyShare.setPlatform(platform);
		keyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(baseCallback));
		keyShare.setCallback(new PlatformActionListenerImpl(baseListener));
		// The panel is shown with the application context, not the context argument.
		keyShare.show(getAppContext());
	}

    public void showShare(Context context, ShareRequest request) {
        showShare(context, request, null);
    }

    public void showShare(Context context, ShareRequest request, BaseShareContentCustomizeCallback baseCallback) {
        showShare(context, request, baseCallback, null);
    }

    /**
     * 调用分享
     * @param context
     * @param request
     * @param baseCallback
     * @param baseListener
     */
	public void showShare(Context context, ShareRequest request, final BaseShareContentCustomizeCallback baseCallback, BasePlatformActionListener baseListener) {
		// Unlike shareDirect, this path has no click throttle.
		dfc.zdi(this, "showShare = "+request);
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), "分享初始化失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		YYOnekeyShare keyShare = new YYOnekeyShare();
		keyShare.setShareTab(request.shareTab);

		// String fields pass through ShareUtils.NoNullString before reaching the panel; imageData
		// and the flags are passed as they are.
		keyShare.setNotification(request.notificationIcon, ShareUtils.NoNullString(request.notificationTitle));
        keyShare.setTitle(ShareUtils.NoNullString(request.title)); // 分享标题
        keyShare.setTitleUrl(ShareUtils.NoNullString(request.titleUrl)); // 标题url
        keyShare.setImagePath(ShareUtils.NoNullString(request.imagePath)); // 分享本地图片路径
        keyShare.setImageUrl(ShareUtils.NoNullString(request.imageUrl)); // 分享网络图片路径
        keyShare.setUrl(ShareUtils.NoNullString(request.url)); // 分享链接
        keyShare.setFilePath(ShareUtils.NoNullString(request.filePath)); // 分享本地文件路劲
        keyShare.setSilent(request.silent); // 执行快速分享
        keyShare.setText(ShareUtils.NoNullString(request.text)); // 设置文本
		keyShare.setImageData(request.imageData); // 分享byte数组的图片
		keyShare.setDialogMode(request.isEditPageDialogMode);
		keyShare.setShowText(request.showText);

		keyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallbackImpl(baseCallback));
		// The notification title also serves as the site value.
		keyShare.setSite(ShareUtils.NoNullString(request.notificationTitle));
		keyShare.setWithDefaultPlatformActionListener(request.withDefaultPlatformActionListener);
		// Without a baseListener no callback is set, and result handling depends only on
		// withDefaultPlatformActionListener.
		if (baseListener != null) {
			keyShare.setCallback(new PlatformActionListenerImpl(baseListener));
		}
		keyShare.setOnekeyViewListener(request.onekeyViewListener);
		keyShare.setIsUserFromChannelRoom(request.userShareFromChannelRoom);
		// Channel ids and timestamp are passed only for shares that come from a channel room.
		if (request.userShareFromChannelRoom) {
			keyShare.setAnchorId(request.aid);
			keyShare.setChannelSid(request.sid);
			keyShare.setChannelSubSid(request.ssid);
			keyShare.setTimestamp(request.timestamp);
		}

        // A platform is set only when the request names one.
        if (request.plateform != null) {
            keyShare.setPlatform(getPlatformName(request.plateform));
        }

        if (request.viewToShare != null) {
            keyShare.setViewToShare(request.viewToShare);
        }

        if (!TextUtils.isEmpty(request.musicUrl)) {
	        keyShare.setMusicUrl(request.musicUrl);
        }

		// Float.MAX_VALUE 表示未设置经纬度
		if(Math.abs(request.longitude- Float.MAX_VALUE)>=0.0001)
			keyShare.setLongitude(request.longitude);
		if(Math.abs(request.latitude- Float.MAX_VALUE)>=0.0001)
			keyShare.setLatitude(request.latitude);

		// Integer.MIN_VALUE marks a share type that was left unset.
		if(request.shareType!=Integer.MIN_VALUE)
			keyShare.setShareType(request.shareType); //分享的类型

        // Replay and short-video tabs get an extra moments logo, added before the copy logo, so it
        // comes first in the panel's logo list.
        if (request.shareTab==ShareRequest.ShareTab.REPLAY
				|| request.shareTab==ShareRequest.ShareTab.SHORTVIDEO) {
            YYCustomerLogo logo=new YYCustomerLogo();
            logo.logodr= getAppContext().getResources().getDrawable(R.drawable.share_btn_moments);
            logo.label= getAppContext().getResources().getString(R.string.share_to_moment);
			logo.listener=request.shareMomentClickListener;
            keyShare.addCustomerLogo(logo);
        }

		// The context is assigned through the field after construction; onClick skips clipboard
		// work and the toast while it is null.
		CopyToClipboardListener listener=new CopyToClipboardListener(request, request.copyClickListener);
		listener.context=getAppContext();
		YYCustomerLogo logo = new YYCustomerLogo();
		logo.logodr= getAppContext().getResources().getDrawable(R.drawable.share_btn_copy_nor);
		logo.label= getAppContext().getResources().getString(R.string.to_clipboard);
		logo.listener=listener;
		// 添加一个自定义的“复制到粘贴板”按钮
		keyShare.addCustomerLogo(logo);

		if(request.hiddenPlatform!=null){
			// Hidden names are passed through as given, without mapping from SharePlatform.
			for(String hiddenName: request.hiddenPlatform){
				keyShare.addHiddenPlatform(hiddenName);
			}
		}
		if(request.customerLogos!=null){
			for(BaseCustomerLogo customerLogo: request.customerLogos){
				// Caller-supplied logos are wrapped and added after the built-in moments and copy
				// logos.
				YYCustomerLogo yyCustomerLogo=new YYCustomerLogo(customerLogo);
				keyShare.addCustomerLogo(yyCustomerLogo);
			}
		}

		keyShare.setTheme(OnekeyShareTheme.YYTHEME);

		keyShare.show(getAppContext());
	}

	/**
	 * 显示用户信息
	 * 
	 * @param pform
	 *            平台
	 */
	public void showUser(Context cxt, SharePlatform pform, BasePlatformActionListener baseListener) {
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), "绑定用户资料初始化失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		Platform platform = ShareSDK.getPlatform(getPlatformName(pform));
		if (platform == null) {
			dfc.zdm(this, "ShowUser get platform null. ~ " + pform);
			return;
		}
		platform.setPlatformActionListener(new PlatformActionListenerImpl(baseListener));
		// The result of the user lookup reaches the caller only through the listener set above.
		platform.showUser(null);
	}

	/**
	 * 取消授权
	 * 
	 * @param pform
	 *            平台
	 */
	public void unAuthorize(SharePlatform pform) {
		try {
			getInstance().init();
		} catch (Throwable ex) {
			dfc.zdm(this, "ShareSDKModel init exception occurs, ex =" + ex);
			if (getAppContext() != null) {
				Toast.makeText(getAppContext(), "取消绑定授权初始化失败", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		Platform platform = ShareSDK.getPlatform(getPlatformName(pform));
		if (platform == null) {
			dfc.zdm(this, "UnAuthorize get platform null. ~ " + pform);
			return;
		}
		// With no valid authorization nothing is removed and no callback is set.
		if (platform.isAuthValid()) {
			platform.removeAccount(true);
		}
	}

	/**
     * 新建内容复制到剪切板的分享Listener
     *
     */
    public static class CopyToClipboardListener implements View.OnClickListener {
        /**
         * Source of the fallback copy text.
         */
        protected ShareRequest request;
        protected Context context;
        /**
         * When non-null, it supplies the copy text and is notified after each copy.
         */
        private BaseCopyClickListener copyClickListener;

        public CopyToClipboardListener(ShareRequest request,BaseCopyClickListener copyClickListener){
            this.request=request;
            this.copyClickListener=copyClickListener;
        }

        public String getCopyText(){
            // Computed again on each call, so the logged text and the copied text come from
            // separate calls.
            return copyClickListener==null?request.text:copyClickListener.makeCopyText();
        }

        @SuppressWarnings("deprecation")
        public void onClick(View v) {
        	try {
	            dfc.zde(this, "Click the custom \"copy to clipboard\" text=" + getCopyText() + " mAppContext = " + context);
	            // API 11 and later use a plain-text ClipData labeled "content"; older levels use
	            // the text-only ClipboardManager.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	                if (null != context) {
	                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	                    ClipData clipData = ClipData.newPlainText("content", getCopyText());
	                    cm.setPrimaryClip(clipData);
	                }
	            } else {
	                if (null != context) {
	                    android.text.ClipboardManager cmbd = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	                    cmbd.setText(getCopyText());
	                }
	            }
                // The toast and the caller's onClick run after the copy; any Throwable is logged,
                // so a click never throws out of this listener.
                if (null != context) {
                    Toast.makeText(context, R.string.copy_to_clipboard_done, Toast.LENGTH_SHORT).show();
                }
                if(copyClickListener!=null){
                    copyClickListener.onClick(v);
                }
        	} catch (Throwable t){
				dfc.zdo(this, "Click the custom \"copy to clipboard\" error!", t);
			}
        }
    }

}
