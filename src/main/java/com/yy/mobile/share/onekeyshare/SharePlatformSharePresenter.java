/*
 * Holds the share parameters and view for the platform share page and adjusts its title from the
 * anchor recall status. Callers set the parameter map and view first, because
 * sendAnchorRecallHttpRequest reads channel ids from the map. The async reply is parsed into
 * mShareRecallStatus, mapped to a ShareState, and then turned into a title on the view. onDestroy
 * drops the view and the map.
 */
package com.yy.mobile.share.onekeyshare;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.cma;
import com.yy.mobile.http.cnc;
import com.yy.mobile.http.cnl;
import com.yy.mobile.http.cnm;
import com.yy.mobile.share.OnekeyViewListener;
import com.yy.mobile.share.ShareUriProvider;
import com.yy.mobile.share.utils.ShareUtils;
import com.yy.mobile.util.dbo;
import com.yy.mobile.util.log.dfc;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 平台分享页
 */
public class SharePlatformSharePresenter {
    private static final String TAG = "SharePlatformSharePresenter";
    /**
     * Filled by setShareParamsMap; read for channelAnchorId, channelTopId, channelSubId,
     * timestamp, isUserFromChannelRoom and onekeyViewListener.
     */
    private HashMap<String, Object> mShareParamsMap = new HashMap<>();
    private ISharePlatformView mIShareView;
    // 当前分享召回状态，-1 表示尚未获取
    private int mShareRecallStatus = -1;
    // 当前分享状态
    private ShareState mShareState = ShareState.Normal;
    // 取消及外部点击事件
    private OnekeyViewListener mOnekeyViewListener;

    public enum ShareState {
        Normal,                                 // 默认分享状态，无任何变化
        SHARE_RECALL_ANCHOR_LIVING_ENOUGH,      // 主播开播时长>=30s, 用户看到30s及以上的直播画面
        SHARE_RECALL_ANCHOR_LIVING_NOT_ENOUGH,  // 主播开播时长<30s, 用户到厅没有看到任何直播画面
        SHARE_RECALL_ANCHOR_NOT_LIVING          // 主播未开播
    }

    /**
     * 根据召回状态更新分享状态和标题
     */
    private void changeShareState() {

        // The status stays -1 until a reply parses successfully, so earlier calls leave both state
        // and title unchanged.
        if (mShareRecallStatus == -1) {
            return;
        }
        // Status 0 maps to LIVING_ENOUGH, 1 to LIVING_NOT_ENOUGH, and 2 or 3 to NOT_LIVING; any
        // other value, such as 5, is reported and returns with the previous state and title kept.
        switch (mShareRecallStatus) {
            case 0:
                mShareState = ShareState.SHARE_RECALL_ANCHOR_LIVING_ENOUGH;

                break;
            case 1:
                mShareState = ShareState.SHARE_RECALL_ANCHOR_LIVING_NOT_ENOUGH;
                break;
            case 2:
            case 3:
                mShareState = ShareState.SHARE_RECALL_ANCHOR_NOT_LIVING;
                break;
            default:
                dfc.zdk(TAG, "unexpected share recall status: %d",mShareRecallStatus);
                return;
        }

        if(mShareState == ShareState.SHARE_RECALL_ANCHOR_LIVING_ENOUGH){
            SpannableString titleSpannable = new SpannableString("分享你刚看到的30秒直播画面和直播间到");
            // Offsets 7 to 10 cover "30秒" in the title, which is coloured #fac200.
            titleSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fac200")),7,10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The view may not be set yet or may have been cleared by onDestroy, so each title
            // update checks it first.
            if(mIShareView != null){
                mIShareView.setTitle(titleSpannable);
            }
        } else if(mShareState == ShareState.SHARE_RECALL_ANCHOR_LIVING_NOT_ENOUGH){
            if(mIShareView != null){
                mIShareView.setTitle("主播开播不足30秒，仅分享直播间到");

            }
        } else if(mShareState == ShareState.SHARE_RECALL_ANCHOR_NOT_LIVING){
            if(mIShareView != null){
                mIShareView.setTitle("分享直播间到");
            }
        }
    }

