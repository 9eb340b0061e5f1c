/*
 * Builds one Retrofit-backed Api client on the first getInstance call, caches it in the companion
 * object and returns that same client on every later call. The base URL comes from the
 * stat.api.url system property, and JSON goes through the shared Gson from CommonUtils.
 */
package com.elvavik.network

import com.elvavik.common.CommonUtils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StatApi {

    companion object {
        private var api: Api? = null
        fun getInstance(): Api {
            if (api == null) {
                val okhttp = OkHttpClient.Builder().build()
                val retrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty("stat.api.url", "http://api-server.example"))
                        .addConverterFactory(GsonConverterFactory.create(CommonUtils.gson()))
                        .client(okhttp)
                        .build()
                api = retrofit.create(Api::class.java)
            }
            return api!!
        }
    }
}
