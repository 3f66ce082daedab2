package com.dralenex.wanneng.api;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.CatListBean;
import com.dralenex.wanneng.bean.ChapterListBean;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.bean.PresenListBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The server's actions as Retrofit calls. Every call goes to ApiConstants.BASEURL itself; the map
 * carries the action ("ac"), its parameters and the sign, sent as the query string.
 * Retrofit rejects wildcard map types at run time, so every map is Map<String, Object>.
 */
public interface ApiService {

    @GET(".")
    Observable<BaseRespose<NewRecommendBean>> getRecommendList(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<List<CatListBean>>> catList(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<BookcatListBean>> bookcatList(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose> getBookDetail(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<List<ChapterListBean>>> getChapterList(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose> present(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<MemberBean>> getUserMember(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<PresenListBean>> presentList(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<List<BookReadBean.MessageBean>>> getBookCatalog(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose<String>> batchcost(@QueryMap Map<String, Object> map);

    @GET(".")
    Observable<BaseRespose> getStory(@QueryMap Map<String, Object> map);
}
