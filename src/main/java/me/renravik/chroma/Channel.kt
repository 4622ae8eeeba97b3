/*
 * ChannelSeekBarListener writes progress as the slider moves, and ColorMode reads it back to build
 * the colour.
 */
package me.renravik.chroma

/**
 * One slider of a colour mode: its label, its range, and how its value is taken from a colour.
 * progress holds the slider's current value.
 */
class Channel(val nameResId: Int, val min: Int, val max: Int, val extractor: (color: Int) -> Int) {
    var progress: Int = 0
}
