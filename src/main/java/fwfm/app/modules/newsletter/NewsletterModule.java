/*
 * Subscribes an email address to the newsletter through the subscription API and reports the
 * outcome as a boolean. The call is synchronous, so subscribe blocks the calling thread until the
 * server answers.
 */
package fwfm.app.modules.newsletter;

import android.content.Context;

import fwfm.app.context.ContextHelper;
import fwfm.app.networking.api.SubscriptionApiScheme;
import fwfm.app.networking.api.responces.SubscribeResponce;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class NewsletterModule {

    @Inject
    SubscriptionApiScheme mApiScheme;
    private Context mContext;

    public NewsletterModule(Context context) {
        mContext = context;
        ContextHelper.getCoreComponent(context).inject(this);
    }

    public boolean subscribe(String email) {
        try {
            SubscriptionApiScheme.SubscribeBody subscribeBody = new SubscriptionApiScheme.SubscribeBody();
            subscribeBody.email = email;
            Call<SubscribeResponce> req = mApiScheme.subscribe(subscribeBody);
            Response<SubscribeResponce> response = req.execute();
            if (response.isSuccessful()) {
                // Success needs both an HTTP success status and the success flag in the response
                // body.
                return response.body().isSuccess();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A non-successful status or an IOException ends here and yields false; the IOException is
        // only printed.
        return false;
    }

}
