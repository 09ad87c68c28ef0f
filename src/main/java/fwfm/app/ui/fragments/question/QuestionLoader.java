/*
 * Loads one Question by id from the default Realm and caches it. The first start queries Realm and
 * later starts redeliver the cached object. The query runs synchronously inside onStartLoading. An
 * unknown id gives null, and since null is not cached, the next start queries again.
 */
package fwfm.app.ui.fragments.question;

import android.content.Context;
import android.support.v4.content.Loader;

import fwfm.app.storage.models.Question;

import io.realm.Realm;

public class QuestionLoader extends Loader<Question> {
    private Question mData = null;
    private long mId;

    public QuestionLoader(Context context, long questionId) {
        super(context);
        mId = questionId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        if (mData == null) {
            deliverResult(loadInBackground());
        } else {
            deliverResult(mData);
        }
    }

    public Question loadInBackground() {
        mData = Realm.getDefaultInstance()
                .where(Question.class)
                .equalTo("id", mId)
                .findFirst();

        return mData;
    }
}
