/*
 * Declares the Retrofit endpoint contract for the app's backend, where each method maps to one
 * HTTP call built from its annotations when it is invoked on the proxy that ApiServiceManager
 * creates. Most methods return Call<ResponseBody>, so callers receive the raw body and parse it
 * themselves. Parameters travel three ways: @Query values go into the URL even on POST, @Field
 * values form an application/x-www-form-urlencoded body, and @Part values form a multipart body.
 * Paths without a leading slash are resolved relative to the base URL's path, while paths starting
 * with "/" are resolved from the host root.
 */
package cn.cyroro.healthbook.data.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @POST("api/user/v1/loginByPassword?from=community")
    Call<ResponseBody> login(@Query("phoneNumber") String phoneNumber,
                             @Query("password") String password,
                             @Query("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/user/v1/loginByPhoneNumber?from=community")
    Call<ResponseBody> loginByPhoneNumber(@Field("phoneNumber") String phoneNumber,
                                          @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/user/v1/loginByVerificationCode?from=community")
    Call<ResponseBody> loginByVerificationCode(@Field("phoneNumber") String phoneNumber,
                                               @Field("code") String code,
                                               @Field("deviceId") String deviceId);

    /**
     * base64Str and faceData are plain strings, so the caller must encode the image before
     * calling; the whole image then becomes one URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("api/user/v2/loginByFace?from=community")
    Call<ResponseBody> loginByFace(@Field("base64Str") String base64Str,
                                   @Field("faceData") String faceData,
                                   @Field("deviceId") String deviceId);

    /**
     * Same form body as loginByFace plus activityId, sent to the signInByFace endpoint.
     */
    @FormUrlEncoded
    @POST("api/user/v2/signInByFace?from=community")
    Call<ResponseBody> signInByFace(@Field("base64Str") String base64Str,
                                   @Field("faceData") String faceData,
                                   @Field("deviceId") String deviceId,
                                   @Field("activityId") String activityId);


    /**
     * Takes the same phoneNumber, type and deviceId as sendSMSCode plus the code; the shown code
     * puts no constraint on the type value.
     */
    @FormUrlEncoded
    @POST("api/user/v1/checkSMSCode")
    Call<ResponseBody> checkSMSCode(@Field("phoneNumber") String phoneNumber,
                                    @Field("code") String code,
                                    @Field("type") String type,
                                    @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("api/user/v1/sendSMSCode")
    Call<ResponseBody> sendSMSCode(@Field("phoneNumber") String phoneNumber,
                                   @Field("type") String type,
                                   @Field("deviceId") String deviceId);

    /**
     * Each String part goes through the StringConverter registered in getApiServiceInstance and
     * becomes a text/plain part. The photo part name closes the quoted name early and appends a
     * filename attribute, so the part header reads name="photo"; filename="photo.jpg" and the
     * server receives the RequestBody as an uploaded file.
     */
    @Multipart
    @POST("/api/user/v2/register")
    Call<ResponseBody> register(@Part("deviceId") String deviceId,
                                @Part("faceData") String faceData,
                                @Part("user") String user,
                                @Part("photo\"; filename=\"photo.jpg") RequestBody file);

    /**
     * Posts to the same register path as register but sends no faceData part.
     */
    @Multipart
    @POST("/api/user/v2/register")
    Call<ResponseBody> registerV2(@Part("deviceId") String deviceId,
                                @Part("user") String user,
                                @Part("photo\"; filename=\"photo.jpg") RequestBody file);

    /**
     * phoneNumber goes in the query string of an otherwise empty POST.
     */
    @POST("api/user/v1/verifyPhoneNumber")
    Call<ResponseBody> verifyPhoneNumber(@Query("phoneNumber") String phoneNumber);

    @POST("api/user/v1/verifyPhoneNumber")
    Observable verifyPhoneNumber1(@Query("phoneNumber") String phoneNumber);

    /**
     * The leading "/" means any path segment in a configured select_url is dropped for this call,
     * unlike the relative paths above.
     */
    @POST("/api/user/v1/logout")
    Call<ResponseBody> logout(@Query("token") String token,
                              @Query("deviceId") String deviceId);

    @POST("/api/user/v1/changePassword")
    Call<ResponseBody> changePassword(@Query("phoneNumber") String phoneNumber,
                                      @Query("password") String password);

    @GET("api")
    Call<ResponseBody> testWebLink();

    /**
     * Posts to loginByAdmin with token, userId and deviceId all in the query string.
     */
    @POST("api/user/v1/loginByAdmin")
    Call<ResponseBody> loginByAdmin(@Query("token") String token,
                                    @Query("userId") String userId,
                                    @Query("deviceId") String deviceId);

    /**
     * Lives under api/sysUser rather than api/user; username and password go in the query string.
     */
    @POST("api/sysUser/v1/login")
    Call<ResponseBody> adminLogin(@Query("username") String username,
                                  @Query("password") String password);

    @POST("api/sysUser/v1/getCommunityList")
    Call<ResponseBody> getCommunityList(@Query("name") String name,
                                        @Query("token") String token);

    @POST("api/sysUser/v1/bindCommunity")
    Call<ResponseBody> bindCommunity(@Query("communityId") String communityId,
                                     @Query("deviceId") String deviceId);

    @POST("api/sysUser/v1/getActivityList")
    Call<ResponseBody> getActivityList(@Query("token") String token);

    /**
     * Posts to getUserList; all four filters go in the query string and any null one is left out
     * of the URL.
     */
    @POST("api/sysUser/v1/getUserList")
    Call<ResponseBody> searchpeople(@Query("name") String name, @Query("phoneNumber") String phoneNumber, @Query("token") String token, @Query("activityId") String activityId);

    /**
     * Posts to assistSignIn, identifying the user by userId rather than by face data as
     * signInByFace does.
     */
    @POST("api/activity/v1/assistSignIn")
    Call<ResponseBody> signIn(@Query("token") String token,
                              @Query("userId") String userId,
                              @Query("activityId") String activityId);

    @POST("api/activity/v1/joinActivity")
    Call<ResponseBody> joinActivity(@Query("userId") String userId,
                                    @Query("activityId") String activityId);

    /**
     * The request goes to api/examine/v1/removeActivityUser with userId, activityId and reportId
     * as query parameters.
     */
    @POST("api/examine/v1/removeActivityUser")
    Call<ResponseBody> refreshActivityList(@Query("userId") String userId,
                                           @Query("activityId") String activityId,
                                           @Query("reportId") String reportId);

    /**
     * token and activityId are sent as form fields, not query parameters as in the other activity
     * calls.
     */
    @FormUrlEncoded
    @POST("api/activty/v1/getExamItems")
    Call<ResponseBody> getExamItems(@Field("token") String token, @Field("activityId") String activityId);

    /**
     * callUser and cancelCall send the same token, deviceId and activityUserId query parameters
     * and differ only in path.
     */
    @POST("api/queueandcall/v1/call")
    Call<ResponseBody> callUser(@Query("token") String token,
                                @Query("deviceId") String deviceId,
                                @Query("activityUserId") String activityUserId);

    /**
     * Sends only activityId and token, with no deviceId, unlike callUser and cancelCall.
     */
    @POST("api/queueandcall/v1/queryNext")
    Call<ResponseBody> callNextUser(@Query("activityId") String activityId,
                                    @Query("token") String token);

    @POST("api/queueandcall/v1/cancelCall")
    Call<ResponseBody> cancelCall(@Query("token") String token,
                                  @Query("deviceId") String deviceId,
                                  @Query("activityUserId") String activityUserId);


    /**
     * Absolute path, so it is resolved from the host root with token as its only query parameter.
     */
    @POST("/api/report/v1")
    Call<ResponseBody> getReport(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/examine/v1/upload")
    Call<ResponseBody> uploadNewReport(@Field("userId") String userId,
                                       @Field("examItem") String examItem,
                                       @Field("examData") String examData,
                                       @Field("examCondition") String examCondition);

    /**
     * The v1 upload takes an extra bgType field; uploadOldReport posts to v2 with only token and
     * id.
     */
    @FormUrlEncoded
    @POST("api/report/v1/upload")
    Call<ResponseBody> uploadReport(@Field("token") String token,
                                    @Field("id") String id,
                                    @Field("bgType") String bgType);

    @FormUrlEncoded
    @POST("api/report/v2/upload")
    Call<ResponseBody> uploadOldReport(@Field("token") String token,
                                       @Field("id") String id);

    /**
     * Uses the same part-name filename trick as register, producing name="file";
     * filename="fileTest.jpg".
     */
    @Multipart
    @POST("api/test/upload")
    Call<ResponseBody> postFile(@Part("file\"; filename=\"fileTest.jpg") RequestBody file);

    //获取人脸
    @FormUrlEncoded
    @POST("api/user/v2/getFace")
    Call<ResponseBody> getHeadImg(@Query("token") String token,@Query("photoid") String photoid,@Field("height") Integer height, @Field("width") Integer width);


    //验证人脸
    @FormUrlEncoded
    @POST("api/user/v2/verifyFace")
    Call<ResponseBody> verifyFace(@Field("faceData") String faceData);


    //社区服务绑定客户端
    @POST("api/messagePush/v1/bindCid")
    Call<ResponseBody> bindCid(@Query("cid") String cid,
                               @Query("deviceId") String deviceId);

    //社区服务申请二维码
    @POST("api/messagePush/v1/qrcode")
    Call<ResponseBody> getQrcode(@Query("deviceId") String deviceId);

    /*快速问诊*/
    @GET("acme-healthbook/mobile/doctor/searchDoctor.html")
    Call<ResponseBody> searchDoctor(@Query("state")int state, @Query("condition")String condition, @Query("index")int index);

    /*疾病咨询*/
    @GET("acme-healthbook/mobile/ill/getIllList.html")
    Call<ResponseBody> getIllList(@Query("page") int page, @Query("section") String section);

    /*评估问卷接口*/
    @GET("acme-healthbook/mobile/assess/getDiseaseModeList.html")
    Call<ResponseBody> getDiseaseModeList(@Query("modifyDate") String modifyDate);

    /**
     * Same shape as getDiseaseModeList and getQuestionTypeList: a GET whose only parameter is the
     * modifyDate query string.
     */
    @GET("acme-healthbook/mobile/assess/getQuestionList.html")
    Call<ResponseBody> getQuestionList(@Query("modifyDate") String modifyDate);

    @GET("acme-healthbook/mobile/assess/getQuestionTypeList.html")
    Call<ResponseBody> getQuestionTypeList(@Query("modifyDate") String modifyDate);

    /*检查更新*/
    @GET("api/apk/v1?")
    public Call<ResponseBody> checkVersionUpdate(@Query("clientName") String clientName);


    /*医院搜索接口*/
    @GET("acme-healthbook/mobile/hospital/searchHospitalsByCity.html")
    Call<ResponseBody> searchHospitalsByCity(@Query("cityId") String cityId);

    /*反馈链接*/
    @FormUrlEncoded
    @POST("url")
    Call<ResponseBody> feedback(@Field("content") String content);


    /*日报检测列表*/
    @FormUrlEncoded
    @POST("api/report/v2")
    Call<ResponseBody> getPrintReport(@Field("userId") String userID,
                                      @Field("terminalDeviceId") String terminalId,
                                      @Field("examDeviceId") String deviceId,
                                      @Field("beginExamTime") String beginExamTime,
                                      @Field("endExamTime") String endExamTime,
                                      @Field("address") String address,
                                      @Field("other") String other,
                                      @Field("isAll") String isAll);


    /*获取省内城市列表的接口*/
    @GET("acme-healthbook/mobile/city/getCityList.html")
    Call<ResponseBody> getCityList(@Query("provinceName") String name);

    //查询天气
    @GET("/acme-health/mobile/weather/future.html")
    Call<ResponseBody> getFutureweather(@Query("cityId") String cityId);

    /*获取今日天气*/
    @GET("/acme-health/mobile/weather/live.html")
    Call<ResponseBody> getLiveWeather(@Query("cityId") String cityId);


    /*检查更新*/
    @FormUrlEncoded
    @POST("/acme-health/mobile/version/check.html")
    Call<ResponseBody> checkVersion(@Field("versionNum") int versionNum, @Field("packageName") String packageName);

    okhttp3.Call getCategories(String ability);

    /*获取健康评估xml接口*/
    @GET("acme-service/web/api/downloadJianKangPingGu")
    Call<ResponseBody> downloadJianKangPingGu(@Query("jsid") String jsid);

    /**
     * Takes the same jsid query parameter as downloadJianKangPingGu; the relative path is appended
     * to the base URL's path.
     */
    @GET("acme-service/web/api/getDangAnXinXi")
    Call<ResponseBody> getDangAnXinXi(@Query("jsid") String jsid);


}
