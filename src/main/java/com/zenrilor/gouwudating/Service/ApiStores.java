/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that callers run with
 * enqueue, and the reply is parsed into the named bean type. GET methods send no body, and any
 * argument is added as a URL query parameter. The three account POST methods send their arguments
 * as form-encoded fields. Paths that start with a slash resolve against the host root of the base
 * URL. The two cart paths have no leading slash, so they resolve relative to the base URL's own
 * path.
 */
package com.zenrilor.gouwudating.Service;

import com.zenrilor.gouwudating.Bean.BanerBean;
import com.zenrilor.gouwudating.Bean.BaseBean;
import com.zenrilor.gouwudating.Bean.BianMingBean;
import com.zenrilor.gouwudating.Bean.CartBean;
import com.zenrilor.gouwudating.Bean.CartWarnBean;
import com.zenrilor.gouwudating.Bean.ClassifyBean;
import com.zenrilor.gouwudating.Bean.ClassifyInfoBean;
import com.zenrilor.gouwudating.Bean.KeyWordsBean;
import com.zenrilor.gouwudating.Bean.LinkBean;
import com.zenrilor.gouwudating.Bean.MallBean;
import com.zenrilor.gouwudating.Bean.ProblemCategoryItemBean;
import com.zenrilor.gouwudating.Bean.ProblemSummaryBean;
import com.zenrilor.gouwudating.Bean.ThemeBean;
import com.zenrilor.gouwudating.Bean.TuanBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation from these annotations; the fragments get an instance through
 * ApiService.getApiStores.
 */
public interface ApiStores {
    @GET("/api/apk_faq/category")
    Call<ProblemSummaryBean>getProblemList();
    /**
     * Sent as a cid query parameter; ProblemItemFragment passes the category id taken from its
     * arguments.
     */
    @GET("/api/apk_faq/questions")
    Call<ProblemCategoryItemBean>getCategoryItemLists(@Query("cid")int cid);

    /**
     * Type列表
     */
    @GET("/api/apk_type/type")
    Call<ClassifyInfoBean> getClassifyInfoList(@Query("id") int id);
    /**
     * 链接列表
     */
    @GET("/api/apk_gou/link")
    Call<LinkBean> getLink();

    /**
     * ptype列表
     */
    @GET("/api/apk_type/ptype")
    Call<ClassifyBean> getClassifyLists();

    /**
     * 购物车列表
     */
    @GET("api/apk_user/cart")
    Call<CartBean> getCartList();
    /**
     * 购物车提示
     */
    @GET("api/apk_config/cartwarntxt")
    Call<CartWarnBean> getCartWarn();
    /**
     * 购物商城
     */
    @GET("/api/apk_gou/mall")
    Call<MallBean> getMall();
    /**
     * 购物主题
     */
    @GET("/api/apk_gou/theme")
    Call<ThemeBean> getTheme();
    /**
     * 购物banner
     */
    @GET("/api/apk_gou/ad")
    Call<BanerBean> getBaner();
    /**
     * helper列表
     */
    @GET("/api/apk_gou/helper")
    Call<BianMingBean> getBianMing();

    /**
     * 团购
     */
    @GET("/api/apk_gou/tuan")
    Call<TuanBean> getTuan();
    /**
     * 搜索关键词
     */
    @GET("/api/apk_search/keywords")
    Call<KeyWordsBean> getKeywords();

    /**
     * 用户登出
     */
    @GET("/api/apk_account/logout")
    Call<BaseBean> userLogout();

    /**
     * 用户注册
     *
     * @param mobile     手机号
     * @param password   密码
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/api/apk_account/register")
    Call<BaseBean> userRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode);

    /**
     * 验证码获取
     *
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/api/apk_account/captcha")
    Call<BaseBean> userCaptcha(@Field("mobile") String mobile);

    /**
     * 用户登录
     *
     * @param mobile     手机号
     * @param password   密码
     * @param verifyCode 验证码
     */
    @FormUrlEncoded
    @POST("/api/apk_account/login")
    Call<BaseBean> userLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("verifyCode") String verifyCode);

}
