/*
 * Read-only view of two lists: section ids as Long and colours as Integer.
 */
package fwfm.app.ui.fragments.guide;

import java.util.List;

public interface GuideViewModel {
   List<Long> getSectionIds();
   List<Integer> getColors();
}
