/*
 * Owns one ExoPlayer for its whole lifetime. play swaps in a new stream, pause and resume toggle
 * playback, and release frees the player, after which the instance must not be used.
 */
package com.belnerel.tv.presentation.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

class PlayerManager(context: Context) {
    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    fun play(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    fun pause() = player.pause()

    fun resume() = player.play()

    fun release() = player.release()

    /**
     * The override pins one track of the group for its type, replacing any earlier override of
     * that type and leaving other types alone.
     */
    fun selectTrack(group: Tracks.Group, trackIndex: Int) {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex)).build()
    }
}
