/*
 * Lists songs in a RecyclerView, inflating one row layout per item and showing a display name
 * built from each song's path. Tapping a row passes that row's song to the ClickMusicListerer,
 * whose clickMusic does nothing unless it is overridden.
 */
package com.daltavia.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.daltavia.model.Song
import kotlinx.android.synthetic.main.yidui_item_dialog_music.view.*
import me.daltavia.R

class MusicAdapter(context: Context?, list: ArrayList<Song>?, listener: ClickMusicListerer?) : RecyclerView.Adapter<MusicAdapter.ViewHodler>() {
    var context: Context? = null
    var list: ArrayList<Song>? = null
    var listener: ClickMusicListerer? = null

    init {
        this.context = context
        this.list = list
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicAdapter.ViewHodler {
        // context must be non-null here, or the !! throws.
        val itemView = View.inflate(context!!, R.layout.daltavia_item_dialog_music, null)
        val hder: ViewHodler = ViewHodler(itemView)
        return hder
    }

    override fun onBindViewHolder(holder: MusicAdapter.ViewHodler, position: Int) {
        val `view`: View = holder.itemView

        // A null list or null path leaves item null, and the item!! check then throws.
        var name = list?.get(position)?.path
        var item = name?.split("/")

        // Only the last path segment is used. The extension starts at the last "."; without one,
        // the file name must be at least 4 characters, and its last 4 are kept as the extension.
        if (item!!.isNotEmpty()) {
            name = item[item.size - 1]
            val dot = name.lastIndexOf('.')
            val extStart = if (dot >= 0) dot else name.length - 4
            var type = name.substring(extStart, name.length)
            // For "Artist - Title [Live].mp3", type is ".mp3" and splitting on "-" gives "Artist "
            // and " Title [Live]". The text before "[" is trimmed, so the shown name becomes
            // "Title.mp3 - Artist". A name with no "-" keeps the bare file name, extension
            // included.
            var item2 = (name.substring(0, extStart)).split("-")
            if (item2.size > 1) {
                var name1 = ((item2[1]).split("["))
                name = (if (name1.size > 1) name1[0].trim() else item2[1].trim()) + type + " - " + item2[0].trim()
            }
            view.text_name.text = name
        }

        `view`.layout_music.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (listener != null) {
                    // position is captured when the row is bound, and the listener gets the song
                    // at that index.
                    listener!!.clickMusic(list!![position])
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // A null list makes this throw.
        return list!!.size
    }

    class ViewHodler(item: View) : RecyclerView.ViewHolder(item)

    interface ClickMusicListerer {
        /**
         * The body is empty, so an implementer only has to override it when it needs the tap.
         */
        fun clickMusic(song: Song) {}
    }
}
