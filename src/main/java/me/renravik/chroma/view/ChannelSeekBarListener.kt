/*
 * Links a SeekBar to its Channel: every progress change, whether from the user or from code,
 * updates the channel and its text before the colour listener runs.
 */
package me.renravik.chroma.view

import android.widget.SeekBar
import android.widget.TextView

/**
 * Moves the channel's value with its slider, shows it, and tells the ChromaView.
 */
class ChannelSeekBarListener(private val channelView: ChannelView, private val progressText: TextView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        channelView.channel.progress = progress
        progressText.text = progress.toString()
        // With no listener set, only the value and the text change.
        channelView.listener?.invoke()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
