package utilerias;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the catalogue server. The base URL comes from the system property
 * "brarorix.ws.url" and must end in "/", because the WS paths are relative.
 */
public class RetroClient {

    /**
     * Builds a new Retrofit on every call, so a changed property takes effect on the next call.
     */
    public static WS getApiService() {
        String url = System.getProperty("brarorix.ws.url", "http://localhost/brarorix/api/");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(WS.class);
    }
}
