/*
 * Bridges player, click and surface events to one PlayerView; each callback reads the view's
 * fields and calls its methods in a fixed order. Playback-state and play-when-ready changes share
 * the same branch on f() and a0. onTracksChanged keeps currentPeriodUid across calls, reusing the
 * single Period object for every timeline lookup. It skips the view's p(false) call only when the
 * saved period still belongs to the current window.
 */
package player;

import android.os.Build;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import androidx.media3.common.Player.Listener;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import ads.mediation.K5_2;

import player.f_2;
import player.q_2;

/**
 * 功能：播放器视图监听器
 * <p>
 * 描述：监听播放器的状态变化并更新PlayerView
 */
public final class PlayerViewListener implements Listener, View.OnClickListener, q_2, f_2 {

    // 播放器视图引用
    public final PlayerView playerView;
    // 时间线周期对象
    public final Period period;
    // 当前周期UID
    public Object currentPeriodUid;

    /**
     * 构造函数
     * @param playerView 播放器视图
     */
    public PlayerViewListener(PlayerView playerView) {
        // One Period is kept for the listener's lifetime and passed to every timeline.f call in s().
        this.playerView = playerView;
        period = new Period();
    }

    /**
     * 事件值不是默认值且播放器存在并非空闲时刷新视图
     * @param event 事件值
     */
    @Override
    public final void onVideoSizeChanged(VideoSize event) {
        // Events equal to VideoSize.UNKNOWN are ignored without touching the view.
        if (event.equals(VideoSize.UNKNOWN)) {
            return;
        }
        PlayerView view;
        // Returns early when the view has no player L or when R0() on it returns 1.
        if ((view = playerView).L == null || ((i1.z) view.L).R0() == 1) {
            return;
        }
        view.l();
    }

    /**
     * 播放状态回调
     * @param playbackState 播放状态
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PlayerView view;
        (view = playerView).m();
        view.o();
        if (view.f() && view.a0) {
            view.e();
        } else {
            view.g(false);
        }
    }

    /**
     * 点击事件回调
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        playerView.k();
    }

    /**
     * 首帧渲染完成回调
     */
    @Override
    public final void onRenderedFirstFrame() {
        PlayerView view;
        if ((view = playerView).v != null) {
            view.v.setVisibility(View.INVISIBLE);
            if (view.b()) {
                ImageView cover;
                if ((cover = view.z) != null) {
                    cover.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    return;
                }
            }
            // d() is reached only when v exists and b() is false. When b() is true, the method
            // returns after hiding z, if z is present.
            view.d();
        }
    }

    /**
     * Android 14 上 SurfaceView 的兼容处理
     * @param width 宽度
     * @param height 高度
     */
    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        // Runs only on API 34, with a SurfaceView as w and c0 set. The work is posted to the
        // view's handler H rather than done inside this callback.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && (playerView.w instanceof SurfaceView) && playerView.c0) {
            PlayerView view = playerView;
            K5_2 surfaceSync = view.y;
            // getClass() throws NullPointerException if y is null, before anything is posted.
            surfaceSync.getClass();
            Handler handler = view.H;
            SurfaceView surfaceView = (SurfaceView) view.w;
            com.vungle.ads.internal.load.a_2 callback = new com.vungle.ads.internal.load.a_2(view, 22);
            handler.post(new com.applovin.impl.sdk.network.f_2(19, surfaceSync, surfaceView, callback));
        }
    }

    /**
     * 根据时间线与轨道信息更新当前周期UID，必要时刷新视图
     * @param events 事件
     */
    @Override
    public final void onTracksChanged(Tracks events) {
        PlayerView view = playerView;
        Player player = view.L;
        // L must be non-null here; getClass() throws NullPointerException otherwise.
        player.getClass();
        E3.a_2 basePlayer = (E3.a_2) player;
        Timeline timeline;
        // Command 17 gates reading the timeline. Without it, Timeline.EMPTY is used instead.
        if (basePlayer.l0(17)) {
            timeline = ((i1.z) player).M0();
        } else {
            timeline = Timeline.EMPTY;
        }
        if (timeline.p()) {
            this.currentPeriodUid = null;
        } else {
            i1.z exoPlayer;
            // When command 30 is available and N0().a is not empty, the uid is taken from the
            // period at index J0(). f fills the shared period object for that lookup.
            if (basePlayer.l0(30) && !(exoPlayer = (i1.z) player).N0().a.isEmpty()) {
                this.currentPeriodUid = timeline.f(exoPlayer.J0(), this.period, true).b;
            } else if (this.currentPeriodUid != null) {
                int periodIndex = timeline.b(this.currentPeriodUid);
                // For example, a saved uid found at period 2 whose window c is 0, while I0() is
                // also 0, returns here without calling p(false). A missing uid (-1) or a different
                // window clears the uid instead.
                if (periodIndex != -1) {
                    int windowIndex = timeline.f(periodIndex, this.period, false).c;
                    if (((i1.z) player).I0() == windowIndex) {
                        return;
                    }
                }
                this.currentPeriodUid = null;
            }
        }
        // Reached on every path except the early return above, including when the uid was already
        // null.
        view.p(false);
    }

    /**
     * 播放就绪状态变化回调
     * @param reason 变化原因
     * @param playWhenReady 是否准备好播放
     */
    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerView view;
        (view = playerView).m();
        if (view.f() && view.a0) {
            view.e();
        } else {
            view.g(false);
        }
    }

    /**
     * 播放位置变化回调
     * @param reason 变化原因
     * @param oldPosition 旧位置
     * @param newPosition 新位置
     */
    @Override
    public final void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        PlayerView view;
        // Unlike the two state callbacks, there is no else branch, so g(false) is never called
        // here.
        if ((view = playerView).f() && view.a0) {
            view.e();
        }
    }

    /**
     * 字幕变化回调
     * @param cues 字幕集合
     */
    @Override
    public final void onCues(androidx.media3.common.text.CueGroup cues) {
        SubtitleView view;
        // Cues are dropped when the view has no B.
        if ((view = playerView.B) != null) {
            view.setCues(cues.a);
        }
    }
}
