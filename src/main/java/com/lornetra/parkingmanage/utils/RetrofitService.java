/*
 * Declares the server endpoints as Retrofit methods whose paths are relative AppConstants names,
 * resolved against the base URL chosen in GetRetrofitService. Each returns an RxJava Observable
 * that performs the request when subscribed and emits the JSON body converted to a bean by Gson.
 * Login posts form fields; every other call is a GET with query parameters.
 */
package com.lornetra.parkingmanage.utils;

import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.Bean.ExportPersonBean;
import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.Bean.LoginBean;
import com.lornetra.parkingmanage.Bean.MainContentBean;
import com.lornetra.parkingmanage.Bean.RootUrlBean;
import com.lornetra.parkingmanage.Bean.UpdateBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @Description 服务器接口
 */

public interface RetrofitService {

    /**
     * 登陆
     *
     * @return
     */

    @FormUrlEncoded
    @POST(AppConstants.LOGINURL)
    Observable<LoginBean> startLogin(@Field("USERNAME") String username, @Field("PASSWORD") String password);

    /**
     * 主页
     *
     * @param userid
     * @param date
     * @param callerType
     * @return
     */
    @GET(AppConstants.MAINCONTENTURL)
    Observable<MainContentBean> getMainContent(@Query("USER_ID") String userid, @Query("DATE") String date, @Query("CATE") String callerType);

    /**
     * Car list for a park, filtered by categories, a DATE1 to DATE2 range and keywords; pageNum is
     * sent as a string, and Retrofit leaves out any query parameter passed as null.
     */
    @GET(AppConstants.CARURL)
    Observable<CarBean> getCars(@Query("PARKID") String parkid, @Query("CATE") String cate, @Query("CATE0") String cate0, @Query("CATE1") String cate1, @Query("DATE1") String date1, @Query("DATE2") String date2,
                                @Query("KEYWORDS") String keyWord, @Query("pageNum") String pageNum);

    /**
     * Income summary for a park over a category and date range, without paging.
     */
    @GET(AppConstants.INCOMEURL)
    Observable<IncomeBean> getIncomeContent(@Query("PARKID") String parkid, @Query("CATE") String cate, @Query("DATE1") String date1, @Query("DATE2") String date2);

    @GET(AppConstants.EXPORTPERSONURL)
    Observable<ExportPersonBean> getExportPerson(@Query("PARKID") String parkid, @Query("CK_NUM") String ckNum, @Query("CATE0") String cate0, @Query("DATE1") String date1, @Query("DATE2") String date2,
                                                 @Query("KEYWORDS") String keyWord, @Query("pageNum") String pageNum);

    /**
     * Takes no parameters, so the version data depends only on the current base URL.
     */
    @GET(AppConstants.UPDATEURL)
    Observable<UpdateBean> getUpdateData();

    /**
     * 请求根地址
     *
     * @param number 输入的车场编号
     * @return
     */
    @GET(AppConstants.GETROOTURL)
    Observable<RootUrlBean> getRootUrl(@Query("number") String number);
}
