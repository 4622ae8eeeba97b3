/*
 * Reports how a ChromaView closed: with a colour and the view it came from, or cancelled.
 */
package me.renravik.chroma.view

/**
 * The buttons of a ChromaView: the chosen colour, or cancel.
 */
interface ColorSelectListener {
    fun onColorSelection(chromaView: ChromaView, color: Int)

    fun onCancel()
}
