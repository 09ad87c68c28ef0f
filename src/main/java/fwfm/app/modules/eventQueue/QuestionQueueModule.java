package fwfm.app.modules.eventQueue;

import android.content.Context;

import com.squareup.otto.Bus;

import fwfm.app.context.ContextHelper;

import javax.inject.Inject;

/**
 * Holds the bus for queued question events; nothing is queued through it yet.
 */
public class QuestionQueueModule {

    @Inject
    Bus mBus;

    public QuestionQueueModule(Context context) {
        // Injection runs in the constructor, so mBus is set before the caller gets the instance.
        ContextHelper.getCoreComponent(context).inject(this);
    }
}
