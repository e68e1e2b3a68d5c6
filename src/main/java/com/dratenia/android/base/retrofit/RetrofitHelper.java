/*
 * Builds one Retrofit instance lazily on the first createApi call and reuses it. Each call returns
 * a new interface proxy from that instance.
 */
package com.dratenia.android.base.retrofit;

import com.dratenia.android.App;
import com.dratenia.android.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 创建接口: 服务器地址取自资源 base_url; 请求体是JSON文本(Scalars), 返回用Gson解析
 */
public class RetrofitHelper {

    private static Retrofit retrofit;

    /**
     * Synchronized so two concurrent first calls cannot build two clients.
     */
    public static synchronized <T> T createApi(Class<T> clazz) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            // The base URL is read from resources on the first call, so App must exist by then,
            // and Retrofit requires it to end with "/". Scalars comes before Gson because Retrofit
            // uses the first converter that accepts a type. Gson accepts every type, so in the
            // other order String bodies would be sent as quoted JSON strings.
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(clazz);
    }
}
