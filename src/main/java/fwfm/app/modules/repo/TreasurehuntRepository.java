/*
 * Fetches the treasure hunt from the backend and mirrors it into the default Realm.
 * loadTreasurehuntSteps makes one blocking request for the steps and one more per step for its
 * questions. It stores the steps, their questions and the answer variants, and chooses for each
 * step the single question it asks. loadStepsFromDb and openAll then read and update the stored
 * steps, openAll in its own transaction.
 */
package fwfm.app.modules.repo;

import android.content.Context;
import android.graphics.Color;

import fwfm.app.context.ContextHelper;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.models.QuestionsResponce;
import fwfm.app.networking.models.Resp;
import fwfm.app.networking.models.TreasureHuntStepsResponce;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.QuestionAnswerVariant;
import fwfm.app.storage.models.TreasureHuntStep;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * The treasure hunt's steps, each with the one question it asks, in the local store.
 */
public class TreasurehuntRepository {

    @Inject
    ApiScheme mApiScheme;

    /**
     * Unseeded, so random picks differ from run to run.
     */
    private final Random mRandom = new Random();

    public TreasurehuntRepository(Context context) {
        ContextHelper.getCoreComponent(context).inject(this);
    }

    /**
     * Loads the steps and all their questions with the answer variants, replacing the stored
     * variants; callers are inside a Realm transaction and have cleared steps and questions. A
     * step asks the question preferredQuestions names for it (may be null) if it still exists,
     * else one picked at random.
     */
    public void loadTreasurehuntSteps(Map<Long, Long> preferredQuestions) throws IOException {
        Realm realm = Realm.getDefaultInstance();
        // execute() blocks until the answer arrives, so this must run off the Android main thread.
        Response<Resp<List<TreasureHuntStepsResponce>>> stepsResponse = mApiScheme.getTresurehuntSteps().execute();
        if (!stepsResponse.isSuccessful()) {
            // A failed step request throws before any stored variant is deleted.
            throw new IOException("Treasure hunt steps not loaded: " + stepsResponse.code());
        }
        // From here on, a failure leaves deletions and partial writes in the caller's transaction,
        // which the caller can cancel.
        realm.delete(QuestionAnswerVariant.class);
        for (TreasureHuntStepsResponce stepResponse : stepsResponse.body().getResult()) {
            Response<Resp<List<QuestionsResponce>>> questionsResponse = mApiScheme.getQuestions(stepResponse.getId()).execute();
            if (!questionsResponse.isSuccessful()) {
                throw new IOException("Questions not loaded: " + questionsResponse.code());
            }
            List<QuestionsResponce> questions = questionsResponse.body().getResult();

            TreasureHuntStep step = new TreasureHuntStep();
            step.setId(stepResponse.getId());
            step.setTitle(stepResponse.getTitle());
            step.setIntro(stepResponse.getIntro());
            step.setColor(Color.parseColor(stepResponse.getColor()));
            // preferredQuestions is keyed by step id; for example, {5: 12} keeps question 12 for
            // step 5 if step 5 still lists it.
            step.setQuestionId(pickQuestion(questions, preferredQuestions == null ? null : preferredQuestions.get(step.getId())));
            realm.copyToRealmOrUpdate(step);

            for (QuestionsResponce questionResponse : questions) {
                Question question = new Question();
                question.setId(questionResponse.getId());
                question.setQuestion(questionResponse.getQuestion());
                question.setHint(questionResponse.getHint());
                question.setExplanation(questionResponse.getExplanation());
                question.setTreasureHuntStepId(step.getId());
                realm.copyToRealmOrUpdate(question);

                // Sorted on a copy so the response's own list keeps its order.
                List<QuestionsResponce.Choise> choices = new ArrayList<>(questionResponse.getChoices());
                Collections.sort(choices, new Comparator<QuestionsResponce.Choise>() {
                    @Override
                    public int compare(QuestionsResponce.Choise a, QuestionsResponce.Choise b) {
                        // Ascending by the choice's order field.
                        return Integer.compare(a.getOrder(), b.getOrder());
                    }
                });
                for (QuestionsResponce.Choise choice : choices) {
                    QuestionAnswerVariant variant = new QuestionAnswerVariant();
                    variant.setQuestionId(question.getId());
                    variant.setText(choice.getText());
                    variant.setRight(choice.isCorrect());
                    // Variants get no id here and all old ones were deleted above, so each choice
                    // becomes a new row.
                    realm.copyToRealm(variant);
                }
            }
        }
    }

    /**
     * The stored steps by id.
     */
    public List<TreasureHuntStep> loadStepsFromDb() {
        // sort("id") orders ascending and returns live RealmResults.
        return Realm.getDefaultInstance().where(TreasureHuntStep.class).findAll().sort("id");
    }

    /**
     * Marks every step visited, for use without location.
     */
    public void openAll() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (TreasureHuntStep step : realm.where(TreasureHuntStep.class).findAll()) {
            step.setVisited(true);
        }
        realm.commitTransaction();
    }

    /**
     * -1 for a step without questions.
     */
    private long pickQuestion(List<QuestionsResponce> questions, Long preferred) {
        for (QuestionsResponce question : questions) {
            // question.getId() is a long, so preferred is unboxed and compared by value.
            if (preferred != null && question.getId() == preferred) {
                return preferred;
            }
        }
        // For example, ids 4, 7 and 9 with preferred 7 give 7; preferred null or 5 gives one of
        // the three at random; an empty list gives -1.
        return questions.isEmpty() ? -1 : questions.get(mRandom.nextInt(questions.size())).getId();
    }
}
