/*
 * Builds the OkHttpClient that TransferRetrofitDefinition fetches by the "transferOkHttpClient"
 * qualifier, and limits it to HTTP/1.1.
 */
package com.garreno.app.di

import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TransferOkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // The logging interceptor is added at level NONE, so it logs nothing until the level is
        // raised.
        val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
        // Each timeout is 1200 s, i.e. 20 minutes, and applies to each connect attempt or I/O wait
        // rather than to the whole call; the pool keeps up to 6 idle connections and drops each
        // one after 20 idle minutes.
        return OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .addInterceptor(interceptor)
            .connectionPool(ConnectionPool(6, 20, TimeUnit.MINUTES))
            .connectTimeout(1200, TimeUnit.SECONDS)
            .readTimeout(1200, TimeUnit.SECONDS)
            .writeTimeout(1200, TimeUnit.SECONDS)
            .build()
    }
}