    /**
     * 请求主播召回状态
     */
    public void sendAnchorRecallHttpRequest(){
        String url = ShareUriProvider.getShareLiveRecallUrl();
        cma params = new cma();
        // Each id is read as a Long and unboxed, then sent as a decimal string under aid, sid,
        // ssid and timestamp.
        long channelAnchorId = ShareUtils.getMapValue(mShareParamsMap, "channelAnchorId", Long.class);
        long channelTopId = ShareUtils.getMapValue(mShareParamsMap, "channelTopId", Long.class);
        long channelSubId = ShareUtils.getMapValue(mShareParamsMap, "channelSubId", Long.class);
        long timestamp = ShareUtils.getMapValue(mShareParamsMap, "timestamp", Long.class);
        params.tsv("aid", String.valueOf(channelAnchorId));
        params.tsv("sid", String.valueOf(channelTopId));
        params.tsv("ssid", String.valueOf(channelSubId));
        params.tsv("timestamp", String.valueOf(timestamp));

        // The URL is whatever ShareUriProvider.init chose last. On success the state and title
        // change only if parsing returns true; the error callback only records the message, so the
        // state stays as it was.
        cnc.tzf().tzl(url,
                params,
                new cnm<String>() {
                    @Override
                    public void svu(String json) {
                        dfc.zdi(TAG, "sendAnchorRecallHttpRequest success: %s", json);
                        if (parseShareRecallData(json)){
                            changeShareState();
                        }
                    }
                },
                new cnl() {
                    @Override
                    public void svz(RequestError error) {
                        dfc.zdm(TAG, "sendAnchorRecallHttpRequest error: %s", error.getMessage());
                    }
                });
    }

    /**
     * 解析召回状态
     */
    private boolean parseShareRecallData(String json) {

        // If dbo.xtk accepts the string, false is returned and the status is left untouched.
        if (dbo.xtk(json)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            // A missing code defaults to -1 and is treated like any other non-zero code, as a
            // failure.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // optString gives the nested object's text, which is parsed again; a missing data
                // field yields "", the JSONObject constructor throws, and the catch returns false.
                String data = jsonObject.optString("data");
                JSONObject dataObject = new JSONObject(data);
                // optInt returns 0 when status is absent, and changeShareState handles that as
                // case 0.
                mShareRecallStatus = dataObject.optInt("status");
            } else {
                dfc.zdi(TAG, "parseShareRecallData code:" + code + ", msg=" + jsonObject.optString("message"));
                return false;
            }
        } catch (Exception e) {
            dfc.zdi(TAG, "parseShareRecallData error:" + e.getMessage());
            return false;
        }

        return true;
    }

    /**
     *  获取分享参数
     */
    public HashMap<String, Object> getShareParamsMap(){
        return this.mShareParamsMap;
    }

    public boolean isUserFromChannelRoom(){
        // Returns false once onDestroy has set the map to null.
        return this.mShareParamsMap != null ? ShareUtils.getMapValue(this.mShareParamsMap, "isUserFromChannelRoom", Boolean.class) : false;
    }

    public void onCancelClick(){
        if(this.mOnekeyViewListener != null){
            this.mOnekeyViewListener.onCancelClick();
        }
    }

    public void onOutsideClick(){
        if(this.mOnekeyViewListener != null){
            this.mOnekeyViewListener.onOutsideClick();
        }
    }

    public void onDestroy() {

        // The view is cleared first, so callbacks arriving later skip the title update.
        this.mIShareView = null;

        if (this.mShareParamsMap != null) {
            this.mShareParamsMap.clear();
        }

        this.mShareParamsMap = null;
    }


    /**
     * 设置分享参数
     */
    public void setShareParamsMap(HashMap<String, Object> shareParamsMap) {

        // A null map is ignored. Otherwise entries are merged, later keys overwrite earlier ones,
        // and the listener is read again from the merged map on every call.
        if (shareParamsMap != null) {
            this.mShareParamsMap.putAll(shareParamsMap);
            this.mOnekeyViewListener = ShareUtils.getMapValue(this.mShareParamsMap, "onekeyViewListener", OnekeyViewListener.class);
        }
    }

    /**
     * 设置SharePlatformView
     */
    public void setSharePlatformView(ISharePlatformView shareView) {
        this.mIShareView = shareView;
    }

}
