/*
 * Empty class with no fields or methods, so it carries no data.
 */
package fwfm.app.ui.fragments.guide;

public class GuideItem {
}
