/*
 * Maps an action URI back to its notification kind by checking the POI authority, then the AR
 * scheme, then the question authority, and returns null when none matches.
 */
package fwfm.app.modules.notifications;

import android.net.Uri;
import android.support.annotation.Nullable;

import fwfm.app.ui.actions.ArActions;
import fwfm.app.ui.actions.ScreenflowActions;

public enum NotificationType {
	POI, AR, QUESTION;

	@Nullable
	public static NotificationType valueOf(Uri uri) {
		if (uri.getAuthority().equals(ScreenflowActions.POI_DETAILS.toString())) {
			return POI;
		} else if (uri.getScheme().equals(ArActions.SCHEME)) {
			return AR;
		} else if (uri.getAuthority().equals(ScreenflowActions.QUESTION.toString())) {
			return QUESTION;
		}

		return null;
	}
}
