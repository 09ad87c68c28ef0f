/*
 * Declares the main back end's endpoints as a Retrofit interface. Client.getApi binds it to the
 * signing HTTP client, and each path here is resolved relative to the base URL plus "api/". Most
 * responses arrive wrapped in Resp and are deserialized by Gson. Each method returns a Call that
 * does nothing until it is executed or enqueued.
 */
package fwfm.app.networking.api;

import fwfm.app.networking.api.responces.BooleanResult;
import fwfm.app.networking.api.responces.ClientSecretResponce;
import fwfm.app.networking.models.AchivResponce;
import fwfm.app.networking.models.ContentBlocksResponce;
import fwfm.app.networking.models.FloorResponce;
import fwfm.app.networking.models.LastUpdateResponce;
import fwfm.app.networking.models.Places;
import fwfm.app.networking.models.PoiExtendedResponce;
import fwfm.app.networking.models.PoiResponce;
import fwfm.app.networking.models.QuestionsResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.networking.models.SectionResponse;
import fwfm.app.networking.models.TreasureHuntStepsResponce;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiScheme {
    @GET("sections.json")
    Call<Resp<List<SectionResponse>>> getSections();

    @GET("sections/full_list")
    Call<Resp<List<SectionResponse>>> getSectionsFull();

    /**
     * {id} is replaced by the argument, so an id of 42 requests points_of_interest/42.
     */
    @GET("points_of_interest/{id}")
    Call<Resp<PoiExtendedResponce>> getPoiDetails(@Path("id") long id);


    /**
     * section_id is sent as a query parameter, for example points_of_interest.json?section_id=3.
     */
    @GET("points_of_interest.json")
    Call<Resp<List<PoiResponce>>> getPois(@Query("section_id") long section_id);

    @GET("achievement")
    Call<Resp<AchivResponce>> getAchiv();

    @GET("floors")
    Call<Resp<List<FloorResponce>>> getFloors();

    @GET("stats/last_updated")
    Call<Resp<LastUpdateResponce>> getLastUpdated();

    @GET("legal_notes")
    Call<Resp<List<ContentBlocksResponce>>> getLegal();

    @GET("treasure_hunt_steps")
    Call<Resp<List<TreasureHuntStepsResponce>>> getTresurehuntSteps();

    /**
     * The step id is sent as the query parameter treasure_hunt_step_id.
     */
    @GET("questions")
    Call<Resp<List<QuestionsResponce>>> getQuestions(@Query("treasure_hunt_step_id") long step);

    @GET("questions/{id}")
    Call<Resp<QuestionsResponce>> getQuestion(@Path("id") long id);

    /**
     * Unlike the endpoints above, this response is deserialized directly into Places, without the
     * Resp wrapper.
     */
    @GET("places_and_beacons")
    Call<Places> getPlacesAndBeacons();

    @GET("museum_info_items")
    Call<Resp<List<ContentBlocksResponce>>> getMuseumInfo();


    /**
     * Form-encoded POST with a single uuid field. While no secret is stored, Client's interceptor
     * sends requests without signing them.
     */
    @FormUrlEncoded
    @POST("users/get_key.json")
    Call<ClientSecretResponce> getUserSecret(@Field("uuid") String uuid);

    /**
     * A POST with no parameters; the result arrives as a BooleanResult rather than inside Resp.
     */
    @POST("users/check_authorization.json")
    Call<BooleanResult> checkAuth();
}
