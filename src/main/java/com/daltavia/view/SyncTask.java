package com.daltavia.view;

import android.content.Context;
import android.os.AsyncTask;

import com.daltavia.model.Song;
import com.daltavia.utils.ScanMusicUtils;

import java.util.List;

/**
 * Scans the device's music for MusicDialog off the main thread and shows the songs found.
 */
public class SyncTask extends AsyncTask<Void, Void, List<Song>> {
    private final MusicDialog dialog;
    private final Context context;

    public SyncTask(MusicDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    protected List<Song> doInBackground(Void... params) {
        return ScanMusicUtils.Companion.getMusicData(context);
    }

    @Override
    protected void onPostExecute(List<Song> songs) {
        dialog.getList().addAll(songs);
        dialog.getAdapter().notifyDataSetChanged();
        Loading loading = dialog.findViewById(me.daltavia.R.id.loading);
        if (loading != null) {
            loading.hide();
        }
    }
}
