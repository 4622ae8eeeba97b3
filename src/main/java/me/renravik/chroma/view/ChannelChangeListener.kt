/*
 * Implements () -> Unit so ChannelSeekBarListener can invoke it through channelView.listener; the
 * channel views must be in the order the mode's evaluator reads them.
 */
package me.renravik.chroma.view

import android.view.View

/**
 * Makes the colour from the channels' values, keeps it in the ChromaView and shows it.
 */
class ChannelChangeListener(private val chromaView: ChromaView, private val channelViews: List<ChannelView>,
                            private val colorView: View) : () -> Unit {
    override fun invoke() {
        val color = chromaView.colorMode.evaluateColor(channelViews.map { it.channel })
        chromaView.setCurrentColor(color)
        colorView.setBackgroundColor(color)
    }
}
