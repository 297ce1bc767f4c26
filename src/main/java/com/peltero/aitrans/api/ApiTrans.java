/*
 * Retrofit interface for translation file tasks: task status, creating a file task, listing
 * history and deleting history. Every call returns an RxJava Observable. Each carries the header
 * Base_URL_header_key with value BASE_URL_MOODA. Three calls send form-encoded open_id fields;
 * new_file sends a JSON request body the caller builds.
 */
package com.peltero.aitrans.api;

import com.peltero.aitrans.data.ResponseDelDocs;
import com.peltero.aitrans.data.ResponseDocList;
import com.peltero.aitrans.data.ResponseNewFile;
import com.peltero.aitrans.data.ResponseSelectTaskStatus;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each method is invoked through the proxy returned by ApiHelper.getApiTrans.
 */
public interface ApiTrans {
    /**
     * Sends open_id and task_id as form fields.
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @FormUrlEncoded
    @POST("/translate/file/create")
    Observable<ResponseSelectTaskStatus> selectTaskStatus(@Field("open_id") String openid, @Field("task_id") String task_id);


    /**
     * 创建新的翻译任务
     */
    @Headers({
                     "Base_URL_header_key:BASE_URL_MOODA",
                     "Content-Type:application/json",
                     "Accept:application/json"
             }
    )
    @POST("/translate/file/new_file")
    Observable<ResponseNewFile> new_file(@Body RequestBody requestBody);

    /**
     * 查询历史
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @FormUrlEncoded
    @POST("/translate/file/file_list")
    Observable<ResponseDocList> file_list(@Field("open_id") String openid);

    /**
     * 删除历史
     */
    @Headers("Base_URL_header_key:BASE_URL_MOODA")
    @FormUrlEncoded
    @POST("translate/file/delete_file")
    Observable<ResponseDelDocs> delete_file(@Field("open_id") String openid, @Field("task_id") String task_id);

}
