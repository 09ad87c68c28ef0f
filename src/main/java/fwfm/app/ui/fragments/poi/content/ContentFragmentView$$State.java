/*
 * Replays recorded view commands onto a content view when it is restored. The view interface
 * declares no methods, and nothing in this class adds to the private command list.
 */
package fwfm.app.ui.fragments.poi.content;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

import java.util.Set;

public class ContentFragmentView$$State extends MvpViewState<ContentFragmentView> implements ContentFragmentView {

    private ViewCommands<ContentFragmentView> mViewCommands = new ViewCommands<>();

    @Override
    public void restoreState(ContentFragmentView view, Set<ViewCommand<ContentFragmentView>> currentState) {

        // With no recorded commands there is nothing to replay, so the view is left untouched.
        if (mViewCommands.isEmpty())
            return;

        mViewCommands.reapply(view, currentState);
    }
}
