/*
 * Shows a dialog that lists songs and plays the chosen one through `agoraManager`. On creation it
 * fills the list from the songs stored by `PrefUtils`, or, if none are stored, starts a `SyncTask`
 * scan behind a loading indicator. Picking a song plays it at the seek bar's volume, moves it to
 * the front of the list, saves the list as JSON, tells `playMusicListener` true and closes the
 * dialog. The stop button stops playback, reports false and closes the dialog. The refresh button
 * clears the list and rescans. Moving the seek bar changes the mixing volume only when the drag
 * ends.
 */
package com.daltavia.view

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.Button
import android.widget.SeekBar
import android.widget.Toast
import com.google.gson.Gson
import com.elvavik.utils.Logger
import com.elvavik.utils.PrefUtils
import com.daltavia.model.Song
import com.daltavia.utils.AgoraManager
import com.daltavia.utils.AppUtils
import com.daltavia.view.adapter.MusicAdapter
import kotlinx.android.synthetic.main.yidui_view_dialog_music.*

class MusicDialog(context: Context?, var agoraManager: AgoraManager?, var playMusicListener: PlayMusicListener?) :
  AlertDialog(context),
    MusicAdapter
    .ClickMusicListerer, SeekBar.OnSeekBarChangeListener {

  val TAG = MusicDialog::class.java.simpleName
  // The adapter shares this list, so every change to it must be followed by `notifyDataSetChanged`
  // to show up.
  var list = ArrayList<Song>()
  var adapter = MusicAdapter(context, list, this)

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    Logger.i(TAG, "onProgressChanged  ${seekBar?.progress}    $progress")
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {
    Logger.i(TAG, "onStartTrackingTouch  ${seekBar?.progress}")
  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {
    Logger.i(TAG, "onStopTrackingTouch  ${seekBar?.progress}")
    // Volume is applied once, when the drag is released, not on every step of progress.
    agoraManager?.adjustAudioMixingVolume(seekBar!!.progress)
  }


  // These two fields are reset together by refresh before a new scan starts.
  private var hasScannerEnd = false
  private var myProgress = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(me.daltavia.R.layout.daltavia_view_dialog_music)
    AppUtils.setDialogTheme(this, 0.83, 0.75)
    init()
  }

  private fun init() {
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(context)

    // A non-null, non-empty stored list is shown as it is; anything else starts a scan.
    if (PrefUtils.getLocalMusic(context) != null && PrefUtils.getLocalMusic(context).size > 0) {
      list.addAll(PrefUtils.getLocalMusic(context))
      adapter.notifyDataSetChanged()
    } else
      scannerMusic(context)

    findViewById<Button>(me.daltavia.R.id.btn_stop).setOnClickListener(object : android.view.View.OnClickListener {
      override fun onClick(v: android.view.View?) {
        agoraManager?.stopMusic()
        playMusicListener?.let { it.clickPlayMusic(false) }
        dismiss()
      }
    })
    findViewById<Button>(me.daltavia.R.id.btn_refresh).setOnClickListener(object : android.view.View.OnClickListener {
      override fun onClick(v: android.view.View?) {
        // Clears the list and notifies the adapter first, so old entries vanish while the new scan
        // runs.
        list.clear()
        adapter.notifyDataSetChanged()
        myProgress = 0
        hasScannerEnd = false
        scannerMusic(context)
      }
    })

    findViewById<SeekBar>(me.daltavia.R.id.seekBar).setOnSeekBarChangeListener(this)
  }

  override fun clickMusic(song: Song) {
    super.clickMusic(song)
    // Any exception is logged and shown to the user; if it comes before dismiss, the dialog stays open.
    try {
      agoraManager?.playMusic(song.path)
      // Reads the current slider position, so the new song starts at the volume already chosen.
      agoraManager?.adjustAudioMixingVolume(seekBar.progress)
      playMusicListener?.let { it.clickPlayMusic(true) }
      // Moves the picked song to the front, so [A, B, C] with C picked becomes [C, A, B]; a song
      // not already in the list is just inserted.
      list.remove(song)
      list.add(0, song)
      adapter.notifyDataSetChanged()
      // Saves the whole reordered list under "local_music".
      PrefUtils.putString(context, "local_music", Gson().toJson(list))
      dismiss()
    } catch (ex: Exception) {
      Logger.i(TAG, "clickMusic failed: ${ex.message}")
      Toast.makeText(context, "Unable to play this song", Toast.LENGTH_SHORT).show()
    }
  }

  private fun scannerMusic(context: Context) {
    // Shows loading before the task starts; the task receives this dialog and the context.
    loading.show()
    SyncTask(this, context).execute(null, null, null)
  }

  // Receives true after a song starts playing and false after the stop button.
  interface PlayMusicListener {
    fun clickPlayMusic(isPlay: Boolean)
  }
}
