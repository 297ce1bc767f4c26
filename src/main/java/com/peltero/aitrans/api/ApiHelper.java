/*
 * Builds an ApiTrans proxy from the ApiRetrofit instance on every call.
 */
package com.peltero.aitrans.api;

import com.peltero.library.retrofit.ApiRetrofit;

public class ApiHelper {
    public static ApiTrans getApiTrans() {
        return ApiRetrofit.getInstance().create(ApiTrans.class);
    }
}
