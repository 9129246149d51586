package com.garreno.app.api

import android.content.Context
import app.core.BooleanDeserializer
import app.session.SessionManager2
import com.garreno.app.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit and OkHttp wiring of Api, against the api_base_url setting (res/values/settings.xml).
 * TransferApi's wiring is the app's own, in di/Transfer*Definition, on the same setting.
 */
object ApiServices {

    fun baseUrl(context: Context): String = context.getString(R.string.api_base_url)

    /** Lenient, and reads 0/1 and "true"/"false" as booleans. */
    fun gson(): Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(Boolean::class.javaObjectType, BooleanDeserializer())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanDeserializer())
        .create()

    /**
     * Adds "Authorization: Bearer <api_token>" while a user is logged in, unless the request
     * names its own Authorization (TransferApi.uploadFile does).
     */
    fun okHttpClient(session: SessionManager2?): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val request = chain.request()
            val token = session?.getToken()
            chain.proceed(
                if (token != null && request.header("Authorization") == null)
                    request.newBuilder().header("Authorization", "Bearer $token").build()
                else request
            )
        }
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson()))
        .build()

    fun api(context: Context, session: SessionManager2?): Api =
        retrofit(baseUrl(context), okHttpClient(session)).create(Api::class.java)
}
