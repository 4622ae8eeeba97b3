/*
 * Builds a color picker from a preview swatch, one ChannelView per channel of the given ColorMode,
 * and an optional button bar. Every channel starts from the same color int, and one
 * ChannelChangeListener is shared by all channel rows and the swatch. The selected color lives in
 * currentColor: setCurrentColor updates it, and the positive button reports it. Construction
 * inflates everything right away through the init block.
 */
package me.renravik.chroma.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import me.renravik.chroma.ColorMode
import cn.caldavio.scanmaster.R

class ChromaView(initialColor: Int, val colorMode: ColorMode, context: Context) : RelativeLayout(context) {
    /**
     * Read by the positive button at click time, so it reports the latest value set through
     * setCurrentColor.
     */
    private var currentColor: Int = initialColor


    private fun setupViews() {
        inflate(getContext(), R.layout.chroma_view, this)
        setClipToPadding(false)

        val colorView = findViewById<View>(R.id.color_view)!!
        colorView.setBackgroundColor(currentColor)

        // Each ChannelView pulls its own value out of the same color int.
        val channelViews = colorMode.channels.map {
            ChannelView(it, currentColor, context)
        }

        // One listener instance serves every channel row.
        val listener: () -> Unit = ChannelChangeListener(this, channelViews, colorView)

        val containerView = findViewById<ViewGroup>(R.id.channel_container)!!
        for (channelView in channelViews) {
            containerView.addView(channelView)
            // The row is added first because addView gives it layout params, which are then
            // changed here. The cast expects the container to make LinearLayout params.
            val channelViewParams = channelView.getLayoutParams() as LinearLayout.LayoutParams
            channelViewParams.topMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_top);
            channelViewParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.channel_view_margin_bottom);

            channelView.setChangeListener(listener)
        }
    }

    companion object {
        private var defaultColor = Color.GRAY
        private val defaultColorMode = ColorMode.RGB

        fun getDefaultColor(): Int {
            return defaultColor
        }
    }

    internal fun setCurrentColor(color: Int) {
        currentColor = color
    }

    /**
     * With a null callback the bar is hidden and both click handlers are removed, so no stale
     * callback can fire.
     */
    fun setButtons(callback: ColorSelectListener?) {
        val buttonBar = findViewById<View>(R.id.button_bar)!!
        val positiveButton = buttonBar.findViewById<View>(R.id.positive_button)!!
        val negativeButton = buttonBar.findViewById<View>(R.id.negative_button)!!

        if (callback != null) {
            buttonBar.visibility = View.VISIBLE
            positiveButton.setOnClickListener { callback.onColorSelection(this, currentColor)}
            negativeButton.setOnClickListener { callback.onCancel()}
        } else {
            buttonBar.visibility = View.GONE
            positiveButton.setOnClickListener(null)
            negativeButton.setOnClickListener(null)
        }
    }

    fun getCurrentColor(): Int {
        return currentColor
    }

    /**
     * This init comes after the property declarations, so currentColor already holds initialColor
     * when setupViews reads it.
     */
    init {
        setupViews()
    }
}
