// Stand-in for Moxy's ViewCommands: the commands a view state has recorded, in order.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewCommands<View extends MvpView> {
    private final List<ViewCommand<View>> commands = new ArrayList<>();

    /** Records a command before the view state applies it to the attached views. */
    public void beforeApply(ViewCommand<View> command) {
        // Always appended; Moxy lets each command's strategy decide.
        commands.add(command);
    }

    public boolean isEmpty() {
        return commands.isEmpty();
    }

    /** Applies to the view each recorded command that it has not had yet. */
    public void reapply(View view, Set<ViewCommand<View>> currentState) {
        for (ViewCommand<View> command : new ArrayList<>(commands)) {
            if (currentState.add(command)) command.apply(view);
        }
    }
}
