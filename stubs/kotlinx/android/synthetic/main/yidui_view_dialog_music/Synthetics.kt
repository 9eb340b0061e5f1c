// Stand-in for the Kotlin Android Extensions synthetics of the music dialog layout: each view by its id.
package kotlinx.android.synthetic.main.yidui_view_dialog_music

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.widget.SeekBar
import com.daltavia.view.Loading
import me.daltavia.R

val Dialog.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Dialog.seekBar: SeekBar get() = findViewById<SeekBar>(R.id.seekBar)!!
val Dialog.loading: Loading get() = findViewById<Loading>(R.id.loading)!!
