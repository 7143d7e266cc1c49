package ch.evtevex.bring.inspirations.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Shows the video of a post card. The player is set while the card is visible and taken away
 * when it scrolls out, so one player can move between views.
 */
class BringExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playerView = StyledPlayerView(context).apply {
        // The stream plays muted without controls; a tap belongs to the card.
        useController = false
    }

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPlayer(player: Player) {
        playerView.player = player
    }

    fun resetPlayer() {
        playerView.player = null
    }
}
