/*
 * Shows one color channel as a row with a label, a numeric value and a seek bar. It writes the
 * channel's starting value into the shared Channel object and checks that value against the
 * channel's range. Seek bar changes go to ChannelSeekBarListener, and the change listener set by
 * the owner is cleared on detach.
 */
package me.renravik.chroma.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import me.renravik.chroma.Channel
import cn.caldavio.scanmaster.R

class ChannelView(val channel: Channel, initialProgress: Int, context: Context) : RelativeLayout(context) {
    internal var listener: (() -> Unit)? = null

    init {
        // extractor takes the whole initial color int and gives this channel's value, which is
        // stored on the Channel itself.
        channel.progress = channel.extractor(initialProgress)
        // The range is inclusive, so a value equal to min or max is accepted and anything else
        // throws before the layout is inflated.
        if (channel.progress !in channel.min.rangeTo(channel.max)) {
            throw IllegalArgumentException("Initial progress for channel: ${channel.javaClass.simpleName} must be between ${channel.min} and ${channel.max}.")
        }

        // Passing this as the root attaches the inflated row to this view, so the ids below are
        // looked up inside it.
        val view = RelativeLayout.inflate(context, R.layout.channel_row, this)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        val label = view.findViewById<TextView>(R.id.label)!!
        label.text = getContext().getString(channel.nameResId)
        val progressText = view.findViewById<TextView>(R.id.progress_text)!!
        progressText.text = channel.progress.toString()
        val bar = view.findViewById<SeekBar>(R.id.seekbar)!!
        bar.max = channel.max
        bar.progress = channel.progress
        // The seek bar listener gets both this view and the value label.
        bar.setOnSeekBarChangeListener(ChannelSeekBarListener(this, progressText))
    }

    fun setChangeListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the callback on detach means later seek bar events have no change listener to
        // call.
        listener = null
    }
}
