package player;

/**
 * 功能：空的标记接口
 */
public interface PlaybackListener {
}
