package unnamed;

import android.view.View;

/**
 * The views of view_video_osd, in the order VideoOsdView looks them up. caption holds the title
 * line (tvTitle) and delta the caption line (tvCaption), the two texts VideoOsdView.setCaptions sets.
 */
public final class VideoOsdBinding {
    public final View root;
    public final Object state;
    public final Object bubble;
    public final Object content;
    public final Object downHint;
    public final Object hint;
    public final Object live;
    public final Object upHint;
    public final Object bubbleDelta;
    public final Object bubbleTime;
    public final Object delta;
    public final Object timeDelta;
    public final Object duration;
    public final Object hintText;
    public final Object position;
    public final Object caption;
    public final Object upHintText;
    public final Object progress;

    public VideoOsdBinding(View root, Object ivState, Object llBubble, Object llContent, Object llDownHint,
            Object llHint, Object llLive, Object llUpHint, Object tvBubbleDelta, Object tvBubbleTime,
            Object tvCaption, Object tvDelta, Object tvDuration, Object tvHint, Object tvPosition,
            Object tvTitle, Object tvUpHint, Object vProgress) {
        this.root = root;
        this.state = ivState;
        this.bubble = llBubble;
        this.content = llContent;
        this.downHint = llDownHint;
        this.hint = llHint;
        this.live = llLive;
        this.upHint = llUpHint;
        this.bubbleDelta = tvBubbleDelta;
        this.bubbleTime = tvBubbleTime;
        this.delta = tvCaption;
        this.timeDelta = tvDelta;
        this.duration = tvDuration;
        this.hintText = tvHint;
        this.position = tvPosition;
        this.caption = tvTitle;
        this.upHintText = tvUpHint;
        this.progress = vProgress;
    }
}
