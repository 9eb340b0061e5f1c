/*
 * Adapts Retrofit's upload result to LogUploader.UploadCallback: any 2xx response reports true,
 * while a non-2xx response or a transport failure reports false.
 */
package com.daltavia.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadLogCallback implements Callback<Void> {
    final LogUploader.UploadCallback callback;

    UploadLogCallback(LogUploader.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        this.callback.onResult(response.isSuccessful());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        this.callback.onResult(false);
    }
}
