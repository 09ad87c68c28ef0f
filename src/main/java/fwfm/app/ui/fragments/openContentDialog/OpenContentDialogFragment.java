/*
 * Dialog for one treasure-hunt step. Create copies the step's id, question id, title, intro and
 * colour into the arguments, and the dialog does not keep the step object. onAttach injects the
 * repositories and takes the host activity as OnFragmentInteraction. onCreate reports the dialog
 * as shown and onDismiss reports it as closed. The open button marks the step visited in the
 * default Realm and asks the host to show the step's question.
 */
package fwfm.app.ui.fragments.openContentDialog;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fwfm.app.context.ContextHelper;
import fwfm.app.modules.repo.PoiRepository;
import fwfm.app.modules.repo.TreasurehuntRepository;
import fwfm.app.storage.models.TreasureHuntStep;
import fwfm.app.ui.OnFragmentInteraction;
import fwfm.app.ui.fragments.question.QuestionFragment;

import io.realm.Realm;

import javax.inject.Inject;

import labwerk.fwfm.fwfm.R;

/**
 * Shown for a treasure-hunt step that has not been visited yet: it tells that the step opens at
 * its place in the museum and offers to open it anyway, which marks the step visited and shows its
 * question. The host is told when the dialog opens and closes, so notifications wait meanwhile.
 */
public class OpenContentDialogFragment extends DialogFragment {

    private static final String STEP_ID_ARG = "step_id";
    private static final String QUESTION_ID_ARG = "question_id";
    private static final String TITLE_ARG = "title";
    private static final String INTRO_ARG = "intro";
    private static final String COLOR_ARG = "color";

    @Inject
    PoiRepository repository;

    @Inject
    TreasurehuntRepository treasurehuntRepository;

    private OnFragmentInteraction mListener;

    public static OpenContentDialogFragment Create(TreasureHuntStep step) {
        OpenContentDialogFragment fragment = new OpenContentDialogFragment();
        Bundle args = new Bundle();
        // Copying the values here lets the dialog draw itself without any Realm access; only
        // openContent queries the store again, by id.
        args.putLong(STEP_ID_ARG, step.getId());
        args.putLong(QUESTION_ID_ARG, step.getQuestionId());
        args.putString(TITLE_ARG, step.getTitle());
        args.putString(INTRO_ARG, step.getIntro());
        args.putInt(COLOR_ARG, step.getColor());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ContextHelper.getCoreComponent(context).inject(this);
        // The host activity must implement OnFragmentInteraction, or this cast throws
        // ClassCastException.
        mListener = (OnFragmentInteraction) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // This relies on onAttach having set mListener, which the fragment lifecycle does before
        // onCreate.
        mListener.onDialogShowed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.open_content_dialog_layout, container, false);
        TextView title = (TextView) view.findViewById(R.id.openContentTitle);
        title.setText(getArguments().getString(TITLE_ARG));
        title.setTextColor(getArguments().getInt(COLOR_ARG));
        ((TextView) view.findViewById(R.id.openContentIntro)).setText(getArguments().getString(INTRO_ARG));
        view.findViewById(R.id.openContentOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContent();
            }
        });
        view.findViewById(R.id.openContentClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Marks the step visited in the store, as reaching its place would, and opens its question.
     */
    void openContent() {
        Realm realm = Realm.getDefaultInstance();
        // The step is looked up again by id in the default Realm. If no such step is found,
        // nothing is written, but the question still opens.
        TreasureHuntStep step = realm.where(TreasureHuntStep.class).equalTo("id", getArguments().getLong(STEP_ID_ARG)).findFirst();
        if (step != null) {
            // Realm writes must run inside a transaction; this one is committed before the dialog
            // closes.
            realm.beginTransaction();
            step.setVisited(true);
            realm.commitTransaction();
        }
        dismiss();
        // The question id comes from the arguments, so navigation does not depend on the step
        // lookup above.
        mListener.onInteraction(QuestionFragment.CreateUri(getArguments().getLong(QUESTION_ID_ARG)));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The close button, openContent and a back press all end here, so the host hears about the
        // close on every path.
        mListener.onDialogClosed();
    }
}
