/*
 * Retrofit interface whose single call fetches a URL as a raw body inside an Observable of the
 * HTTP response.
 */
package com.ellafen.card.tarots.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AdsApiService {
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);
}
