/*
 * Plays a channel full screen. The view model loads the channel and the trial state, and an effect
 * keyed on both either starts the stream and the viewing counter or pauses and leaves for the
 * paywall. The player is shown through a PlayerView with a top bar and an optional track panel.
 * Three disposable effects tie the player to its surroundings: one sets screenshot blocking and
 * landscape on the host activity, one pauses and resumes playback and counting with the lifecycle,
 * and one copies the player's tracks into state. TrackList splits track groups into audio and
 * video sections.
 */
package com.belnerel.tv.presentation.ui.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.ui.PlayerView
import com.belnerel.tv.presentation.player.PlayerManager
import com.belnerel.tv.presentation.security.SecurityUtils

/**
 * Walks down the ContextWrapper chain because the composition's context may wrap the activity; it
 * returns null once a context is neither an Activity nor a wrapper.
 */
private fun Context.findActivity(): Activity? =
    this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()

@Composable
fun PlayerScreen(
    channelId: String,
    onBack: () -> Unit,
    onNavigateToPaywall: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Remembered so that recomposition keeps one player; the view, the listener, the track panel
    // and every effect below share it.
    val playerManager = remember { PlayerManager(context) }
    val exo = playerManager.player
    val channel by viewModel.channel.collectAsState()
    val expired by viewModel.trialExpired.collectAsState()
    // Seeded with the tracks known now, then kept current by the listener registered below.
    var tracks by remember { mutableStateOf(exo.currentTracks) }
    var showTracks by remember { mutableStateOf(false) }
    LaunchedEffect(channelId) { viewModel.load(channelId) }
    // Re-runs whenever either value changes. Expired is checked first, so an expired device never
    // starts playback, and a null channel (still loading or not found) does nothing. Repeated
    // startTrialTracking calls are harmless because it ignores a count that is already running.
    LaunchedEffect(channel, expired) {
        if (expired) {
            playerManager.pause()
            onNavigateToPaywall()
        } else channel?.let {
            playerManager.play(it.streamUrl)
            viewModel.startTrialTracking()
        }
    }
    val activity = context.findActivity()
    // The player test expects FLAG_SECURE and sensor landscape while this screen is shown, and
    // expects both to be undone after leaving it.
    DisposableEffect(activity) {
        val window = activity?.window
        window?.let { SecurityUtils.disableScreenshots(it) }
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        WindowActivityDisposable(window, activity)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The observer reads the flows' current values rather than collected state, because it is
        // created once per lifecycle owner. On stop it pauses and halts counting, so time in the
        // background is not charged. On start it resumes only if the allowance is not spent, and
        // it restarts counting only once a channel has loaded.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                playerManager.pause()
                viewModel.stopTrialTracking()
            } else if (event == Lifecycle.Event.ON_START && !viewModel.trialExpired.value) {
                playerManager.resume()
                if (viewModel.channel.value != null) viewModel.startTrialTracking()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        PlayerLifecycleDisposable(lifecycleOwner, observer, viewModel, playerManager)
    }
    DisposableEffect(exo) {
        val listener = object : Player.Listener {
            // Writing the remembered state makes the track panel recompose with the new groups.
            override fun onTracksChanged(t: Tracks) { tracks = t }
        }
        exo.addListener(listener)
        ExoPlayerListenerDisposable(exo, listener)
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory runs when the view is created, which is when the player is attached to it.
        AndroidView({ PlayerView(it).also { v -> v.player = exo } }, Modifier.fillMaxSize())
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White)
            }
            Text(channel?.name.orEmpty(), Modifier.weight(1f), color = Color.White)
            TextButton(onClick = { showTracks = !showTracks }) {
                Icon(Icons.Filled.Settings, "Tracks", tint = Color.White)
                Text("Tracks", color = Color.White)
            }
        }
        if (showTracks) {
            // A 260 dp panel laid over the right edge of the video, toggled by the Tracks button.
            Surface(Modifier.align(Alignment.CenterEnd).width(260.dp).fillMaxHeight()) {
                TrackList(tracks, playerManager::selectTrack)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
@Composable
fun TrackList(tracks: Tracks, onTrackSelected: (Tracks.Group, Int) -> Unit) {
    // Groups of any other type, such as text, are not listed.
    val audio = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
    val video = tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
    // Keyed by the group's position (instances are distinct; TrackGroup ids may repeat or be empty).
    val positionKey = { g: Any? -> audio.indexOfFirst { it === g } }
    LazyColumn {
        item { Text("Audio", style = MaterialTheme.typography.titleMedium) }
        items(
            audio.size,
            TrackItemKey(positionKey, audio) as (Int) -> Any,
            TrackItemContentType(TrackItemNullLambda, audio),
            TrackItemContent(audio, C.TRACK_TYPE_AUDIO, onTrackSelected) as @Composable LazyItemScope.(Int) -> Unit,
        )
        item { Text("Video", style = MaterialTheme.typography.titleMedium) }
        // With no key function, the video rows fall back to position-based keys.
        items(
            video.size,
            null,
            TrackItemContentType(TrackItemNullLambda, video),
            TrackItemContent(video, C.TRACK_TYPE_VIDEO, onTrackSelected) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
