package app.util;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API host setting: when the system property {@code api.host} is set (for example
 * {@code http://127.0.0.1:8080}), requests to the backend's hosts go to that scheme, host and port
 * with the same path. Unset, the addresses stand as written.
 */
public final class ApiHostInterceptor implements Interceptor {

    public static final ApiHostInterceptor INSTANCE = new ApiHostInterceptor();

    /** The hosts of ApiService's addresses and of the client's base URL. */
    private static final Set<String> BACKEND_HOSTS =
            new HashSet<>(Arrays.asList("api.backend.example", "api.service.example"));

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String setting = System.getProperty("api.host");
        // An unset or empty setting, or a host outside BACKEND_HOSTS, passes the request through
        // untouched.
        if (setting == null || setting.isEmpty() || !BACKEND_HOSTS.contains(request.url().host())) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException when the setting is not a full http or https
        // URL.
        HttpUrl target = HttpUrl.get(setting);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
