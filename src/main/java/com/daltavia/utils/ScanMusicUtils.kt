/*
 * Reads audio entries on external storage from the media content provider into Song objects and
 * keeps only files larger than 800,000 bytes. A null cursor gives an empty list.
 */
package com.daltavia.utils

import android.content.Context
import android.provider.MediaStore.Audio.Media

import com.daltavia.model.Song

class ScanMusicUtils {

    companion object {

        fun getMusicData(context: Context): List<Song> {
            val list = mutableListOf<Song>()
            // No selection is given, so every audio row is read; IS_MUSIC is only the sort order,
            // not a filter.
            val cursor = context.contentResolver.query(Media.EXTERNAL_CONTENT_URI, null, null, null, Media.IS_MUSIC)

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val song = Song()
                    song.song = cursor.getString(cursor.getColumnIndexOrThrow(Media.DISPLAY_NAME)) //音乐名
                    song.singer = cursor.getString(cursor.getColumnIndexOrThrow(Media.ARTIST)) //艺术家
                    song.path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA)) //路径
                    song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(Media.DURATION)) //时长
                    song.size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE)) //大小

                    // 1000 * 800 = 800,000 bytes; smaller files are skipped.
                    if (song.size > 1000 * 800) {
                        if (song.song != null && song.song!!.contains("-")) {
                            // With the display name "Artist - Title.mp3", singer becomes "Artist "
                            // and song becomes " Title.mp3"; spaces are not trimmed and any piece
                            // after a second "-" is dropped.
                            val str = song.song!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            song.singer = str[0]
                            song.song = str[1]
                        }
                        list.add(song)
                    }
                }
                cursor.close()
            }
            return list
        }
    }
}
