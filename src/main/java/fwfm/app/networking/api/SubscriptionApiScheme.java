/*
 * Declares the newsletter subscription call, which Client sends through a separate unsigned client
 * with a fixed Authorization header and a JSON content type.
 */
package fwfm.app.networking.api;

import fwfm.app.networking.api.responces.SubscribeResponce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SubscriptionApiScheme {
    @POST("newsletter/savesubscriber")
    @Headers({
            "Authorization: SportDataLayer key=YOUR_API_KEY",
            "Content-Type:application/json"
    })
    Call<SubscribeResponce> subscribe(@Body SubscribeBody body);

    /**
     * Gson serializes the public fields; language and source have defaults, and email is null
     * until the caller sets it.
     */
    class SubscribeBody {
        public String email;
        public String language = "en";
        public String source = "mobileapp";
    }
}
