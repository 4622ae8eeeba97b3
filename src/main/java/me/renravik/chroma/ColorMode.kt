/*
 * Pairs each colour mode with its channels and a function that rebuilds the colour from their
 * progress values.
 */
package me.renravik.chroma

import android.graphics.Color
import cn.caldavio.scanmaster.R

/**
 * The channels a colour is edited in, and how their values make the colour again.
 */
enum class ColorMode(val channels: List<Channel>, private val evaluator: (List<Channel>) -> Int) {
    RGB(listOf(
            Channel(R.string.channel_red, 0, 255, Color::red),
            Channel(R.string.channel_green, 0, 255, Color::green),
            Channel(R.string.channel_blue, 0, 255, Color::blue)),
            { channels -> Color.rgb(channels[0].progress, channels[1].progress, channels[2].progress) });

    fun evaluateColor(channels: List<Channel>): Int = evaluator(channels)
}
