/*
 * Newsletter sign-up screen. onCreateView binds the views and injects the modules. A tap on
 * subscribe checks the trimmed address, then calls NewsletterModule.subscribe on an io thread and
 * handles its boolean answer on the main thread. The button is disabled while a request runs and
 * re-enabled on any outcome. The request is unsubscribed when the view is destroyed.
 */
package fwfm.app.ui.fragments.newsletter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.FragmentEvent;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.analytics.AnalyticsModule;
import fwfm.app.modules.analytics.SubscribedEvent;
import fwfm.app.modules.keystore.SafeKeyStore;
import fwfm.app.modules.newsletter.NewsletterModule;
import fwfm.app.ui.actions.ScreenflowActions;
import fwfm.app.ui.fragments.BaseFragment;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Newsletter sign-up: an e-mail field and a subscribe button. The subscription runs off the main
 * thread; success is tracked, failure shows an alert.
 */
public class NewsletterFragment extends BaseFragment {

    @Inject NewsletterModule mNewsletterModule;
    @Inject SafeKeyStore mKeyStore;
    @Inject AnalyticsModule analyticsModule;

    @Bind(R.id.newsletterEmail) EditText mEmail;
    @Bind(R.id.subscribe) Button mSubscribe;

    public static Uri createUri() {
        return new Uri.Builder()
                .scheme(ScreenflowActions.SCHEME)
                .authority(ScreenflowActions.NEWSLETTER.toString())
                .build();
    }

    public static NewsletterFragment newInstance(Uri uri) {
        // The URI holds no data, so it is not kept in the arguments.
        return new NewsletterFragment();
    }

    @Override
    protected void onAttachContext(Context ctx) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newsletter_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Injection happens only once a view is created; onSubscribe, the only user of the
        // modules, can run only from the bound button.
        ContextHelper.getCoreComponent(getContext()).inject(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.subscribe)
    void onSubscribe() {
        final String email = mEmail.getText().toString().trim();
        // An empty or malformed address, for example one without a domain, never reaches the
        // module and shows the failure alert at once.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showFailure();
            return;
        }
        // Disabling the button stops repeated taps from starting several requests at the same
        // time.
        mSubscribe.setEnabled(false);
        // fromCallable runs subscribe on the io scheduler. bindUntilEvent ends the subscription at
        // DESTROY_VIEW, so neither callback touches unbound views afterwards.
        Observable.fromCallable(() -> mNewsletterModule.subscribe(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(subscribed -> {
                    mSubscribe.setEnabled(true);
                    if (subscribed) {
                        analyticsModule.fireEvent(new SubscribedEvent());
                        // The field is cleared only on success, so after a failure the address is
                        // still there for another try.
                        mEmail.setText(null);
                        showSimpleAlertText(getString(R.string.newsletter_subscribed), getString(R.string.newsletter_title), getContext());
                    } else {
                        showFailure();
                    }
                }, throwable -> {
                    // A thrown error is handled like a false answer: the button comes back and the
                    // failure alert shows.
                    mSubscribe.setEnabled(true);
                    showFailure();
                });
    }

    private void showFailure() {
        showSimpleAlertText(getString(R.string.newsletter_failed), getString(R.string.newsletter_failed_title), getContext());
    }
}
