// Stand-in for the Kotlin Android Extensions synthetics of the music list item layout: each view by its id.
package kotlinx.android.synthetic.main.yidui_item_dialog_music.view

import android.view.View
import android.widget.TextView
import me.daltavia.R

val View.text_name: TextView get() = findViewById<TextView>(R.id.text_name)!!
val View.layout_music: View get() = findViewById<View>(R.id.layout_music)!!
