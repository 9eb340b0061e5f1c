// Stand-in for the Kotlin Android Extensions synthetics of the contribution list layout: each view by its id.
package kotlinx.android.synthetic.main.yidui_view_live_contribution

import android.app.Dialog
import android.widget.TextView
import com.daltavia.view.Loading
import com.jcodecraeer.xrecyclerview.XRecyclerView
import me.daltavia.R

val Dialog.recyclerView: XRecyclerView get() = findViewById<XRecyclerView>(R.id.recyclerView)!!
val Dialog.nickname: TextView get() = findViewById<TextView>(R.id.nickname)!!
val Dialog.roseCounts: TextView get() = findViewById<TextView>(R.id.roseCounts)!!
val Dialog.loading: Loading get() = findViewById<Loading>(R.id.loading)!!
