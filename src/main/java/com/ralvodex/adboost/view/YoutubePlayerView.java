package com.ralvodex.adboost.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zenratra.utils.LogUtils;

/**
 * Plays a YouTube video in a WebView through the YouTube IFrame player API. The page reports
 * the player's ready and state events to the YouTubeListener.
 */
public class YoutubePlayerView extends WebView {

    /**
     * Player events.
     */
    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);
    }

    /**
     * Player states, in the order of the API's numbers (-1 unstarted, 0 ended, 1 playing,
     * 2 paused, 3 buffering, 5 cued).
     */
    public enum STATE {UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED}

    private YouTubeListener listener;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url a YouTube link: ".../watch?v=ID", "youtu.be/ID" or ".../embed/ID"
     * @return the video id, null when the link has none
     */
    public static String parseIDfromVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        if (TextUtils.isEmpty(id)) {
            id = uri.getLastPathSegment();
        }
        return id;
    }

    /**
     * Loads the player page for the video.
     * @param videoId the YouTube video id
     * @param listener gets the ready and state events
     * @param params unused
     */
    public void initialize(String videoId, YouTubeListener listener, Object params) {
        this.listener = listener;
        addJavascriptInterface(new PlayerBridge(this), "PlayerBridge");
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>html,body{margin:0;height:100%;background:#000}</style></head><body>"
                + "<div id=\"player\"></div>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
                + "var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
                + "videoId:'" + videoId + "',playerVars:{controls:0,playsinline:1,rel:0},"
                + "events:{onReady:function(){PlayerBridge.onReady();},"
                + "onStateChange:function(e){PlayerBridge.onStateChange(e.data);}}});}"
                + "</script></body></html>";
        loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public void play() {
        loadUrl("javascript:if(window.player&&player.playVideo)player.playVideo();");
    }

    public void pause() {
        loadUrl("javascript:if(window.player&&player.pauseVideo)player.pauseVideo();");
    }

    public void stop() {
        loadUrl("javascript:if(window.player&&player.stopVideo)player.stopVideo();");
    }

    /**
     * The page's calls, made on the WebView's JS thread.
     */
    static class PlayerBridge {
        final YoutubePlayerView view;

        PlayerBridge(YoutubePlayerView view) {
            this.view = view;
        }

        @JavascriptInterface
        public void onReady() {
            LogUtils.d("YoutubePlayerView onReady");
            if (view.listener != null) view.listener.onReady();
        }

        @JavascriptInterface
        public void onStateChange(int state) {
            STATE s;
            switch (state) {
                case 0:
                    s = STATE.ENDED;
                    break;
                case 1:
                    s = STATE.PLAYING;
                    break;
                case 2:
                    s = STATE.PAUSED;
                    break;
                case 3:
                    s = STATE.BUFFERING;
                    break;
                case 5:
                    s = STATE.CUED;
                    break;
                default:
                    s = STATE.UNSTARTED;
                    break;
            }
            LogUtils.d("YoutubePlayerView onStateChange " + s);
            if (view.listener != null) view.listener.onStateChange(s);
        }
    }
}
