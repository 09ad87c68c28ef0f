/*
 * Shows one treasure-hunt question with up to four answer buttons and handles the user's guesses.
 * The question id travels in the screen Uri, is copied into the arguments by createInstance, and
 * is read back in onCreateLoader so QuestionLoader can fetch the Question from Realm.
 * onLoadFinished then fills the text, header colour and buttons, and records which index is right.
 * A wrong tap greys that button, stores the choice as answered, shows a hint and redraws the
 * buttons 1.5 seconds later. A right tap marks the question and its step completed, shows the
 * explanation and leaves the screen 5 seconds later.
 */
package fwfm.app.ui.fragments.question;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.achiv.AchivModule;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.notifications.NotificationType;
import fwfm.app.storage.models.Question;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;
import fwfm.app.ui.views.AppHeaderView;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class QuestionFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Question> {
  private final int LOADER_ID = 1;
  Question mData;
  private static final String ID_ARG = "question_id";
  /**
   * Index of the first choice flagged right, set in onLoadFinished. The four click handlers
   * compare their own index against it, and it holds 0 before any load has finished.
   */
  int rightAnsver;
  private static final String ACHIV_SHOWED_KEY = QuestionFragment.class.getName() + "_achiv_showed";
  private OnFragmentInteraction mListener;

  /**
   * Builds the screen Uri for a question with the id as its only path segment; for example, id 42
   * gives path /42. createInstance reverses this.
   */
  public static Uri CreateUri(long id) {
    return new Uri.Builder().scheme(ScreenflowActions.SCHEME).authority(ScreenflowActions.QUESTION.toString()).appendEncodedPath(id + "").build();
  }

  public static QuestionFragment createInstance(Uri uri) {
    QuestionFragment fragment = new QuestionFragment();
    Bundle args = new Bundle();
    // Removing every slash turns path /42 back into 42. The full Uri string is also kept so getUri
    // can rebuild it.
    args.putLong(ID_ARG, Long.parseLong(uri.getPath().replace("/", "")));
    args.putString("uri", uri.toString());
    fragment.setArguments(args);
    return fragment;
  }

  @Bind(R.id.closeButton)
  ImageButton closeButton;
  @Bind(R.id.headerLayout)
  FrameLayout headerLayout;
  @Bind(R.id.questionText)
  TextView questionText;
  @Bind(R.id.questionSubtitle)
  TextView questionSubtitle;
  @Bind(R.id.hintText)
  TextView hintText;
  @Bind(R.id.spacingView)
  View spacingView;
  @Bind(R.id.button_answer_0)
  QuestionButton buttonAnswer0;
  @Bind(R.id.button_answer_1)
  QuestionButton buttonAnswer1;
  @Bind(R.id.button_answer_2)
  QuestionButton buttonAnswer2;
  @Bind(R.id.button_answer_3)
  QuestionButton buttonAnswer3;
  @Bind(R.id.root)
  RelativeLayout mRoot;
  @Bind(R.id.header)
  AppHeaderView mHeader;
  private Handler mainHandler;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Injection comes first so mAchivModule is set before any load result can reach
    // setTreasurehuntStepCompleted.
    ContextHelper.getCoreComponent(getActivity()).inject(this);
    // Inflated without a parent, so no layout params from the container are applied to the root
    // view.
    View rootView = inflater.inflate(R.layout.treasurehunt_question_fragment, null, false);
    ButterKnife.bind(this, rootView);
    // restartLoader drops any earlier loader with this id, so each new view gets a fresh
    // QuestionLoader reading the id from the arguments.
    getLoaderManager().restartLoader(LOADER_ID, null, this).forceLoad();
    // Created in onCreateView on the main thread, so it is bound to the main looper; resetButtons
    // posts its delayed redraw to it.
    mainHandler = new Handler();
    return rootView;
  }

  @Override
  protected void onAttachContext(Context ctx) {
    // The host context must implement OnFragmentInteraction or this cast throws
    // ClassCastException. The listener also serves in resetButtons as the sign that the fragment
    // is still attached.
    mListener = (OnFragmentInteraction) ctx;
  }

  @Override
  public void onDetach() {
    mListener = null;
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbinding, questionText is null. onLoadFinished checks for that, which is how a
    // delayed redraw arriving after this point draws nothing.
    ButterKnife.unbind(this);
  }

  @Override
  public Loader<Question> onCreateLoader(int id, Bundle args) {
    if (id == LOADER_ID) {
      return new QuestionLoader(getContext(), getArguments().getLong(ID_ARG));
    } else {
      return null;
    }
  }

  @Override
  public void onLoadFinished(Loader<Question> loader, Question data) {
    // mData is stored even when null, so resetButtons can tell whether to redraw from it or
    // reload.
    mData = data;
    // A result arriving after the view is unbound is kept in mData but not drawn.
    if (data != null && questionText != null) {
      questionText.setText(data.getQuestion());

      mHeader.setBackgroundColor(mData.getTreasurehuntStep().getColor());
      mHeader.invalidate();
      // Each slot is filled only if that many choices exist; with three choices, for example,
      // buttonAnswer3 is hidden. Choices already answered wrong show disabled, and the rest are
      // reset to the normal, clickable look.
      if (data.getChoises().size() > 0) {
        buttonAnswer0.setDisabled(data.getChoises().get(0).isAnswered());
        buttonAnswer0.setText(data.getChoises().get(0).getText());
      } else {
        buttonAnswer0.setVisibility(View.GONE);
      }
      if (data.getChoises().size() > 1) {
        buttonAnswer1.setDisabled(data.getChoises().get(1).isAnswered());
        buttonAnswer1.setText(data.getChoises().get(1).getText());
      } else {
        buttonAnswer1.setVisibility(View.GONE);
      }
      if (data.getChoises().size() > 2) {
        buttonAnswer2.setDisabled(data.getChoises().get(2).isAnswered());
        buttonAnswer2.setText(data.getChoises().get(2).getText());
      } else {
        buttonAnswer2.setVisibility(View.GONE);
      }
      if (data.getChoises().size() > 3) {
        buttonAnswer3.setDisabled(data.getChoises().get(3).isAnswered());
        buttonAnswer3.setText(data.getChoises().get(3).getText());
      } else {
        buttonAnswer3.setVisibility(View.GONE);
      }
      // The first choice flagged right wins. If choices 1 and 2 were both flagged, rightAnsver
      // would be 1.
      if (data.getChoises().size() > 0 && data.getChoises().get(0).getRight()) {
        rightAnsver = 0;
      } else if (data.getChoises().size() > 1 && data.getChoises().get(1).getRight()) {
        rightAnsver = 1;
      } else if (data.getChoises().size() > 2 && data.getChoises().get(2).getRight()) {
        rightAnsver = 2;
      } else if (data.getChoises().size() > 3 && data.getChoises().get(3).getRight()) {
        rightAnsver = 3;
      }
      // A question completed earlier opens straight in its answered state. close is false here, so
      // reopening it does not leave the screen on its own.
      if (mData.getCompleted()) {
        setTreasurehuntStepCompleted(false);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<Question> loader) {

  }

  @Inject
  SafeKeyStore mKeystore;

  private void setTreasurehuntStepCompleted(boolean close) {
    final TreasureHuntStep step = mData.getTreasurehuntStep();
    // Both completed flags change inside one Realm transaction, since managed Realm objects may
    // only be changed within a write transaction.
    Realm.getDefaultInstance().beginTransaction();
    step.setCompleted(true);
    mData.setCompleted(true);
    Realm.getDefaultInstance().commitTransaction();
    // Walks the choices in the same order as onLoadFinished, so both agree on which button is
    // right. That button gets the right style and every other one is greyed and unclickable.
    if (mData.getChoises().get(0).getRight()) {
      buttonAnswer0.setRightStyle();
      buttonAnswer1.setDisabled(true);
      buttonAnswer2.setDisabled(true);
      buttonAnswer3.setDisabled(true);
    } else if (mData.getChoises().get(1).getRight()) {
      buttonAnswer0.setDisabled(true);
      buttonAnswer1.setRightStyle();
      buttonAnswer2.setDisabled(true);
      buttonAnswer3.setDisabled(true);
    } else if (mData.getChoises().get(2).getRight()) {
      buttonAnswer0.setDisabled(true);
      buttonAnswer1.setDisabled(true);
      buttonAnswer2.setRightStyle();
      buttonAnswer3.setDisabled(true);
    } else if (mData.getChoises().get(3).getRight()) {
      buttonAnswer0.setDisabled(true);
      buttonAnswer1.setDisabled(true);
      buttonAnswer2.setDisabled(true);
      buttonAnswer3.setRightStyle();
    }

    mAchivModule.refreshAchievement();

    showExplanation();

    // defer reads close at subscription time. The result arrives 5 seconds later and is
    // dropped if the view is destroyed first.
    Observable.defer(new Func0<Observable<Boolean>>() {
      @Override
      public Observable<Boolean> call() {
        return Observable.just(Boolean.valueOf(close));
      }
    })
            .delaySubscription(5, TimeUnit.SECONDS)
            .compose(QuestionFragment.this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                if (aBoolean) {
                  getActivity().onBackPressed();
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                throwable.printStackTrace();
                Crashlytics.logException(throwable);
              }
            });
  }

  @Inject
  AchivModule mAchivModule;

  @OnClick(R.id.button_answer_0)
  void onClick0() {
    if (rightAnsver == 0) {
      setTreasurehuntStepCompleted(true);
    } else {
      buttonAnswer0.setWrongStyle();
      showHint();
      Realm.getDefaultInstance().beginTransaction();
      // The answered flag is written inside a transaction because the choice is a Realm object;
      // onLoadFinished turns this flag into a disabled button.
      mData.getChoises().get(0).setAnswered(true);
      Realm.getDefaultInstance().commitTransaction();
      resetButtons();

    }
  }

  @OnClick(R.id.button_answer_1)
  void onClick1() {
    if (rightAnsver == 1) {
      setTreasurehuntStepCompleted(true);
    } else {
      showHint();
      buttonAnswer1.setWrongStyle();
      Realm.getDefaultInstance().beginTransaction();
      mData.getChoises().get(1).setAnswered(true);
      Realm.getDefaultInstance().commitTransaction();
      resetButtons();
    }
  }

  @OnClick(R.id.button_answer_2)
  void onClick2() {
    if (rightAnsver == 2) {
      setTreasurehuntStepCompleted(true);
    } else {
      showHint();
      buttonAnswer2.setWrongStyle();
      Realm.getDefaultInstance().beginTransaction();
      mData.getChoises().get(2).setAnswered(true);
      Realm.getDefaultInstance().commitTransaction();
      resetButtons();
    }
  }

  @OnClick(R.id.button_answer_3)
  void onClick3() {
    if (rightAnsver == 3) {
      setTreasurehuntStepCompleted(true);
    } else {
      showHint();
      buttonAnswer3.setWrongStyle();
      Realm.getDefaultInstance().beginTransaction();
      mData.getChoises().get(3).setAnswered(true);
      Realm.getDefaultInstance().commitTransaction();
      resetButtons();
    }
  }

  /**
   * Disables all four buttons at once, then after 1500 ms redraws them from mData through
   * onLoadFinished. That redraw re-enables each unanswered choice and keeps answered ones greyed.
   * mListener is null after onDetach, so a detached fragment skips the redraw, and with no data
   * yet the loader is restarted instead.
   */
  private void resetButtons() {
    buttonAnswer0.setEnabled(false);
    buttonAnswer1.setEnabled(false);
    buttonAnswer2.setEnabled(false);
    buttonAnswer3.setEnabled(false);

    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mListener != null) {
          if (mData != null) {
            onLoadFinished(null, mData);
          } else {
            getLoaderManager().restartLoader(LOADER_ID, null, QuestionFragment.this).forceLoad();
          }
        }
      }
    }, 1500);
  }

  /**
   * Shows the try-again text at once and hides any earlier hint. The subscription is made first,
   * but its 1500 ms delay lets the three lines after it run well before it fires. Then, on the
   * main thread and only while the view exists, the subtitle switches to the hint title and the
   * question's hint appears.
   */
  private void showHint() {
    Observable.just(R.string.tresure_hunt_hint_text)
            .delaySubscription(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(QuestionFragment.this.<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(new Action1<Integer>() {
              @Override
              public void call(Integer integer) {
                QuestionFragment.this.questionSubtitle.setText(R.string.tresure_hunt_hint_text);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(mData.getHint());
                questionSubtitle.setVisibility(View.VISIBLE);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                throwable.printStackTrace();
                Crashlytics.logException(throwable);
              }
            });
    hintText.setVisibility(View.GONE);
    questionSubtitle.setVisibility(View.VISIBLE);
    questionSubtitle.setText(R.string.question_try_again);
  }

  /**
   * Reuses the subtitle and hint views: the subtitle becomes the explanation title and hintText
   * shows the question's explanation, replacing any hint shown before.
   */
  private void showExplanation() {
    questionSubtitle.setText(R.string.question_explanation);
    hintText.setText(mData.getExplanation());
    hintText.setVisibility(View.VISIBLE);
    questionSubtitle.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.closeButton)
  void onClose() {
    // Closing goes through the activity's back handling, the same path a right answer takes after
    // its delay.
    getActivity().onBackPressed();
  }

  @Override
  @Nullable
  public Uri getUri() {
    // Rebuilt from the Uri string that createInstance stored in the arguments.
    return Uri.parse(getArguments().getString("uri"));
  }

  @Override
  public boolean shouldQueueNotification(NotificationType type) {
    // Returns true only for QUESTION notifications. getEnabledNotifications below returns a new
    // empty set on each call.
    return type.equals(NotificationType.QUESTION);
  }

  @Override
  public Set<NotificationType> getEnabledNotifications() {
    return new HashSet<>();
  }
}
